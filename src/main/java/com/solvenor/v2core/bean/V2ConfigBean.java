/*
 * Carries the settings for one proxy connection between Android components as a Parcelable: server
 * address, port, credentials or a uid, login and line ids, flags, and app allow and deny lists.
 * Two constructors build a SOCKS-type bean from a user name and password, or a VMESS-type bean
 * from a uid, setting configType from ConfigType; everything else comes through setters. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. Three flags
 * are stored as ints but exposed as booleans: two treat 1 as true, while isUdp treats 0 as true.
 */
package com.solvenor.v2core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class V2ConfigBean implements Parcelable {
    /**
     * The Android framework uses this to rebuild beans from a Parcel; newArray only allocates the
     * typed array.
     */
    public static final Creator<V2ConfigBean> CREATOR = new Creator<V2ConfigBean>() {
        public V2ConfigBean createFromParcel(Parcel parcel) {
            return new V2ConfigBean(parcel);
        }

        public V2ConfigBean[] newArray(int size) {
            return new V2ConfigBean[size];
        }
    };
    private int configType;
    private List<String> disallowApps;
    private int isFast;
    private int isNotLinkNoNet;
    private List<String> allowApps;
    private String ipAddress;
    private String userName;
    private String userPwd;
    private String uid;
    private int port;
    private String serverIp;
    private String loginId;
    private String lineId;
    private int isUdp;

    /**
     * Reads in the same order as writeToParcel. Swapping two reads of the same type raises no
     * error but puts values in the wrong fields, and a type mismatch shifts every later read.
     */
    public V2ConfigBean(Parcel parcel) {
        this.isFast = parcel.readInt();
        this.isNotLinkNoNet = parcel.readInt();
        this.ipAddress = parcel.readString();
        this.userName = parcel.readString();
        this.userPwd = parcel.readString();
        this.uid = parcel.readString();
        this.port = parcel.readInt();
        this.configType = parcel.readInt();
        this.isUdp = parcel.readInt();
        this.serverIp = parcel.readString();
        this.loginId = parcel.readString();
        this.lineId = parcel.readString();
        // A list written as null comes back as null, not as an empty list.
        this.allowApps = parcel.createStringArrayList();
        this.disallowApps = parcel.createStringArrayList();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.isFast);
        parcel.writeInt(this.isNotLinkNoNet);
        parcel.writeString(this.ipAddress);
        parcel.writeString(this.userName);
        parcel.writeString(this.userPwd);
        parcel.writeString(this.uid);
        parcel.writeInt(this.port);
        parcel.writeInt(this.configType);
        parcel.writeInt(this.isUdp);
        parcel.writeString(this.serverIp);
        parcel.writeString(this.loginId);
        parcel.writeString(this.lineId);
        parcel.writeStringList(this.allowApps);
        parcel.writeStringList(this.disallowApps);
    }

    /**
     * Leaves uid, serverIp, loginId, lineId and both app lists null, and isFast, isNotLinkNoNet
     * and isUdp at 0. So isFast() is false and isUdp() is true until setters change them.
     */
    public V2ConfigBean(String userName, String userPwd, String ipAddress, int port) {
        this.userName = userName;
        this.userPwd = userPwd;
        this.port = port;
        this.ipAddress = ipAddress;
        this.configType = ConfigType.SOCKS;
    }

    /**
     * userName and userPwd stay null, and the int flags default to 0 just as in the SOCKS
     * constructor.
     */
    public V2ConfigBean(String ipAddress, int port, String uid) {
        this.port = port;
        this.uid = uid;
        this.ipAddress = ipAddress;
        this.configType = ConfigType.VMESS;
    }

    public int describeContents() {
        return 0;
    }

    public List<String> getAllowApps() {
        return this.allowApps;
    }

    public int getConfigType() {
        return this.configType;
    }

    public List<String> getDisallowApps() {
        return this.disallowApps;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public String getLineId() {
        return this.lineId;
    }

    public String getLoginId() {
        return this.loginId;
    }

    public int getPort() {
        return this.port;
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPwd() {
        return this.userPwd;
    }

    /**
     * Only the stored value 1 counts as true; 2 or -1 read as false.
     */
    public boolean isFast() {
        return this.isFast == 1;
    }

    public boolean isNotLinkNoNet() {
        return this.isNotLinkNoNet == 1;
    }

    // A stored value of 0 means UDP is enabled
    public boolean isUdp() {
        // Because of the inverted meaning, setIsUdp(1) turns UDP off, as does any other non-zero
        // value.
        return this.isUdp == 0;
    }

    public void setAllowApps(List<String> allowApps) {
        this.allowApps = allowApps;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setDisallowApps(List<String> disallowApps) {
        this.disallowApps = disallowApps;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsFast(int isFast) {
        this.isFast = isFast;
    }

    public void setIsUdp(int isUdp) {
        this.isUdp = isUdp;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setisNotLinkNoNet(int isNotLinkNoNet) {
        this.isNotLinkNoNet = isNotLinkNoNet;
    }

    /**
     * Prints isUdp as the raw stored int, so 0 here means UDP is on. isFast, isNotLinkNoNet,
     * lineId and the app lists are not included.
     */
    public String toString() {
        return "V2ConfigBean{ipAddress='" + this.ipAddress + '\'' + ", userName='" + this.userName + '\'' + ", userPwd='" + this.userPwd + '\'' + ", uid='" + this.uid + '\'' + ", port=" + this.port + ", configType=" + this.configType + ", isUdp=" + this.isUdp + ", serverIp='" + this.serverIp + '\'' + ", loginId='" + this.loginId + '\'' + '}';
    }

    /**
     * A non-static inner class that holds int constants. They are compile-time constants, so
     * ConfigType.SOCKS is read without any instance.
     */
    public class ConfigType {
        public static final int SOCKS = 4;
        public static final int VMESS = 1;

        public ConfigType() {
        }
    }
}
