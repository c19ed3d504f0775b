/*
 * Holds one outbound server's settings as plain mutable fields, each with its own getter and
 * setter, with no validation and no defaults beyond Java's zeros and nulls.
 */
package com.solvenor.v2core.bean;

/**
 * One outbound server as V2ConfigConverter describes it: address and port, the socks account
 * (user, pass) or the vmess id, and the transport. configType is 4 for socks, 1 for vmess.
 */
public class VmessBean {

    private String address;
    /**
     * Starts at 0 until setPort is called, and nothing here limits it to the 0 to 65535 port
     * range.
     */
    private int port;
    private String security;
    private String network;
    private String headerType;
    /**
     * Defaults to 0 and is stored exactly as given, negative values included.
     */
    private int alterId;
    private String id;
    private String user;
    private String pass;
    /**
     * A bare int with no check tying it to the two documented values, so any number can be set and
     * read back.
     */
    private int configType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getHeaderType() {
        return headerType;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    public int getAlterId() {
        return alterId;
    }

    public void setAlterId(int alterId) {
        this.alterId = alterId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }
}
