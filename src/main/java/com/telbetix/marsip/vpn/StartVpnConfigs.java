/*
 * Serializable holder for the settings needed to start a tunnel: protocol type, credentials,
 * server address and port string, relay and direct-connect support, region, per-app allow and
 * disallow lists and connection flags. Setters for the core connection fields return this so they
 * can be chained, while the others return nothing, and several flags are public fields set
 * directly. Because the whole object is serialized together, the lists put in allowApps and
 * disallowApps must themselves be serializable for that to succeed.
 */
package com.telbetix.marsip.vpn;

import com.solvenor.v2core.utils.V2UserConfigType;

import java.io.Serializable;
import java.util.List;

public class StartVpnConfigs implements Serializable {

    private V2UserConfigType v2Type;
    private String userName;
    private String password;
    private String serverName;
    private String lineIp;
    private String relayIp;
    private long lineId;
    /**
     * Default port string and UDP transport hold unless a constructor or setter replaces them.
     */
    private String serverPort = "1194";
    private boolean isUseUdp = true;
    private boolean supportRelay;
    private boolean supportDirectConnect;
    private String caStr;
    private boolean isLine;
    private int regionCode;
    private String regionName;
    /**
     * Public flags that callers read and write directly instead of through setters.
     */
    public boolean connectIme;
    public boolean isConnected;
    public List<String> allowApps;
    public List<String> disallowApps;
    public boolean isAllowApps;
    /**
     * 1 after the four-argument constructor and 0 after the empty one.
     */
    public int lineType;
    public boolean isFast = false;
    /**
     * Stays null until setSessionID is called.
     */
    private String sessionID = null;

    public StartVpnConfigs() {
    }

    /**
     * Fills the server fields and sets lineType to 1, UDP on, and isFast, sessionID and
     * isRefreshLine to their starting values; every other field keeps its default, for example
     * lineId 0 and v2Type null.
     */
    public StartVpnConfigs(String serverName, String lineIp, String portList, boolean isLine) {
        this.serverName = serverName;
        this.lineIp = lineIp;
        // portList replaces the default port string, so passing null leaves the port null.
        this.serverPort = portList;
        this.isLine = isLine;
        lineType = 1;
        isUseUdp = true;
        isFast = false;
        sessionID = null;
        isRefreshLine = false;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    /**
     * Returns this so calls such as setServerName(...).setLineIp(...) can be chained.
     */
    public StartVpnConfigs setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getLineIp() {
        return lineIp;
    }

    public StartVpnConfigs setLineIp(String lineIp) {
        this.lineIp = lineIp;
        return this;
    }

    public boolean isLine() {
        return isLine;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRelayIp(String relayIp) {
        this.relayIp = relayIp;
    }

    public String getServerName() {
        return serverName;
    }

    public StartVpnConfigs setServerPort(String portList) {
        this.serverPort = portList;
        return this;
    }

    public StartVpnConfigs setPassword(String password) {
        this.password = password;
        return this;
    }

    public StartVpnConfigs setUseUdp(boolean useUdp) {
        isUseUdp = useUdp;
        return this;
    }

    public StartVpnConfigs setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public void setSupportRelay(boolean supportRelay) {
        this.supportRelay = supportRelay;
    }

    public void setSupportDirectConnect(boolean supportDirectConnect) {
        this.supportDirectConnect = supportDirectConnect;
    }

    public StartVpnConfigs setV2Type(V2UserConfigType v2Type) {
        this.v2Type = v2Type;
        return this;
    }

    public V2UserConfigType getV2Type() {
        return v2Type;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Public like the flags above; false until a caller sets it.
     */
    public boolean isRefreshLine;

    @Override
    public String toString() {
        // Lists most fields for logging; lineType, isFast, sessionID and isRefreshLine are left
        // out.
        return "StartVpnConfigs{" +
                "v2Type=" + v2Type +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", serverName='" + serverName + '\'' +
                ", lineIp='" + lineIp + '\'' +
                ", relayIp='" + relayIp + '\'' +
                ", lineId=" + lineId +
                ", serverPort='" + serverPort + '\'' +
                ", isUseUdp=" + isUseUdp +
                ", supportRelay=" + supportRelay +
                ", supportDirectConnect=" + supportDirectConnect +
                ", caStr='" + caStr + '\'' +
                ", isLine=" + isLine +
                ", regionCode=" + regionCode +
                ", regionName='" + regionName + '\'' +
                ", connectIme=" + connectIme +
                ", isConnected=" + isConnected +
                ", allowApps=" + allowApps +
                ", disallowApps=" + disallowApps +
                ", isAllowApps=" + isAllowApps +
                '}';
    }
}
