package app.callback;

import com.telbetix.marsip.api.bean.vpnapi.UserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationBean;

import app.core.BrandConfig;
import util.Md5Util;
import util.TimeUtil;

/**
 * The logged-in user's session, kept in memory for the requests that must prove it.
 */
public class AppConfig {
    public static UserLoginReturnInfoBean loginInfo = new UserLoginReturnInfoBean();
    public static String userName;
    public static String password;
    public static String phoneNo;

    public static void saveLoginInfo(UserLoginReturnInfoBean info) {
        loginInfo = info;
        userName = info.userName;
    }

    public static void saveUserName(String name) {
        userName = name;
    }

    public static void savePassword(String pwd) {
        password = pwd;
    }

    public static void savePhoneNo(String phone) {
        phoneNo = phone;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getPassword() {
        return password;
    }

    public static String getPhoneNo() {
        return phoneNo;
    }

    public static String getSessionID() {
        return loginInfo.sessionID;
    }

    /**
     * The member level the server gave at login: 1 static, 2 dynamic, 3 exclusive, 10 dedicated.
     */
    public static int getMemberType() {
        return loginInfo.userVipType;
    }

    /**
     * Seconds left until the membership the login reported ends.
     */
    public static long getRemainingTime() {
        return Math.max(0, loginInfo.userVipEndTime - TimeUtil.now());
    }

    /**
     * The session proof sent with each request: a fresh salt and md5(sessionID + salt).
     */
    public static UserVerificationBean getUserVerification() {
        UserVerificationBean bean = new UserVerificationBean();
        bean.vipType = loginInfo.userVipType;
        bean.userName = loginInfo.userName;
        bean.salt = Md5Util.md5(String.valueOf(System.nanoTime()));
        bean.sessionIDSaltMD5 = Md5Util.md5(loginInfo.sessionID + bean.salt);
        bean.softBrandType = BrandConfig.getBrandType().getValue();
        bean.consumeResType = loginInfo.consumeResType;
        bean.processID = loginInfo.processID;
        return bean;
    }
}
