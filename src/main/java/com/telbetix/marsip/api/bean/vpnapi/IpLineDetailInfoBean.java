/*
 * Describes one line in full: identity and location, ISP and IP type, heartbeat, dial and expiry
 * times, bandwidth, load, supported protocols, the ports for each connection kind, pricing and
 * relay options. It holds every field of IpLineBrifInfoBean and of LinePcDisplayBean under the
 * same names, so either smaller bean can be filled from this one.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import java.util.List;

public class IpLineDetailInfoBean {

    /**
     * Held as a primitive long, while UserVerificationIDBean carries a line ID as a boxed Long
     * that may be null.
     */
    public long    lineID = 0;                // 线路id
    public int     ispType = 0;               // 运营商类型

    public int     staticType = 0;            //是否固定IP
    public int     sharedType = 0;            //是否共享IP
    public long    heartbeatTime = 0;         //心跳时间
    public int     serverVersion = 0;         //服务器版本号
    public long    aboutToDialTime = 0;       //准备重拨的时间
    public long    realIpExpireTime = 0;      //真实IP的失效时间
    public long    fakeIpExpireTime = 0;      //欺骗IP的失效时间

    public int     belongSoftBrand = 0;       //归属软件品牌
    public int     upBandwidth = 0;           //上行带宽
    public int     downBandwidth = 0;         //下行带宽
    public int     recommendedLevel = 0;      //推荐等级
    public long    purchasedExpireTime = 0;   //购买的此线路的失效时间

    public String  lineName = "";             //线路名称
    public String  lineIP = "";               //线路IP
    public String  regionName = "";           //所在地
    public String  purchasedIpUserName = "";  //购买此IP的用户名
    public int     lineCategory = 0;          //IP线路分类
    public int     regionCode = 0;            //所在地查询码

    public int     maxCanLoadConnQty = 0;     //最大连接数量
    public int     currentLoadConnQty = 0;    //目前的连接数量
    /**
     * Connected user names share one String here, not a List as protocols does.
     */
    public String  currentConnectedUserNameList = ""; //当前连接的用户名列表

    /**
     * The only field here that starts null, so iterating it before it is set throws
     * NullPointerException.
     */
    public List<Integer> protocols = null;    //当前节点支持的拨号协议
    public long    lastDialTime = 0;          //最后一次的拨号时间
    public int     networkDelay = 0;          //网络延迟毫秒数
    public boolean supportRelay = false;      //是否支持中继
    public String  relayIP = "";              //中继IP
    public int     openVpnPort = 0;           //openVPN的端口
    public int     seVpnPort = 0;             //SEVPN的端口
    public int     httpPort = 0;              //Http的端口
    public int     socksPort = 0;             //Socks的端口
    public int     ssPort = 0;                //ss的端口
    public String  ssKey = "";                //ss的key

    /**
     * Held as a double, so totals computed over several days can carry floating-point rounding.
     */
    public double  buyPricePerDay = 0;        //每天的购买价格
    public int     dialStatusType = 0;        //拨号状态类型

    public String  additionalParams = "";     //追加参数
    public boolean supportDirectConnect = false; //是否能不经中继服务器直接连接
    
}
