/*
 * Holds version details for one piece of software: a description, a download link, an update time,
 * minimum and newest version numbers, a version name and a click flag. Values are stored as given,
 * with no validation or derived fields. SoftwareInfoBean pairs an instance of this class with an
 * OutComeBean.
 */
package com.telbetix.marsip.api.bean;

public class SoftVersionInfoBean {

    /**
     * Only description has an initializer, so it reads as empty rather than null before it is set;
     * the other reference fields start null and the numbers start at zero.
     */
    private String description = "";
    private String downloadURL;
    private long lastUpdateTime;
    /**
     * No check keeps lowestVersionLimit at or below newestVersion; any caller comparing them gets
     * whatever was set.
     */
    private int lowestVersionLimit;
    private int newestVersion;
    private String newestVersionName;
    private boolean isClick;

    public String getDescription() {
        return description;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    /**
     * getIsClick and setIsClick pair up, so JavaBeans-style tools see a property named isClick,
     * not click.
     */
    public boolean getIsClick() {
        return isClick;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLowestVersionLimit() {
        return lowestVersionLimit;
    }

    public int getNewestVersion() {
        return newestVersion;
    }

    public String getNewestVersionName() {
        return newestVersionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLowestVersionLimit(int lowestVersionLimit) {
        this.lowestVersionLimit = lowestVersionLimit;
    }

    public void setNewestVersion(int newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setNewestVersionName(String newestVersionName) {
        this.newestVersionName = newestVersionName;
    }
}
