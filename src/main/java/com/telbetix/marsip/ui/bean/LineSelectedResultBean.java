/*
 * Serializable record of a selected line with its region, address, port and three flags; all
 * fields are public and callers set them directly.
 */
package com.telbetix.marsip.ui.bean;

import java.io.Serializable;

public class LineSelectedResultBean implements Serializable {
    public String regionName;
    public int regionCode;
    public String lineIp;
    public int linePort;
    public String lineName;
    public boolean isLine;
    public boolean isConnected;
    public boolean connectIme;

    @Override
    public String toString() {
        // The output labels lineIp as connectIp and linePort as connectPort.
        return "LineSelectedResultBean{" +
                "regionName='" + regionName + '\'' +
                ", regionCode=" + regionCode +
                ", connectIp='" + lineIp + '\'' +
                ", connectPort=" + linePort +
                ", lineName='" + lineName + '\'' +
                ", isLine=" + isLine +
                ", isConnected=" + isConnected +
                ", connectIme=" + connectIme +
                '}';
    }
}
