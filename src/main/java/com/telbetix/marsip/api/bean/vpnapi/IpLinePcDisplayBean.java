/*
 * Pairs a call's outcome with one line's display record; both start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

public class IpLinePcDisplayBean {

    public OutComeBean outCome = null;
    public LinePcDisplayBean ipLinePcDisplayInfo = null;

}
