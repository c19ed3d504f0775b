/*
 * Wraps user verification alone; unlike its sibling wrappers, the field has no initializer and so
 * starts null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVerificationDataBean {

    public UserVerificationBean userVerify;           //提交数据用包装
}
