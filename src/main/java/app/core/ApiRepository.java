/*
 * A single shared repository that the ViewModels call for server work. Each method forwards
 * straight to one HttpRequestHelper static call and passes on the caller's success and error
 * callbacks unchanged. The repository keeps no state of its own and does no caching or threading
 * itself. The only shared input it reads is the session id from AppConfig, which it fetches at
 * call time for the SMS and password calls. As a result, those calls use whatever login info
 * AppConfig holds at the moment they are made.
 */
package app.core;

import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.RegistOutComeBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpUserBriefInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetPagedIpLineDetailInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetRegionLineInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.IpLinePcDisplayBean;
import com.telbetix.marsip.api.bean.vpnapi.OnLineCountBean;
import com.telbetix.marsip.type.SoftBrandTypeEnum;

import java.util.List;

import app.callback.ApiCallback;
import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.callback.HttpRequestHelper;
import contract.BaseModel;
import model.RegionDataBean;

/**
 * The data layer the ViewModels share; each call goes to the server through HttpRequestHelper.
 */
public class ApiRepository extends BaseModel {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    public static final ApiRepository instance = new ApiRepository();

    public static ApiRepository getInstance() {
        return instance;
    }

    /**
     * force is passed through as is; this class attaches no meaning to it.
     */
    public void login(String userName, String pwd, SoftBrandTypeEnum brand, boolean force, ApiCallback<GetUserLoginReturnInfoBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.loginUserAsync(userName, pwd, brand, force, onSuccess, onError);
    }

    /**
     * The result is already a list of RegionDataBean, not a raw response bean.
     */
    public void getAllRegions(boolean mixedDial, ApiCallback<List<RegionDataBean>> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getAllCitiesRegionInfoAsync(mixedDial, onSuccess, onError);
    }

    public void getProvinces(boolean mixedDial, ApiCallback<GetRegionLineInfoListBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getProvinceLinesInRegionAsync(mixedDial, onSuccess, onError);
    }

    public void getCities(String province, boolean mixedDial, ApiCallback<GetRegionLineInfoListBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getCityLinesInProvinceAsync(province, mixedDial, onSuccess, onError);
    }

    public void loadPagedLineDetails(int pageRows, ApiCallback<GetPagedIpLineDetailInfoListBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getPagedIpLineListAsync(pageRows, onSuccess, onError);
    }

    /**
     * lineId is a boxed Long and is handed on without any null check.
     */
    public void loadLineDetail(Long lineId, ApiCallback<GetIpLineDetailInfoBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getIpLineDetailInfoByIdAsync(lineId, onSuccess, onError);
    }

    public void loadUserBriefInfo(ApiCallback<GetIpUserBriefInfoBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getUserBriefInfoAsync(onSuccess, onError);
    }

    public void loadOnlineCount(ApiCallback<OnLineCountBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getOnLineCountAsync(onSuccess, onError);
    }

    public void loadSoftwareInfo(int version, ApiCallback<SoftwareInfoBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getAppUpdateInfoAsync(version, onSuccess, onError);
    }

    public void loadRandomLineInRegion(int regionCode, ApiCallback<IpLinePcDisplayBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.getRandomLineInRegionAsync(regionCode, onSuccess, onError);
    }

    /**
     * Logs the user out.
     */
    public void logout(ApiCallback<OutComeBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.logoutUserAsync(onSuccess, onError);
    }

    /**
     * Asks whether the user name is taken.
     */
    public void checkUserNameExist(String userName, ApiCallback<OutComeBean> onSuccess, ErrorCallback onError) {
        HttpRequestHelper.checkUserNameExistsAsync(userName, onSuccess, onError);
    }

    public void registerAccount(String phone, String password, String realName, String idCard, String userName, String smsCode, ApiCallback<RegistOutComeBean> onSuccess, ErrorCallback onError) {
        // The helper takes the values in a different order from this method's parameters:
        // userName, password, phone, idCard, realName, smsCode. All are Strings, so a swap here
        // would compile and send the wrong values.
        HttpRequestHelper.registerUserAsync(userName, password, phone, idCard, realName, smsCode, onSuccess, onError);
    }

    /**
     * Sends an SMS code to the phone; type names what the code is for ("register", "changepwd").
     */
    public void sendSmsCode(String phone, String name, String appKey, String type, ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Passes phone, type, appKey and the current session id to the helper, in that order.
        HttpRequestHelper.sendPhoneSmsCodeAsync(phone, type, appKey, AppConfig.getSessionID(), onSuccess, onError);
    }

    /**
     * Resets the password of the account that owns the phone, proven by the SMS code.
     */
    public void resetPassword(String userName, String password, String phone, String smsCode, ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Passes phone, smsCode, the new password and the current session id to the helper.
        HttpRequestHelper.resetPasswordAsync(phone, smsCode, password, AppConfig.getSessionID(), onSuccess, onError);
    }

    /**
     * Checks an SMS code sent to the phone.
     */
    public void checkSmsCode(String phone, String smsCode, String type, ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // The helper receives phone, smsCode and the session id taken from AppConfig when the call
        // is made.
        HttpRequestHelper.checkSmsCodeAsync(phone, smsCode, AppConfig.getSessionID(), onSuccess, onError);
    }
}
