/*
 * Getter/setter holder for one downloadable build: a link, an update time, minimum and newest
 * version numbers, a version name, a QR code string and an alias. The numbers are primitives, so
 * unset ones read as zero, while the strings read as null until set. Setters store values
 * unchecked.
 */
package com.telbetix.marsip.api.bean.initapi;

public class DownloadPc {
    private String downloadURL;
    /**
     * DownloadSoftwareSdk keeps these same time and version fields as Strings, but this class
     * types them as long and int, so any conversion from text must happen before these setters are
     * called.
     */
    private long lastUpdateTime;
    private int lowestVersionLimit;
    private int newestVersion;
    private String newestVersionName;
    private String qrCode;
    private String softAlias;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getLowestVersionLimit() {
        return lowestVersionLimit;
    }

    public void setLowestVersionLimit(int lowestVersionLimit) {
        this.lowestVersionLimit = lowestVersionLimit;
    }

    public int getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(int newestVersion) {
        this.newestVersion = newestVersion;
    }

    public String getNewestVersionName() {
        return newestVersionName;
    }

    public void setNewestVersionName(String newestVersionName) {
        this.newestVersionName = newestVersionName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSoftAlias() {
        return softAlias;
    }

    public void setSoftAlias(String softAlias) {
        this.softAlias = softAlias;
    }
}
