/*
 * Describes a line for display, using the same-named fields as IpLineDetailInfoBean. It leaves out
 * the ISP, IP-type, heartbeat, server version, expiry, brand, bandwidth, recommendation and
 * purchaser fields.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import java.util.List;

public class LinePcDisplayBean {

    public long    lineID = 0;                // 线路id
    public String  lineName = "";             //线路名称
    public String  lineIP = "";               //线路IP
    public String  regionName = "";           //所在地
    public int     lineCategory = 0;          //IP线路分类
    public int     regionCode = 0;            //所在地查询码

    public int     maxCanLoadConnQty = 0;     //最大连接数量
    public int     currentLoadConnQty = 0;    //目前的连接数量
    public String  currentConnectedUserNameList = ""; //当前连接的用户名列表

    /**
     * The only field here that starts null, so code that loops over it must handle the unset case
     * or it throws NullPointerException.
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
     * A double, so prices multiplied over days can carry floating-point rounding.
     */
    public double  buyPricePerDay = 0;        //每天的购买价格
    public int     dialStatusType = 0;        //拨号状态类型

    public String  additionalParams = "";     //追加参数
    public boolean supportDirectConnect = false; //是否能不经中继服务器直接连接

}
