/*
 * Request payload that combines user verification, paging settings and line filter conditions,
 * each starting null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class CanConnectIPVerBean {

    public UserVerificationBean userVerify = null;
    public SearchPagingInfoBean pagingInfo = null;
    public FilterIpLineListConditionBean filterConditions = null;

}
