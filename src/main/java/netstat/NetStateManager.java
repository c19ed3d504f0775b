/*
 * A single shared instance watches connectivity broadcasts once init has registered its receiver.
 * On each broadcast it recomputes the state and passes it to every registered listener. The
 * receiver runs on the main thread, and the listener list is an unsynchronized ArrayList.
 */
package netstat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvenor.framework.netstat.NetWorkState;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the connectivity broadcasts and tells every registered listener the new network state.
 */
public class NetStateManager {
    public static final NetStateManager instance = new NetStateManager();
    public final List<NetStateListener> listeners = new ArrayList<>();
    public Context context;

    public static NetStateManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Called from attachBaseContext, before the application context exists.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The receiver is not stored, so it stays registered for as long as that context lives.
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                notifyListeners(getNetState());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetWorkState getNetState() {
        // Needs init to have run first, because context is null until then.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not yet connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetWorkState.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetWorkState.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetWorkState.ETHERNET;
            // Mobile and every other connected network type are reported as GPRS.
            default:
                return NetWorkState.GPRS;
        }
    }

    public void register(NetStateListener listener) {
        // contains uses equals, so registering the same listener twice keeps only one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(NetStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(NetWorkState state) {
        // Iterating over a copy lets a listener unregister itself inside its callback without
        // causing a ConcurrentModificationException.
        for (NetStateListener listener : new ArrayList<>(listeners)) {
            listener.onNetStateUpdate(state);
        }
    }
}
