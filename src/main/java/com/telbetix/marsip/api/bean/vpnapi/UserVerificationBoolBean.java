/*
 * Request carrying user verification and the getMixedDialLineInfo flag, which defaults to false.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVerificationBoolBean {

    public boolean getMixedDialLineInfo = false;
    public UserVerificationBean userVerify = null;

}
