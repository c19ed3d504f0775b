/*
 * Request carrying user verification and a boxed lineID that starts at zero but can be set to
 * null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVerificationIDBean {

    public Long lineID = 0l;
    public UserVerificationBean userVerify = null;

}
