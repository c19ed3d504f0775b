/*
 * Pairs a call's outcome with one user's brief info record; both start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

public class GetIpUserBriefInfoBean {

    public OutComeBean outCome = null;
    public IpUserBriefInfoBean userBriefInfo = null;

}
