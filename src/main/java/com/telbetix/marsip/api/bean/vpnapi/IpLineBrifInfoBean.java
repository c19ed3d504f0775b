/*
 * Carries a short summary of one line, using only fields that also appear under the same names and
 * types in IpLineDetailInfoBean, so values can be copied across field by field; numbers default to
 * zero and strings to empty.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class IpLineBrifInfoBean {

    public long    lineID = 0;                // 线路id
    public int     ispType = 0;               // 运营商类型

    public int     staticType = 0;            //是否固定IP
    public int     sharedType = 0;            //是否共享IP
    public int     upBandwidth = 0;           //上行带宽

    public String  lineName = "";             //线路名称
    public String  lineIP = "";               //线路IP
    public String  regionName = "";           //所在地
    public int     lineCategory = 0;          //IP线路分类
    public int     regionCode = 0;            //所在地查询码

    public int     openVpnPort = 0;           //openVPN的端口

}
