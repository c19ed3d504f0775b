/*
 * Connection lifecycle states for a line, from NONE through connecting and disconnecting to their
 * success or failure results.
 */
package com.telbetix.marsip.vpn;

public enum LineConnectStatus {

    NONE, STARTED, CONNECTTING, CONNECTED, CONNECT_FAIL, DISCONNECTTING, DISCONNECTED, DISCONNECT_FAIL;

    /**
     * Returns a new array in declaration order on each call.
     */
    public static LineConnectStatus[] allStatuses() {
        return new LineConnectStatus[] {NONE, STARTED, CONNECTTING, CONNECTED, CONNECT_FAIL,
                DISCONNECTTING, DISCONNECTED, DISCONNECT_FAIL};
    }

}
