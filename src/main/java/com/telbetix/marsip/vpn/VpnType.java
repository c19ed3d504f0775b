/*
 * Two tunnel kinds, with allTypes returning a new array of both.
 */
package com.telbetix.marsip.vpn;

public enum VpnType {

    V2RAY, OPENVPN;

    public static VpnType[] allTypes() {
        return new VpnType[] {V2RAY, OPENVPN};
    }
}
