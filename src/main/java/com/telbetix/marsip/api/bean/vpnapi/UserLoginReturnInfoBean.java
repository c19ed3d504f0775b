/*
 * Login result carrying the VIP type and end time, resource type, user name, session ID and
 * process ID. The VIP type, resource type, user name and process ID have same-purpose fields in
 * UserVerificationBean, which later requests fill from here.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserLoginReturnInfoBean {

    public int userVipType = 0;             //用户VIP类型
    public int consumeResType = 0;          //消耗的资源类型
    public long userVipEndTime = 0;         //用户VIP失效的时间戳
    public String userName = "";            //用户名
    /**
     * Per the field comments, UserVerificationBean sends this session only as an MD5 taken
     * together with a salt.
     */
    public String sessionID = "";           //验证用的session值
    public String processID = "";           //处理ID

}
