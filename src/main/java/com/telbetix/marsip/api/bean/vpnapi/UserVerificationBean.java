/*
 * Identifies a user on each call by name, VIP type, brand and resource types and process ID. The
 * session is not sent as is: the digest field holds an MD5 of it combined with the salt, and the
 * salt travels alongside.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVerificationBean {

    //在线用户请求时传的验证信息

    public int vipType = 0;                // 用户的VIP类型
    public String userName = "";           // 用户名
    public String sessionIDSaltMD5 = "";   // 用户的登录session拼合salt后的MD5值
    public String salt = "";               // 盐
    public int softBrandType = 0;          // 软件品牌类型
    public int consumeResType = 0;         // 消耗的资源类型
    public String processID = "";          // 处理ID

}
