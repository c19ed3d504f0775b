/*
 * Runs a device VPN whose tun interface is fed into the tun2socks core, with the core's replies
 * written back to the same descriptor. connect first ends any previous session through stopV2Ray
 * and converts the bean to config JSON. It then establishes a tun interface when needed and starts
 * the core with a PacketWriter for outgoing packets and a SocketProtector for its own sockets.
 * Finally it starts a thread running handlePackets, which reads the tun descriptor for as long as
 * running is set. running, tunFd and the two streams are shared between that thread and the stop
 * paths: stopTunnel clears running, closes the descriptor and waits on packetLoopFinished. Results
 * are reported only through ConnectionStatusRegistry, and both onStartCommand and the bound binder
 * lead into connect.
 */
package com.solvenor.v2core.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.solvenor.v2core.api.IV2RayVPNServiceInternal;
import com.solvenor.v2core.bean.V2ConfigBean;
import com.solvenor.v2core.bean.V2RayConnectionStatus;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.v2ray.ConfigPreferences;
import app.v2ray.ConnectionStatusRegistry;
import app.v2ray.V2ApiClient;
import app.v2ray.V2ConfigConverter;

import tun2socks.PacketFlow;
import tun2socks.Tun2socks;

public class ArmVpnService extends VpnService {
    public ParcelFileDescriptor tunFd;
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    public ConfigPreferences configPreferences;
    /**
     * Sized one byte above the 1500 MTU set in connect, so a full-sized packet fits in one read.
     * The packet thread reuses it for every read.
     */
    public ByteBuffer packetBuffer = ByteBuffer.allocate(1501);
    public Thread packetThread = null;
    /**
     * Set by connect just before the packet thread starts and cleared by stopTunnel. It is
     * volatile so the loop in handlePackets sees the change made on another thread.
     */
    public volatile boolean running;
    /**
     * The packet thread sets this after closing its input stream, and stopTunnel waits on it.
     * It is true while no packet thread runs.
     */
    public volatile boolean packetLoopFinished = true;
    /**
     * A single slot reused for every setUnderlyingNetworks call. It holds the current network, or
     * null after onLost.
     */
    public final Network[] underlyingNetworks = new Network[1];

    public String logTag = "ArmVpnService";

    public ConnectivityManager connectivityManager;
    public String config = null;
    public Network underlyingNetwork;


    /**
     * Each callback copies the network into underlyingNetworks and passes it to
     * setUnderlyingNetworks, so the system attributes VPN traffic to the real network underneath.
     * connect registers this with networkRequest only when it builds a new tun, and stopTunnel
     * unregisters it when the descriptor closes.
     */
    @RequiresApi(api = VERSION_CODES.LOLLIPOP_MR1)
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            underlyingNetwork = network;
            underlyingNetworks[0] = underlyingNetwork;
            setUnderlyingNetworks(underlyingNetworks);

        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            underlyingNetwork = network;
            underlyingNetworks[0] = underlyingNetwork;
            setUnderlyingNetworks(underlyingNetworks);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            underlyingNetwork = null;
            underlyingNetworks[0] = underlyingNetwork;
            setUnderlyingNetworks(underlyingNetworks);
        }
    };


    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public NetworkRequest networkRequest = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // network must provide internet access
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) // network must not be restricted
            .build();

    /**
     * Gives in-process callers the same entry points as the start intent. startVPN and stopVPN
     * return false whatever happens, so callers learn the outcome only from
     * ConnectionStatusRegistry statuses.
     */
    public IV2RayVPNServiceInternal.Stub binder = new IV2RayVPNServiceInternal.Stub() {
        @Override
        public boolean isAllowedExternalApp(String packageName) {
            return false;
        }

        @Override
        public void addAllowedExternalApp(String packageName) {

        }

        @Override
        public boolean startVPN(V2ConfigBean configBean) {
            connect(configBean);
            return false;
        }

        @Override
        public boolean stopVPN(boolean notLinkNoNet) {
            // isForced is false here, so the registry is reset and "stopped" is dispatched.
            // notLinkNoNet true keeps the tun interface up.
            stopV2Ray(false, notLinkNoNet);
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The "v2config" extra is the bean that ExternalOpenV2RayService.startArmService puts
            // in. A null intent does nothing, and START_NOT_STICKY keeps the system from
            // recreating the service with one.
            V2ConfigBean v2ConfigBean = intent.getParcelableExtra("v2config");
            connect(v2ConfigBean);
        }
        return START_NOT_STICKY;
    }

    /**
     * tun2socks calls writePacket with each packet bound for local apps, and each one is written
     * whole to the tun descriptor. On an IOException the trace is printed and that packet is
     * dropped.
     */
    public class PacketWriter implements PacketFlow {
        public FileOutputStream outputStream;

        public PacketWriter(FileOutputStream outputStream) {
            this.outputStream = outputStream;
        }

        @Override
        public void writePacket(byte[] bytes) {
            try {
                outputStream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the core's socket descriptors to VpnService.protect so its own traffic leaves through
     * the underlying network instead of looping back into the tun. The long descriptor is narrowed
     * to int.
     */
    public class SocketProtector implements tun2socks.VpnService {
        public VpnService service;

        public SocketProtector(VpnService service) {
            this.service = service;
        }

        @Override
        public boolean protect(long l) {
            return service.protect((int) l);
        }
    }

    /**
     * Runs only on packetThread. Each read fills packetBuffer from the start and yields one
     * packet, and an exception is logged without ending the loop. After running is cleared, the
     * loop closes the input stream and sets packetLoopFinished last, which releases the wait in
     * stopTunnel.
     */
    public final void handlePackets() {
        while (running) {
            try {
                if (inputStream != null) {
                    int len = inputStream.read(packetBuffer.array());
                    if (len > 0) {
                        ((Buffer) packetBuffer).limit(len);
                        // Only the len bytes read are copied, so a 60-byte read passes a 60-byte
                        // array. The core gets its own array because packetBuffer is overwritten
                        // by the next read.
                        Tun2socks.inputPacket(Arrays.copyOf(packetBuffer.array(), len));
                        ((Buffer) packetBuffer).clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("", "v2ray handlePackets exception" + e.getMessage());
            }
        }

        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            Log.e("", "close inputStream fail:" + e.getMessage());
        }
        inputStream = null;
        packetLoopFinished = true;

    }

    /**
     * v2ConfigBean must be non-null, since its getters are called before any check.
     */
    public final void connect(V2ConfigBean v2ConfigBean) {
        boolean isFast = v2ConfigBean.isFast();
        boolean notLinkNoNet = v2ConfigBean.isNotLinkNoNet();
        // A fast switch passes isForced true, so the registry is not reset and no "stopped" status
        // comes out between two sessions. notLinkNoNet true leaves the tunnel and packet thread
        // running for reuse.
        stopV2Ray(isFast, notLinkNoNet);
        config = V2ConfigConverter.toConfigJson(v2ConfigBean, getApplicationContext());
        List<String> allowApps = v2ConfigBean.getAllowApps();
        List<String> disallowApps = v2ConfigBean.getDisallowApps();
        // Per-app rules are fixed when the interface is established, so a new tun is built
        // whenever either list is given, closing any open one first. With no lists, an open
        // descriptor (kept when notLinkNoNet was set) is reused.
        if (tunFd == null || allowApps != null || disallowApps != null) {
            if (tunFd != null) {
                stopTunnel();
            }
            if (disallowApps == null) {
                disallowApps = new ArrayList<>();
            }
            // this package is always kept out of the tunnel
            disallowApps.add("com.telbetix.marsip");
            Builder builder = new Builder();
            builder.setSession("ArmVpn");
            builder.setMtu(1500);
            builder.addAddress("10.233.230.200", 30);
            String dns="223.5.5.5";
            builder.addDnsServer(dns);
            builder.addRoute("0.0.0.0", 0);
            // Per-app filtering needs API 21. A package that is not installed throws
            // NameNotFoundException and is skipped. The builder takes either list, not both; an
            // allow list already keeps out every app it does not name, this package included.
            if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                if (allowApps != null && allowApps.size() > 0) {
                    for (int i = 0; i < allowApps.size(); i++) {
                        try {
                            builder = builder.addAllowedApplication(allowApps.get(i));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (disallowApps.size() > 0) {
                    for (int i = 0; i < disallowApps.size(); i++) {
                        try {
                            builder = builder.addDisallowedApplication(disallowApps.get(i));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // establish returns null when the app does not hold VPN permission, which the next
            // check reports as an error.
            tunFd = builder.establish();

            // A false return from Tun2socks.setNonblock counts as failure too. Either way connect
            // re-enables connecting, reports not connected and returns before the core starts.
            if (tunFd == null || !Tun2socks.setNonblock(tunFd.getFd(), false)) {
                ConnectionStatusRegistry.setConnectEnabled(true);
                ConnectionStatusRegistry.dispatchStatus("establish vpn error.", V2RayConnectionStatus.LEVEL_NOTCONNECTED);
                Log.e("==startV2RayCore==", "pfd 创建失败");
                return;
            } else {
                inputStream = new FileInputStream(tunFd.getFileDescriptor());
                // The core's local DNS is the same server with port 53 appended.
                String privateDns = dns + ":53";
                Tun2socks.setLocalDNS(privateDns);
                if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP_MR1) {
                    connectivityManager.requestNetwork(networkRequest, networkCallback);
                }
            }
        }
        // A fresh stream is opened each time because stopV2Ray closed the previous one. tunFd
        // cannot be null here, since the branch above either sets it or returns.
        outputStream = new FileOutputStream(tunFd.getFileDescriptor());

        PacketWriter writer = new PacketWriter(outputStream);
        SocketProtector protector = new SocketProtector(this);
        try {
            // The core gets the config JSON as bytes and the app's files directory path.
            // "connected" is dispatched only if this call returns without throwing.
            Tun2socks.startV2Ray(writer, protector, config.getBytes(), "tun2socks",
                    getFilesDir().getAbsolutePath());
            ConnectionStatusRegistry.dispatchStatus("connected", V2RayConnectionStatus.LEVEL_CONNECTED);
        } catch (Exception e) {
            ConnectionStatusRegistry.setConnectEnabled(true);
            ConnectionStatusRegistry.dispatchStatus("start vpn error.", V2RayConnectionStatus.LEVEL_NOTCONNECTED);
            // isForced true skips the "stopped" dispatch, so "start vpn error." remains the last
            // status listeners see.
            stopV2Ray(true, notLinkNoNet);
            e.printStackTrace();
            Log.e("==startV2RayCore==", "v2ray启动新连接失败");
            return;
        }

        ConnectionStatusRegistry.setNotifyEnabled(true);
        // When notLinkNoNet kept the tunnel, running is still true and the existing thread keeps
        // feeding packets to the new core, so no second thread starts.
        if (!running) {
            running = true;
            // Cleared before the thread starts, so a stopTunnel that runs meanwhile waits for this
            // thread.
            packetLoopFinished = false;
            packetThread = null;
            packetThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    handlePackets();
                }
            });
            packetThread.start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        V2ApiClient.createClient();
        // connect uses this manager to register networkCallback, so onCreate must run before any
        // connect.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        configPreferences = ConfigPreferences.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stop_vpn");
        intentFilter.addAction("ping");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        V2ApiClient.release();
        // isForced false makes this dispatch "stopped" and reset the registry. The closes that
        // follow only handle anything the stop calls left open, and their errors are ignored.
        stopV2Ray(false, false);
        stopTunnel();
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (tunFd != null) {
                tunFd.close();
                tunFd = null;
            }
        } catch (Exception e) {
        }
        stopSelf();
    }


    /**
     * Does nothing unless running is true or a descriptor is open (a start that failed after the
     * establish), so repeated calls are harmless. Clearing running ends the packet loop after its
     * current read.
     */
    public final void stopTunnel() {
        if (!running && tunFd == null) {
            return;
        }
        running = false;
        try {
            if (tunFd != null) {
                tunFd.close();
                tunFd = null;
                // Unregistering is tied to closing a descriptor, matching the registration made
                // when connect establishes one.
                if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP_MR1) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ConnectionStatusRegistry.dispatchStatus("stopped", V2RayConnectionStatus.LEVEL_NOTCONNECTED);
        }

        // wait for the packet loop to finish, at most about ten seconds
        for (int i = 1; !packetLoopFinished; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
            if (i > 100) {
                break;
            }
        }
    }

    /**
     * outputStream is set only just before the core starts, so Tun2socks.stopV2Ray is called only
     * for a session that reached that point. notLinkNoNet true leaves the descriptor, input stream
     * and packet thread alive. isForced false re-enables connecting, disables notifications and
     * dispatches "stopped". An exception aborts the remaining steps and is only logged.
     */
    public final void stopV2Ray(boolean isForced, boolean notLinkNoNet) {
        try {
            if (outputStream != null) {
                Tun2socks.stopV2Ray();
                outputStream.close();
                outputStream = null;
            }
            if (!notLinkNoNet) {
                stopTunnel();
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            }

            if (!isForced) {
                ConnectionStatusRegistry.setConnectEnabled(true);
                ConnectionStatusRegistry.setNotifyEnabled(false);
                ConnectionStatusRegistry.dispatchStatus("stopped", V2RayConnectionStatus.LEVEL_DICONNECTED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "stopVPN exception:" + e.getMessage());
        }
    }

    @Override
    public void onRevoke() {
        // Called when the VPN permission is withdrawn. A full stop with status dispatch follows,
        // so listeners see "stopped".
        super.onRevoke();
        stopV2Ray(false, false);
    }
}
