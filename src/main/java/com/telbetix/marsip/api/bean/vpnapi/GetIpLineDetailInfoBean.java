/*
 * Pairs a call's outcome with one line's detail record; both start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

public class GetIpLineDetailInfoBean {

    public OutComeBean outCome = null;
    public IpLineDetailInfoBean ipLineDetailInfo = null;

}
