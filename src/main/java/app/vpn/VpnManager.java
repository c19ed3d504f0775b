/*
 * Drives a V2Ray VPN through a bound remote service and relays its status to one VpnCallback.
 * start stops any running ArmVpnService and binds the V2Ray service. When the binding completes,
 * the API handle is stored, the status listener is registered, and the prepare intent goes to the
 * callback. startVpn and stopVpn then send remote calls on TaskExecutor, and release unbinds and
 * stops the service. The binding completes asynchronously, so a startVpn issued before it finishes
 * finds apiService null and is dropped; the fields are written and read across binder and executor
 * threads.
 */
package app.vpn;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.solvenor.v2core.api.IV2RayVPNAPIService;
import com.solvenor.v2core.api.IV2RayVPNStatusCallback;
import com.solvenor.v2core.bean.V2RayConnectionStatus;
import com.solvenor.v2core.service.ArmVpnService;
import com.solvenor.v2core.service.ExternalOpenV2RayService;
import com.solvenor.v2core.utils.V2UserConfigType;
import com.telbetix.marsip.vpn.LineConnectStatus;
import com.telbetix.marsip.vpn.StartVpnConfigs;
import com.telbetix.marsip.vpn.VpnType;

import java.util.List;

import app.core.AppConstants;
import app.v2ray.TaskExecutor;
import prefs.SpHelper;

public class VpnManager {

    /**
     * Non-null only between start and release; release uses it to decide whether to unbind and
     * stop.
     */
    private Intent serviceIntent = null;

    /**
     * The one shared instance returned by getInstance.
     */
    private static VpnManager instance;

    /**
     * Set true only by a LEVEL_CONNECTED status; every other status resets it to false.
     */
    private volatile boolean connected;
    /**
     * Null until the first status arrives, then mirrors the last status as mapped in
     * statusCallback.
     */
    private volatile LineConnectStatus lineStatus;
    /**
     * Recorded by startVpn and passed to onConnected, onNotConnected and onDisconnected.
     */
    private volatile String serverName = null;
    private volatile String serverHost = null;

    /**
     * Replaced on each start; the binding and status paths call it directly, so it must be set
     * before the service connects or reports status.
     */
    private VpnCallback callback = null;
    private volatile StartVpnConfigs startConfigs;
    /**
     * Read only for the notLinkNoNetKey flag, defaulting to false.
     */
    private SpHelper prefs = SpHelper.getInstance("ip_proxy_sp");

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static VpnManager getInstance() {
        if (instance == null) {
            synchronized (VpnManager.class) {
                instance = new VpnManager();
            }
        }
        return instance;
    }


    /**
     * Finds ArmVpnService among the running services by class name and stops it with an explicit
     * intent; the break means at most one stopService call.
     */
    private void stopArmService(Context context) {
        ActivityManager activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services =
            activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (ArmVpnService.class.getName()
                .equals(runningServiceInfo.service.getClassName())) {
                Intent armIntent = new Intent(context, ArmVpnService.class);
                context.stopService(armIntent);
                break;
            }
        }
    }


    /**
     * Only V2RAY binds anything; other VpnType values just store the callback and stop
     * ArmVpnService. BIND_AUTO_CREATE creates the service if it is not running.
     */
    public void start(Context context, VpnType vpnType, VpnCallback callback) {
        this.callback = callback;

        stopArmService(context);

        switch (vpnType) {
            case V2RAY:
                serviceIntent = new Intent(context, ExternalOpenV2RayService.class);
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                break;
        }
    }

    /**
     * Runs on TaskExecutor, so the remote call is off the caller's thread. Server name, host and
     * configs are recorded before the call, even when apiService is null and the request is
     * dropped.
     */
    public void startVpn(VpnType vpnType, StartVpnConfigs configs, boolean isFast) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                serverName = configs.getServerName();
                serverHost = configs.getLineIp();
                startConfigs = configs;
                try {
                    switch (vpnType) {
                        case V2RAY:
                            // Before onServiceConnected has run, nothing is sent and no callback
                            // fires.
                            if (apiService != null) {
                                V2UserConfigType userConfigType = configs.getV2Type();
                                // Read on every call, so a changed preference applies from the
                                // next start.
                                boolean notLinkNoNet =
                                    prefs.getBoolean(AppConstants.notLinkNoNetKey, false);
                                // The config type is sent as the decimal string of
                                // V2UserConfigType.getValue and the line id as a Long string; the
                                // fast flag comes from the configs object's isFast field.
                                apiService.startVPN(configs.getLineIp(), configs.getUserName(),
                                    String.valueOf(V2UserConfigType.getValue(userConfigType)),
                                    configs.getSessionID(),
                                    Long.toString(configs.getLineId()), false, configs.isFast,
                                    notLinkNoNet, null, null);
                            }
                            break;
                    }
                } catch (RemoteException e) {
                    // A remote failure is only logged; the caller receives no callback for it.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends disconnect with the current notLinkNoNet preference; serverName and serverHost keep
     * their last values.
     */
    public void stopVpn(VpnType vpnType) {

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (vpnType) {
                        case V2RAY:
                            if (apiService != null) {
                                boolean notLinkNoNet =
                                    prefs.getBoolean(AppConstants.notLinkNoNetKey, false);
                                apiService.disconnect(notLinkNoNet);
                            }
                            break;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unbinds, stops the service, then clears the intent and API handle; the connection is kept
     * for a later start. A repeated call skips unbinding and stopping because the intent is
     * already null.
     */
    public void release(Context context, VpnType vpnType) {
        switch (vpnType) {
            case V2RAY:
                if (serviceIntent != null) {
                    // Unbinding first lets stopService actually end the service, because a service
                    // bound with BIND_AUTO_CREATE keeps running while the binding exists.
                    context.unbindService(serviceConnection);
                }

                if (serviceIntent != null) {
                    context.stopService(serviceIntent);
                }
                serviceIntent = null;
                // unbindService does not trigger onServiceDisconnected, so the handle must be
                // cleared here.
                apiService = null;

                break;
        }
    }


    /**
     * Set in onServiceConnected and cleared by onServiceDisconnected and release; while it is
     * null, startVpn and stopVpn send nothing.
     */
    private IV2RayVPNAPIService apiService;

    /**
     * Invoked by the remote service on a binder thread for each status change.
     */
    private IV2RayVPNStatusCallback.Stub statusCallback = new IV2RayVPNStatusCallback.Stub() {

        @Override
        public void newStatus(String message, V2RayConnectionStatus status) {
            // Resetting first means unmapped states keep lineStatus NONE. For example,
            // LEVEL_CONNECTING_SERVER_REPLIED leaves connected false and lineStatus NONE, then
            // calls onConnecting.
            connected = false;
            lineStatus = LineConnectStatus.NONE;
            switch (status) {
                case LEVEL_START:
                    lineStatus = LineConnectStatus.STARTED;
                    callback.onStarted();
                    break;
                case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                case LEVEL_CONNECTING_SERVER_REPLIED:
                    callback.onConnecting();
                    break;
                case LEVEL_NOTCONNECTED:
                    callback.onNotConnected(serverName);
                    break;
                case LEVEL_CONNECTED: {
                    connected = true;
                    lineStatus = LineConnectStatus.CONNECTED;
                    callback.onConnected(serverName);
                    break;
                }
                case LEVEL_AUTH_FAILED: {
                    // The callback runs before lineStatus becomes CONNECT_FAIL, so a getLineStatus
                    // call inside onAuthFailed still sees NONE.
                    callback.onAuthFailed();
                    lineStatus = LineConnectStatus.CONNECT_FAIL;
                }
                break;
                case LEVEL_DICONNECTED: {
                    // Unlike the auth failure case, the status is set before the callback runs.
                    lineStatus = LineConnectStatus.DISCONNECTED;
                    callback.onDisconnected(serverName);
                }
                break;
            }
        }
    };

    /**
     * Kept across release so a later start binds with the same connection object.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d("tag", "onServiceConnected: =======v2rayConn=====");

            apiService = IV2RayVPNAPIService.Stub.asInterface(binder);
            if (apiService != null) {
                try {
                    // The listener is registered before the prepare intent is fetched; if either
                    // call throws, the error is logged and onPrepareVpn is not called.
                    apiService.registerStatusCallback(statusCallback);

                    Intent prepareIntent = apiService.prepareVPNService();
                    callback.onPrepareVpn(prepareIntent);

                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("tag", "onServiceDisconnected: =======v2rayConn=====");

            if (apiService != null) {
                try {
                    // If unregistering throws, the caller is told of a disconnect with an empty
                    // server name; a successful unregister sends no callback.
                    apiService.unregisterStatusCallback(statusCallback);
                } catch (Exception e) {
                    if (callback != null) {//断开
                        callback.onDisconnected("");
                    }
                    e.printStackTrace();
                }
            }

            // Cleared in every case, so startVpn and stopVpn do nothing until the service binds
            // again.
            apiService = null;
        }

        // Only logs; apiService and the binding are left as they were.
        @Override
        public void onBindingDied(ComponentName name) {
            Log.d("tag", "onBindingDied: =======v2rayConn=====" + name.toShortString());
        }
    };

    /**
     * Line IP from the most recent startVpn, or null before the first one.
     */
    public String getServerHost() {
        return serverHost;
    }

    /**
     * Null until the first status callback.
     */
    public LineConnectStatus getLineStatus() {
        return lineStatus;
    }
}
