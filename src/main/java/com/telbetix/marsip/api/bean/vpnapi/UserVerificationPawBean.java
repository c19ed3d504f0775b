/*
 * Request carrying user verification and a new password that is empty by default.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVerificationPawBean {

    public String newPassword = "";   //新密码
    public UserVerificationBean userVerify = null;

}
