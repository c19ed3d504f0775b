/*
 * Request carrying user verification and a region code that defaults to zero.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVeriRandomineBean {

    public int regionCode = 0;
    public UserVerificationBean userVerify = null;

}
