/*
 * Request carrying user verification, a province name and the getMixedDialLineInfo flag, which
 * defaults to false.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class UserVeriProvinceBean {

    public boolean getMixedDialLineInfo = false;
    public String provinceName = "";
    public UserVerificationBean userVerify = null;

}
