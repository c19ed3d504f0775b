/*
 * Pairs a call's outcome with a list of per-region line entries; both start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

import java.util.List;

public class GetRegionLineInfoListBean {

    public OutComeBean outCome = null;
    public List<RegionLineInfoBean> regionLineInfoList = null;

}
