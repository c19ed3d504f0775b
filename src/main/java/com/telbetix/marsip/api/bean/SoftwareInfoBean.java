/*
 * Combines an OutComeBean result with a SoftVersionInfoBean payload. Both start null, so set or
 * null-check them before reading nested fields.
 */
package com.telbetix.marsip.api.bean;

public class SoftwareInfoBean {

    private OutComeBean outCome;
    private SoftVersionInfoBean softVersionInfo;

    public OutComeBean getOutCome() {
        return outCome;
    }

    public SoftVersionInfoBean getSoftVersionInfo() {
        return softVersionInfo;
    }

    public void setOutCome(OutComeBean outCome) {
        this.outCome = outCome;
    }

    public void setSoftVersionInfo(SoftVersionInfoBean softVersionInfo) {
        this.softVersionInfo = softVersionInfo;
    }
}
