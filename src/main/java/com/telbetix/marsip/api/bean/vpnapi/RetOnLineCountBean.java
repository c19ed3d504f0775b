/*
 * Holds a VIP type and VIP end time together with online and line counts. Every field is public
 * and also has a matching getter and setter pair.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class RetOnLineCountBean {

    public int vipType = 0;
    public int onLineCount = 0;
    public int linesCount = 0;
    /**
     * A long, like the other end-time fields in these beans.
     */
    public long vipEndTime = 0;

    public int getLinesCount() {
        return linesCount;
    }

    public int getOnLineCount() {
        return onLineCount;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public int getVipType() {
        return vipType;
    }

    public void setLinesCount(int linesCount) {
        this.linesCount = linesCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
