/*
 * Process-wide static registry that records the latest connection status and passes it to
 * registered listeners. It also holds two flags with plain getters and setters. dispatchStatus
 * stores the status before checking for listeners, so status holds the last dispatched value even
 * when nobody is registered.
 */
package app.v2ray;

import com.solvenor.v2core.bean.V2RayConnectionStatus;

import java.util.ArrayList;
import java.util.List;

public class ConnectionStatusRegistry {

    public static List<StatusListener> listeners = new ArrayList<>();

    public static boolean connectEnabled = true;

    public static boolean notifyEnabled = true;

    public static V2RayConnectionStatus status = V2RayConnectionStatus.LEVEL_NOTCONNECTED;

    /**
     * Synchronized and guarded by contains, so registering the same listener twice keeps a single
     * entry.
     */
    public static synchronized void addListener( StatusListener listener){
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public static boolean isConnectEnabled() {
        return connectEnabled;
    }

    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public static void setConnectEnabled(boolean connectEnabled) {
        ConnectionStatusRegistry.connectEnabled = connectEnabled;
    }

    public static void setNotifyEnabled(boolean notifyEnabled) {
        ConnectionStatusRegistry.notifyEnabled = notifyEnabled;
    }

    public static void dispatchStatus(String title, V2RayConnectionStatus status){
        ConnectionStatusRegistry.status = status;
        if (listeners == null || listeners.size() == 0){
            return;
        }
        // Listeners run in registration order, on whatever thread called dispatchStatus.
        for (int i = 0; i < listeners.size(); i ++){
            listeners.get(i).onStatusChanged(title,status);
        }
    }





    public static interface StatusListener {
        void onStatusChanged(String title, V2RayConnectionStatus status);
    }
}
