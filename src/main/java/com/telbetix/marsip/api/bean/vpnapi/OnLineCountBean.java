/*
 * Wraps an online-count result with a call outcome. Unlike the public-field beans beside it, both
 * fields are private, start null and are reached only through getters and setters.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

public class OnLineCountBean {

    private RetOnLineCountBean onLineCount;
    private OutComeBean outCome;

    public RetOnLineCountBean getOnLineCount() {
        return onLineCount;
    }

    public OutComeBean getOutCome() {
        return outCome;
    }

    public void setOnLineCount(RetOnLineCountBean onLineCount) {
        this.onLineCount = onLineCount;
    }

    public void setOutCome(OutComeBean outCome) {
        this.outCome = outCome;
    }
}
