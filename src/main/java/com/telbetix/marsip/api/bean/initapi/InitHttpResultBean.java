/*
 * Carries the result of an initialization call: a timestamp plus a set of endpoint addresses, one
 * String per server action such as login, logout, heartbeat, line lookup, registration, SMS and
 * page views. Every field is private with a get/set pair that moves the reference in and out.
 * Nothing validates, defaults or combines the fields, so any endpoint never set reads as null.
 * ServerInitResultBean holds one instance in a public field. A nested class mirrors
 * DownloadSoftwareSdk, and toString prints only two of the fields.
 */
package com.telbetix.marsip.api.bean.initapi;

public class InitHttpResultBean {

    /**
     * This is the only primitive field, so it reads as zero before setTime is called; this class
     * does not fix its unit.
     */
    private long time;

    private String userLoginURL;
    private String userLogoutURL;
    /**
     * The accessors here are getActivateHeartBeat and setActivateHeartBeat, which drop the URL
     * suffix. The same holds for changePasswordURL (getChangePassword) and ipUserBriefInfoURL
     * (getIpUserInfoURL), so search by field name when tracing uses.
     */
    private String activateHeartBeatURL;
    private String canConnectIpLineInfoURL;

    private String registUserURL;
    private String checkUserNameExist;
    private String changePasswordURL;
    private String ipUserBriefInfoURL;

    private String provinceAndCitysURL;
    /**
     * Begins with a capital letter, unlike its neighbours. Its accessors still give the JavaBeans
     * property name ipLineDetailInfoByIDURL, while anything reading fields directly sees the
     * capitalized name.
     */
    private String IpLineDetailInfoByIDURL;
    private String provinceInRegionLineListURL;
    private String cityInProvinceLineListURL;
    private String randomLineInfoURL;
    private String userRegisterProtocol;
    private String forgetPassword;
    /**
     * Exposed through getSoftwareVersionInfo and setSoftwareVersionInfo, so the accessor property
     * name softwareVersionInfo differs from this field name. Renaming either side changes the key
     * seen by property-based versus field-based mappers.
     */
    private String someSoftVersionInfo;
    /**
     * Underscore and get-prefixed names are kept as they stand. getGet_article_view and
     * getGetOrderListView follow plain get-plus-field naming, so their property names match these
     * field names exactly.
     */
    private String get_article_view;
    private String getOrderListView;
    private String get_goods_list_view;
    private String orderView;
    private String useIpLogsView;
    private String userInfoView;
    private String getUserLoginToken;
    private String sms_send;
    private String sms_check;
    private String help;
    private String about;


    public String getCanConnectIpLineInfoURL() {
        return canConnectIpLineInfoURL;
    }

    public void setCanConnectIpLineInfoURL(String canConnectIpLineInfoURL) {
        this.canConnectIpLineInfoURL = canConnectIpLineInfoURL;
    }

    public String getIpLineDetailInfoByIDURL() {
        return IpLineDetailInfoByIDURL;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * reaches the field without needing this.
     */
    public void setIpLineDetailInfoByIDURL(String ipLineDetailInfoByIDURL) {
        IpLineDetailInfoByIDURL = ipLineDetailInfoByIDURL;
    }

    public String getUserLoginURL() {
        return userLoginURL;
    }

    public void setUserLoginURL(String userLoginURL) {
        this.userLoginURL = userLoginURL;
    }

    public String getRegistUserURL() {
        return registUserURL;
    }

    public void setRegistUserURL(String registUserURL) {
        this.registUserURL = registUserURL;
    }

    public String getUserRegisterProtocol() {
        return userRegisterProtocol;
    }

    public void setUserRegisterProtocol(String userRegisterProtocol) {
        this.userRegisterProtocol = userRegisterProtocol;
    }

    public String getSoftwareVersionInfo() {
        return someSoftVersionInfo;
    }

    public void setSoftwareVersionInfo(String softwareVersionInfo) {
        this.someSoftVersionInfo = softwareVersionInfo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserLogoutURL() {
        return userLogoutURL;
    }

    public void setUserLogoutURL(String userLogoutURL) {
        this.userLogoutURL = userLogoutURL;
    }

    public String getActivateHeartBeat() {
        return activateHeartBeatURL;
    }

    public void setActivateHeartBeat(String activateHeartBeatURL) {
        this.activateHeartBeatURL = activateHeartBeatURL;
    }

    public String getProvinceAndCitysURL() {
        return provinceAndCitysURL;
    }

    public void setProvinceAndCitysURL(String provinceAndCitysURL) {
        this.provinceAndCitysURL = provinceAndCitysURL;
    }

    public String getProvinceInRegionLineListURL() {
        return provinceInRegionLineListURL;
    }

    public void setProvinceInRegionLineListURL(String provinceInRegionLineListURL) {
        this.provinceInRegionLineListURL = provinceInRegionLineListURL;
    }

    public String getCityInProvinceLineListURL() {
        return cityInProvinceLineListURL;
    }

    public void setCityInProvinceLineListURL(String cityInProvinceLineListURL) {
        this.cityInProvinceLineListURL = cityInProvinceLineListURL;
    }

    public String getRandomLineInfoURL() {
        return randomLineInfoURL;
    }

    public void setRandomLineInfoURL(String randomLineInfoURL) {
        this.randomLineInfoURL = randomLineInfoURL;
    }

    public String getCheckUserNameExist() {
        return checkUserNameExist;
    }

    public void setCheckUserNameExist(String checkUserNameExist) {
        this.checkUserNameExist = checkUserNameExist;
    }

    public String getChangePassword() {
        return changePasswordURL;
    }

    public void setChangePassword(String changePasswordURL) {
        this.changePasswordURL = changePasswordURL;
    }

    /**
     * Returns ipUserBriefInfoURL; the getter name drops Brief.
     */
    public String getIpUserInfoURL() {
        return ipUserBriefInfoURL;
    }

    public void setIpUserInfoURL(String ipUserBriefInfoURL) {
        this.ipUserBriefInfoURL = ipUserBriefInfoURL;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public void setForgetPassword(String forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    public String getGet_article_view() {
        return get_article_view;
    }

    public void setGet_article_view(String get_article_view) {
        this.get_article_view = get_article_view;
    }

    public String getGetOrderListView() {
        return getOrderListView;
    }

    public void setGetOrderListView(String getOrderListView) {
        this.getOrderListView = getOrderListView;
    }

    public String getGet_goods_list_view() {
        return get_goods_list_view;
    }

    public void setGet_goods_list_view(String get_goods_list_view) {
        this.get_goods_list_view = get_goods_list_view;
    }

    public String getOrderView() {
        return orderView;
    }

    public void setOrderView(String orderView) {
        this.orderView = orderView;
    }

    public String getUseIpLogsView() {
        return useIpLogsView;
    }

    public void setUseIpLogsView(String useIpLogsView) {
        this.useIpLogsView = useIpLogsView;
    }

    public String getUserInfoView() {
        return userInfoView;
    }

    public void setUserInfoView(String userInfoView) {
        this.userInfoView = userInfoView;
    }

    public String getGetUserLoginToken() {
        return getUserLoginToken;
    }

    public void setGetUserLoginToken(String getUserLoginToken) {
        this.getUserLoginToken = getUserLoginToken;
    }

    public String getSms_send() {
        return sms_send;
    }

    public void setSms_send(String sms_send) {
        this.sms_send = sms_send;
    }

    public String getSms_check() {
        return sms_check;
    }

    public void setSms_check(String sms_check) {
        this.sms_check = sms_check;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Repeats DownloadSoftwareSdk's field layout as a static nested class, so it can be created
     * without an enclosing InitHttpResultBean. All six values are Strings that start null, and the
     * two classes are separate types, so changing one does not change the other.
     */
    public static class DownloadSoftwareSdkBean {
        private String downloadURL;
        private String lastUpdateTime;
        private String lowestVersionLimit;
        private String newestVersion;
        private String newestVersionName;
        private String qrCode;

        public String getDownloadURL() {
            return downloadURL;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getLowestVersionLimit() {
            return lowestVersionLimit;
        }

        public String getNewestVersion() {
            return newestVersion;
        }

        public String getNewestVersionName() {
            return newestVersionName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLowestVersionLimit(String lowestVersionLimit) {
            this.lowestVersionLimit = lowestVersionLimit;
        }

        public void setNewestVersion(String newestVersion) {
            this.newestVersion = newestVersion;
        }

        public void setNewestVersionName(String newestVersionName) {
            this.newestVersionName = newestVersionName;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }

    /**
     * Prints only getUserLoginToken and userRegisterProtocol. With token "abc" and a null
     * protocol, the result is InitHttpResultBean{, getUserLoginToken='abc',
     * userRegisterProtocol='null'}, because string concatenation renders null as the text null.
     */
    @Override
    public String toString() {
        return "InitHttpResultBean{" +
               ", getUserLoginToken='" + getUserLoginToken + '\'' +
               ", userRegisterProtocol='" + userRegisterProtocol + '\'' +
               '}';
    }
}
