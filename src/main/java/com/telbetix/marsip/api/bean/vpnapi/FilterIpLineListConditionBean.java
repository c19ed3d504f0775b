package com.telbetix.marsip.api.bean.vpnapi;

/**
 * Filter for the line list. Every field starts at 0 or an empty string, so any criterion not set
 * keeps that default.
 */
public class FilterIpLineListConditionBean {

    public String    likeLineName = "";  //线路名称, 模糊筛选
    public int       staticType = 0;     //静态固定IP
    public int       sharedType = 0;     //是否共享IP
    public int       lineCategory = 0;   //线路分类
    public int       regionCode = 0;     //所在地查询码
    public int       ispType = 0;        //运营商
    public int       beBuyedStatus = 0;  //购买状态
    public int       upBandwidthLimit = 0;  //上行带宽限制
    public int       zombieStatus = 0;  //僵尸状态

}
