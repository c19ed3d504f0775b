/*
 * Summarizes one user account: online and lock status, phone number, score balances, referrer and
 * agency, VIP type and end time, remaining traffic, star level, and last-login and registration
 * details.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class IpUserBriefInfoBean {

    public String  userName = "";             //用户名
    public boolean isOnline = false;          //是否在线
    public boolean lockStatus = false;        //账号锁定状态
    public String  phoneNo = "";              //手机号

    /**
     * Scores and remainTraffic are doubles, so sums or differences of them can pick up
     * floating-point rounding.
     */
    public double  currentScore = 0;          //目前的积分
    public double  consumedScore = 0;         //已消耗的积分

    public String  referrerName = "";         //推荐人用户名
    public String  belongAgencyName = "";     //绑定的软件代理名

    public int     vipType = 0;

    public long    vipEndTime  = 0;           //VIP截至时间

    public double  remainTraffic = 0;         //剩余流量
    public int     starLevel = 0;             //星级

    public long    lastLoginTime = 0;         //上次登录时间
    /**
     * IP and port travel together in one String, as they do in registerIpAndPort below.
     */
    public String  lastLoginIpAndPort = "";   //上次登录的IP和端口

    public int     registerSoftBrandType = 0; //注册时的软件品牌类型
    public int     registerDeviceType = 0;    //注册时的设备类型
    public long    registerTime = 0;          //注册时间
    public String  registerIpAndPort = "";    //注册IP和端口

    public String  description = "";          //备注描述

}
