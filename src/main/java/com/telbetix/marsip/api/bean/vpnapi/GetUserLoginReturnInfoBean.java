/*
 * Pairs a call's outcome with the login result record; both start null.
 */
package com.telbetix.marsip.api.bean.vpnapi;

import com.telbetix.marsip.api.bean.OutComeBean;

public class GetUserLoginReturnInfoBean {

    public OutComeBean outCome = null;
    public UserLoginReturnInfoBean userLoginReturnInfo = null;

}
