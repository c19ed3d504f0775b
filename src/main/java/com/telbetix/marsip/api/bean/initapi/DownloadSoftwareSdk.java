/*
 * Has the same fields as DownloadPc without softAlias, but every value, including the time and
 * version numbers, is a String, so an unset field reads as null rather than zero. Getters and
 * setters only read and write the fields. InitHttpResultBean.DownloadSoftwareSdkBean repeats this
 * exact shape as a nested class.
 */
package com.telbetix.marsip.api.bean.initapi;

public class DownloadSoftwareSdk {

    private String downloadURL;
    private String lastUpdateTime;
    private String lowestVersionLimit;
    /**
     * Kept as text, so compared as strings "10" sorts before "9"; parse to a number before
     * comparing versions.
     */
    private String newestVersion;
    private String newestVersionName;
    private String qrCode;

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLowestVersionLimit() {
        return lowestVersionLimit;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getNewestVersionName() {
        return newestVersionName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLowestVersionLimit(String lowestVersionLimit) {
        this.lowestVersionLimit = lowestVersionLimit;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setNewestVersionName(String newestVersionName) {
        this.newestVersionName = newestVersionName;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
