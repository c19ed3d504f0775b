/*
 * Callback that NetStateManager calls with each new network state.
 */
package netstat;

import com.solvenor.framework.netstat.NetWorkState;

public interface NetStateListener {
    void onNetStateUpdate(NetWorkState netWorkState);
}
