/*
 * Exposes a bound API that drives ArmVpnService. startVPN logs in through V2CoreHelper, and when
 * the login callback delivers a config it goes to ArmVpnService: through the internal binder bound
 * in onCreate, or by a start intent if that binder is not there. The service listens to
 * ConnectionStatusRegistry. A connected status starts heartbeats, and too many failed heartbeats
 * trigger disconnect. Every status is posted to the static StatusHandler, which broadcasts it to
 * the registered remote callbacks. disconnect logs out first and stops the VPN only in the logout
 * callback, while connected and the registry's connect and notify flags decide which calls go
 * ahead.
 */
package com.solvenor.v2core.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.solvenor.v2core.api.IV2RayVPNAPIService;
import com.solvenor.v2core.api.IV2RayVPNServiceInternal;
import com.solvenor.v2core.api.IV2RayVPNStatusCallback;
import com.solvenor.v2core.api.V2RayRequestResult;
import com.solvenor.v2core.bean.V2ConfigBean;
import com.solvenor.v2core.bean.V2RayConnectionStatus;

import java.lang.ref.WeakReference;
import java.util.List;

import v2callback.LoginCallback;
import v2callback.HeartBeatCallback;

import app.v2ray.V2CoreHelper;
import app.v2ray.ConnectionStatusRegistry;

public class ExternalOpenV2RayService extends Service implements ConnectionStatusRegistry.StatusListener {
    /**
     * Created with the looper of the thread that creates it. onDestroy sets it to null, and
     * onCreate makes a new one when needed.
     */
    public static StatusHandler statusHandler = new StatusHandler();
    public RemoteCallbackList<IV2RayVPNStatusCallback> callbacks = new RemoteCallbackList<IV2RayVPNStatusCallback>();
    /**
     * Set once a config has been handed to ArmVpnService, which is before the tunnel is really up.
     * It is cleared by disconnectFast or by the logout callback in disconnect, and is volatile
     * because those callbacks may run on other threads.
     */
    public volatile boolean connected;
    public IV2RayVPNServiceInternal vpnServiceBinder;
    public boolean debug = false;
    /**
     * Rises by one per failed heartbeat and falls by one per success, never below zero. For
     * example, eleven failures with no success in between bring it to 11, and that eleventh
     * failure calls disconnect.
     */
    public int failedHeartBeats = 0;
    public V2ConfigBean config;
    public String serverAddress = null;

    public HeartBeatCallback heartBeatCallback = new HeartBeatCallback() {
        @Override
        public void onHeartBeatResult(boolean success, V2RayRequestResult result) {
            if (!success) {
                failedHeartBeats = failedHeartBeats + 1;
                if (failedHeartBeats > 10) {
                    try {
                        apiBinder.disconnect(config.isNotLinkNoNet());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The pre-decrement is assigned back, so the net effect is a drop of one.
                failedHeartBeats = failedHeartBeats > 0 ? --failedHeartBeats : 0;
            }
        }
    };

    /**
     * account and sessionId are kept from startVPN for the later logout calls.
     */
    public IV2RayVPNAPIService.Stub apiBinder = new IV2RayVPNAPIService.Stub() {
        public String account;
        public String sessionId;

        /**
         * 准备 VPNService
         */
        @Override
        public Intent prepareVPNService() {
            // Re-enables both registry flags so the next startVPN and disconnect pass their
            // checks. A null return means permission is already held; otherwise the caller gets an
            // intent for GrantPermissionsActivity to launch.
            ConnectionStatusRegistry.setConnectEnabled(true);
            ConnectionStatusRegistry.setNotifyEnabled(true);
            Intent intent = VpnService.prepare(ExternalOpenV2RayService.this);
            if (null == intent) {
                return null;
            } else {
                return new Intent(getBaseContext(), GrantPermissionsActivity.class);
            }
        }


        // Used only for a fast start. It logs the old session out and clears local state but
        // leaves ArmVpnService alone, because connect there stops the old core itself when the new
        // config arrives. The logout result is ignored.
        public final void disconnectFast() {
            if (vpnServiceBinder == null || !connected) {
                return;
            }
            failedHeartBeats = 0;
            // Reset now, not when the logout returns, which may come after the new config's hand-off.
            connected = false;
            V2CoreHelper.getInstance().stopHeartBeat();

            if (config != null) {
                Log.e("==disconnectFast:", "v2rayService stopVPN to logout");
                V2CoreHelper.getInstance().logoutAsync(config.getIpAddress(), account, config.getLoginId(),
                        sessionId, config.getLineId(), new V2CoreHelper.LogoutCallback() {
                            @Override
                            public void onResult(boolean success) {
                            }
                        });
            }
        }

        @Override
        public void disconnect(boolean notLinkNoNet) {
            Boolean notify = ConnectionStatusRegistry.isNotifyEnabled();
            // With no binder, no connection, or notifications already disabled, only "stopped" is
            // dispatched. Notifications are disabled below, so a second disconnect while a logout
            // is still pending takes this path.
            if (vpnServiceBinder == null || !connected || !notify) {
                if (debug) Log.e("OpenV2RayService", "disconnect: =====v2rayService = null==");
                ConnectionStatusRegistry.dispatchStatus("stopped", V2RayConnectionStatus.LEVEL_DICONNECTED);
                return;
            }
            failedHeartBeats = 0;
            ConnectionStatusRegistry.setNotifyEnabled(false);
            V2CoreHelper.getInstance().stopHeartBeat();
            if (config != null) {
                Log.e("==disconnect:", "v2rayService stopVPN to logout");
                V2CoreHelper.getInstance().logoutAsync(config.getIpAddress(), account, config.getLoginId(),
                        sessionId, config.getLineId(), new V2CoreHelper.LogoutCallback() {
                            @Override
                            public void onResult(boolean success) {
                                // Runs whatever the logout result. connected is checked again
                                // because disconnectFast may have cleared it meanwhile. On a
                                // RemoteException, notifications are turned back on so a later
                                // disconnect can try again.
                                try {
                                    if (connected) {
                                        vpnServiceBinder.stopVPN(notLinkNoNet);
                                        connected = false;
                                    }
                                } catch (RemoteException e) {
                                    ConnectionStatusRegistry.setNotifyEnabled(true);
                                    Log.e("OpenV2RayService", "v2rayService stopVPN exception:" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

        @Override
        public void startVPN(String ipAddress, String account, String type, String sessionId, String lineId, boolean udp, boolean isFast, boolean notLinkNoNet, List<String> allowApps, List<String> disallowApps) {
            // A normal start is refused while connecting is disabled. That flag is cleared here
            // and set again only by a failure, a login error, a non-forced stop or
            // prepareVPNService, so a second normal start while connected is ignored. A fast start
            // skips this check and logs the old session out instead.
            if (!isFast && !ConnectionStatusRegistry.isConnectEnabled()) return;
            if (!isFast) {
                ConnectionStatusRegistry.setConnectEnabled(false);
                ConnectionStatusRegistry.dispatchStatus("start connect v2",
                        V2RayConnectionStatus.LEVEL_START);
            } else {
                disconnectFast();
            }
            // Kept after disconnectFast, which logs the current session out with the old ones.
            this.account = account;
            this.sessionId = sessionId;
            serverAddress = ipAddress;

            V2CoreHelper.getInstance().login(ipAddress, account, type, sessionId, lineId, allowApps, disallowApps, new LoginCallback() {
                @Override
                public void onServerError(String message) {
                    if (debug) Log.d("OpenV2RayService", "onServerError: =================" + message);
                    ConnectionStatusRegistry.setConnectEnabled(true);
                    ConnectionStatusRegistry.dispatchStatus(message, V2RayConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                }

                @Override
                public void onAuthFailed(String message) {
                    ConnectionStatusRegistry.setConnectEnabled(true);
                    ConnectionStatusRegistry.dispatchStatus(message, V2RayConnectionStatus.LEVEL_AUTH_FAILED);
                }

                @Override
                public void onConfigReceived(V2ConfigBean bean) {
                    // The caller's flags are stored on the bean because ArmVpnService.connect
                    // reads isFast and isNotLinkNoNet from it.
                    if (debug)
                        Log.d("OpenV2RayService", "run: =======getV2ConfigBean==============" + bean.toString());
                    bean.setIsUdp(udp ? 0 : 1);
                    bean.setIsFast(isFast ? 1 : 0);
                    bean.setisNotLinkNoNet(notLinkNoNet ? 1 : 0);
                    config = bean;
                    try {
                        if (vpnServiceBinder != null) {
                            vpnServiceBinder.startVPN(bean);
                        } else {
                            startArmService(bean);
                        }
                        // Set only if neither path threw. Whether the tunnel actually comes up is
                        // reported later as a status.
                        connected = true;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 动态注册AIDL回调接口
         */
        @Override
        public void registerStatusCallback(IV2RayVPNStatusCallback statusCallback) {
            // RemoteCallbackList drops a callback on its own when the process behind it dies.
            if (callbacks != null && statusCallback != null) {
                callbacks.register(statusCallback);
            }
        }

        /**
         * 动态注销AIDL回调接口
         */
        @Override
        public void unregisterStatusCallback(IV2RayVPNStatusCallback statusCallback) {
            if (callbacks != null && statusCallback != null) {
                callbacks.unregister(statusCallback);
            }
        }
    };

    /**
     * onServiceDisconnected clears the binder, so later configs fall back to startArmService. The
     * direct cast works only while ArmVpnService runs in this process, where the binder is the
     * Stub object itself.
     */
    public ServiceConnection vpnConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (debug) Log.e("OpenV2RayService", "onServiceDisconnected: =======" + name.toShortString());
            vpnServiceBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (debug) Log.e("OpenV2RayService", "onServiceConnected: =====" + name.toShortString());
            vpnServiceBinder = (IV2RayVPNServiceInternal) service;
        }
    };

    public final void startArmService(V2ConfigBean v2ConfigBean) {
        // The "v2config" extra is what ArmVpnService.onStartCommand reads back before calling
        // connect.
        Intent intent = new Intent(getApplicationContext(), ArmVpnService.class);
        intent.putExtra("v2config", v2ConfigBean);
        startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return apiBinder;
    }

    @Override
    public void onStatusChanged(String status, V2RayConnectionStatus level) {
        // Heartbeats go to the address from the most recent startVPN, and only once a config
        // exists to give the login and line ids.
        if (level == V2RayConnectionStatus.LEVEL_CONNECTED && config != null) {
            V2CoreHelper.getInstance().startHeartBeat(serverAddress, config.getLoginId(), config.getLineId(), 30L, heartBeatCallback);
        }
        notifyStatus(status, status, level);
        StatusMessage statusMessage = new StatusMessage(status, level);
        // what 0 matches the only case in StatusHandler.handleMessage, so callbacks are broadcast
        // on the handler's thread rather than on the thread that reported the status.
        statusHandler.obtainMessage(0, statusMessage).sendToTarget();
    }

    public final void notifyStatus(String message, @NonNull String status, V2RayConnectionStatus level) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectionStatusRegistry.addListener(this);
        if (statusHandler == null) {
            statusHandler = new StatusHandler();
        }
        // The handler keeps only a weak reference, so the static field does not keep a destroyed
        // service alive.
        statusHandler.attachService(this);
        Intent intent = new Intent(this, ArmVpnService.class);
        // BIND_AUTO_CREATE creates ArmVpnService if it is not running. The binder arrives
        // asynchronously, so a config that comes earlier is sent with startArmService instead.
        bindService(intent, vpnConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed straight from the registry's list, undoing addListener in
        // onCreate.
        ConnectionStatusRegistry.listeners.remove(this);
        Intent intent = new Intent(this, ArmVpnService.class);
        stopService(intent);
        unbindService(vpnConnection);
        statusHandler = null;
        vpnConnection = null;
        vpnServiceBinder = null;
    }

    public class StatusMessage {
        public String message;
        public V2RayConnectionStatus status;

        public StatusMessage(String message, V2RayConnectionStatus status) {
            this.message = message;
            this.status = status;
        }
    }

    public static class StatusHandler extends Handler {
        public WeakReference<ExternalOpenV2RayService> v2rayServiceRef = null;

        public final void attachService(ExternalOpenV2RayService v2rayService) {
            this.v2rayServiceRef = new WeakReference<>(v2rayService);
        }

        public final void dispatchStatus(IV2RayVPNStatusCallback callback, StatusMessage statusMessage)
                throws RemoteException {
            callback.newStatus(statusMessage.message, statusMessage.status);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (this.v2rayServiceRef != null && this.v2rayServiceRef.get() != null) {
                        RemoteCallbackList<IV2RayVPNStatusCallback> callbacks =
                                this.v2rayServiceRef.get().callbacks;
                        // beginBroadcast must be paired with finishBroadcast. A callback that
                        // throws RemoteException is skipped and the rest still receive the status.
                        // Without a live service the message is dropped.
                        int n = callbacks.beginBroadcast();
                        for (int i = 0; i < n; ++i) {
                            try {
                                dispatchStatus(callbacks.getBroadcastItem(i), (StatusMessage) msg.obj);
                            } catch (RemoteException e) {
                                continue;
                            }
                        }
                        callbacks.finishBroadcast();
                        break;
                    }
            }
        }
    }
}
