/*
 * Holds one page of line detail records together with the call outcome and the paging info that
 * describes that page; all three start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

import java.util.List;

public class GetPagedIpLineDetailInfoListBean {

    public OutComeBean outCome = null;
    public ReturnPagedInfoBean pagedInfo = null;
    public List<IpLineDetailInfoBean> ipLineDetailInfoList = null;

}
