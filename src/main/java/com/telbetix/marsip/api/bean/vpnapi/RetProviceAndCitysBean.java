/*
 * Pairs a call's outcome with a list of PCInfoBean region entries; both start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

import java.util.List;

public class RetProviceAndCitysBean {

    public OutComeBean outCome = null;
    public List<PCInfoBean> pcInfoList = null;

}
