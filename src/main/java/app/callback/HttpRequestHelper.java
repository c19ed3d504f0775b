/*
 * Wraps the app's HTTP API in static calls. Each call runs a blocking Retrofit request on an
 * RxJava IO thread and hands the outcome to an ApiCallback or an ErrorCallback on the Android main
 * thread. Most endpoint URLs come from initResult, a server-supplied configuration that is decoded
 * from a reversed Base64 JSON string and cached in a static field. Most endpoints come in pairs:
 * an emitter-based worker that calls ensureInitialized, builds a body around the stored user
 * verification and emits the response body, and an ...Async wrapper that hands the worker to
 * executeRequest. Every caller shares all of this static state.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.RealNameRegistInfoBean;
import com.telbetix.marsip.api.bean.RegistOutComeBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.api.bean.UserLoginInfoBean;
import com.telbetix.marsip.api.bean.initapi.InitHttpResultBean;
import com.telbetix.marsip.api.bean.vpnapi.CanConnectIPVerBean;
import com.telbetix.marsip.api.bean.vpnapi.FilterIpLineListConditionBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpUserBriefInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetPagedIpLineDetailInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetRegionLineInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.IpLinePcDisplayBean;
import com.telbetix.marsip.api.bean.vpnapi.OnLineCountBean;
import com.telbetix.marsip.api.bean.vpnapi.PCInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.RetProviceAndCitysBean;
import com.telbetix.marsip.api.bean.vpnapi.ReturnPagedInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.SearchPagingInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVeriProvinceBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVeriRandomineBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationBoolBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationDataBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationIDBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationPawBean;
import com.telbetix.marsip.type.ConsumeResourceTypeEnum;
import com.telbetix.marsip.type.DeviceTypeEnum;
import com.telbetix.marsip.type.LineCategoryEnum;
import com.telbetix.marsip.type.LineISPTypeEnum;
import com.telbetix.marsip.type.LineSharedTypeEnum;
import com.telbetix.marsip.type.LineStaticTypeEnum;
import com.telbetix.marsip.type.NeedFilterTypeEnum;
import com.telbetix.marsip.type.SoftBrandTypeEnum;

import app.core.AppConstants;

import app.version.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import model.RegionDataBean;

import network.RetrofitFactory;

import prefs.SpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import util.Md5Util;
import util.TimeUtil;

/*
 * 请求工具类
 */
@SuppressLint("CheckResult")
public class HttpRequestHelper {
    /**
     * Retrofit client created once in the static block against AppConstants.serverUrl. Most
     * methods pass it a full URL, taken from initResult or written in place, as their first
     * argument.
     */
    public static ApiService apiService;
    /**
     * Decoded server configuration that holds the endpoint URLs and the server time. It is null
     * until init/handleInitResult or ensureInitialized succeeds, and nearly every worker reports
     * "init_fail" while it is still null.
     */
    public static InitHttpResultBean initResult;
    /**
     * Page counter for getPagedIpLineList. It starts at 1 and the shown code only ever increases
     * it, so a later call begins at the page where the previous paging loop stopped.
     */
    public static int pageIndex = 1;
    /**
     * Filter attached to every paged line query. getPagedIpLineList creates it with defaults on
     * first use and then reuses the same shared object, so any change other code makes to it
     * affects every later query.
     */
    public static FilterIpLineListConditionBean lineFilter;

    //从服务器获得的时间是否验证通过
    public static boolean timeSynced = false;

    //region初始化
    static {
        // Runs once, when the class is first loaded, so AppConstants.serverUrl must hold the right
        // address before any member here is used. Changing it afterwards does not rebuild this
        // client.
        apiService = RetrofitFactory.create(AppConstants.serverUrl, ApiService.class);
        RetrofitFactory.setDebug(false);
        // Process-wide RxJava hook that only logs. It receives errors RxJava cannot hand to a
        // subscriber. fetchInitResultBlocking later swaps in another handler that also only logs.
        RxJavaPlugins.setErrorHandler((Throwable error1) -> handleRxError(error1));
    }

    /**
     * 获取协议链接
     *
     * @param apiCallback 请求后回调
     */
    public static void getProtocolUrl(ObservableEmitter apiCallback) {
        // ensureInitialized may make a blocking network call on this thread. That is acceptable
        // here because the Async wrapper runs this worker on an IO thread. If the configuration is
        // still missing afterwards, the ErrorCallback receives a Throwable with the message
        // "init_fail".
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }

        // The address is written in place rather than read from initResult, yet the configuration
        // check above must still pass before it is returned.
        String view = "http://www.service.example:3018/api/marsProtocol";
        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(view);
        // Link getters build their result locally with code 1 and the link as data; no network
        // request is made.
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    public static void getProtocolUrlAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Observable.create defers getProtocolUrl until executeRequest subscribes on an IO thread.
        // The emitted CommonResultBean then reaches onSuccess on the main thread.
        executeRequest(Observable.create(t -> getProtocolUrl(t)), onSuccess, onError);
    }

    /**
     * 获取指定区域里一条随机线路
     *
     * @param regionCode  区域字典Code
     * @param apiCallback 请求后回调(IpLinePcDisplayBean)对象
     */
    public static void getRandomLineInRegion(int regionCode, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // Request body combines the user verification held by AppConfig with the region code,
        // which is passed through unchanged.
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVeriRandomineBean userVeriBean = new UserVeriRandomineBean();
        userVeriBean.userVerify = userVerData;
        userVeriBean.regionCode = regionCode;
        String url = initResult.getRandomLineInfoURL();
        Call<IpLinePcDisplayBean> randomLineCall = apiService.getRandomLineInfo(url, userVeriBean);
        try {
            // execute() blocks the IO thread until the server answers. Retrofit leaves body() null
            // for non-2xx responses, and that case is reported as an error instead of being
            // emitted.
            IpLinePcDisplayBean lineBean = randomLineCall.execute().body();
            if (lineBean == null) {
                Log.e("", "getRandomMixedDialLineInfoInRegion http request error");
                apiCallback.onError(new Throwable("getRandomMixedDialLineInfoInRegion http request error"));
                return;
            }
            apiCallback.onNext(lineBean);
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getRandomMixedDialLineInfoInRegion http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static void getRandomLineInRegionAsync(int regionCode, ApiCallback<IpLinePcDisplayBean> onSuccess, ErrorCallback onError) {
        // Captures regionCode in the lambda, so the request uses the value passed at this call
        // even though it runs later on an IO thread.
        executeRequest(Observable.create(t -> getRandomLineInRegion(regionCode, t)), onSuccess, onError);
    }

    /**
     * 获取IP使用记录页面链接
     */
    public static void getUseIpLogsUrl(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // No network request: whatever the configuration holds for this link is wrapped as data in
        // a code-1 result. Gson leaves a field null if the JSON lacked it, and then null is the
        // data.
        String useIpLogsView = initResult.getUseIpLogsView();
        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(useIpLogsView);
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    public static void getUseIpLogsUrlAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Same wrapper pattern as the other link getters; the result type handed to onSuccess is
        // CommonResultBean.
        executeRequest(Observable.create(t -> getUseIpLogsUrl(t)), onSuccess, onError);
    }

    /**
     * 获取当前IPUser的简要信息
     *
     * @param apiCallback 请求后回调
     */
    public static void getUserBriefInfo(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        // Unlike the region and paging requests, this body carries nothing but the user
        // verification.
        UserVerificationDataBean userVeriBean = new UserVerificationDataBean();
        userVeriBean.userVerify = userVerData;
        String url = initResult.getIpUserInfoURL();
        Call<GetIpUserBriefInfoBean> getUserBriefInfoJsonCall = apiService.getIpUserInfo(url, userVeriBean);
        try {
            // The Response is kept so that body() can be checked for null before emitting. RxJava
            // 2 does not accept null values in onNext.
            Response<GetIpUserBriefInfoBean> response = getUserBriefInfoJsonCall.execute();
            if (response.body() == null) {
                Log.e("", "getUserBriefInfo http request error");
                apiCallback.onError(new Throwable("getUserBriefInfo http request error"));
                return;
            }
            apiCallback.onNext(response.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getUserBriefInfo http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static void getUserBriefInfoAsync(ApiCallback<GetIpUserBriefInfoBean> onSuccess, ErrorCallback onError) {
        // The result delivered to onSuccess is the GetIpUserBriefInfoBean parsed from the server
        // response, unchanged.
        executeRequest(Observable.create(t -> getUserBriefInfo(t)), onSuccess, onError);
    }

    /**
     * 获取ip用户信息链接
     */
    public static void getUserInfoUrl(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // Returns the configured user-info link without contacting the server; the value is not
        // checked for null.
        String userInfoView = initResult.getUserInfoView();
        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(userInfoView);
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    public static void getUserInfoUrlAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        executeRequest(Observable.create(t -> getUserInfoUrl(t)), onSuccess, onError);
    }

    /**
     * 获取用户登录Token
     *
     * @param baseURL     服务器地址
     * @param userName    用户名
     * @param sessionID   sessionID
     * @param apiCallback 请求后回调([CommonResultBean]对象)
     */
    public static void getUserLoginToken(String baseURL, String userName, String sessionID, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }

        // Unlike most workers, this one takes its URL from the caller. getUserLoginTokenAsync
        // supplies it from initResult.
        Call<CommonResultBean> getUserTokenCall = apiService.getUserLoginToken(baseURL, userName, sessionID);
        Response<CommonResultBean> userTokenInfo;
        try {
            userTokenInfo = getUserTokenCall.execute();
            if (userTokenInfo.body() == null) {
                Log.e("", "getUserLoginToken http request error");
                apiCallback.onError(new Throwable("getUserLoginToken http request error"));
                return;
            }
            apiCallback.onNext(userTokenInfo.body());
        } catch (IOException e) {
            Log.e("HttpRequestHelper", "getUserLoginToken exception:" + e.getMessage());
            e.printStackTrace();
            apiCallback.onError(e);
        }

    }

    public static void getUserLoginTokenAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Reads user name, session id and URL directly, without ensureInitialized. If the
        // configuration has not been loaded yet, baseURL is null and the request is skipped.
        String userName = AppConfig.getUserName();
        String sessionID = AppConfig.getSessionID();
        String baseURL = initResult == null ? null : initResult.getGetUserLoginToken();
        if (userName != null && sessionID != null && baseURL != null) {
            executeRequest(Observable.create(t -> getUserLoginToken(baseURL, userName, sessionID, t)), onSuccess, onError);
            return;
        }
        // Neither onSuccess nor onError is called on this path, so a caller waiting for a callback
        // receives nothing.
        Log.e("HttpRequestHelper", "getUserLoginToken: user name, session id or url is null.");
    }

    public static void fetchInitResult(int appVersion, ObservableEmitter resultCallback) throws IOException {
        // Sends the app version to the init endpoint on apiService's own base URL. The declared
        // IOException is thrown out of the create lambda, and RxJava delivers it as onError.
        Call<CommonResultBean> initResultCall = apiService.getInitInfo(appVersion);
        Response<CommonResultBean> response = initResultCall.execute();
        CommonResultBean dao = response.body();
        // body() can be null. RxJava 2 turns a null passed to onNext into a NullPointerException
        // error, which then reaches init's errorCallback.
        resultCallback.onNext(dao);
    }

    /**
     * 异步获取初始化信息，结果以init_success/init_fail通过errorCallback通知
     */
    public static void init(int appVersion, ErrorCallback errorCallback) {
        // Once a configuration is cached this returns at once and calls neither callback, so
        // callers must not wait for "init_success" on repeated calls.
        if (initResult != null) {
            return;
        }
        try {
            // errorCallback serves both paths. handleInitResult reports the outcome as
            // "init_success" or "init_fail", and network errors arrive as the original Throwable
            // through executeRequest. Callers therefore have to look at the message text.
            executeRequest(Observable.create(t -> fetchInitResult(appVersion, t)),
                    (CommonResultBean result) -> handleInitResult(errorCallback, result), errorCallback);
        } catch (Exception e) {
            // Catches only exceptions thrown while subscribing on this thread. Request failures
            // arrive later and asynchronously through the error path.
            e.printStackTrace();
            initResult = null;
        }
    }

    public static void handleInitResult(ErrorCallback errorCallback, CommonResultBean commonResult) {
        // Overwrites initResult even with null. A failed parse here therefore clears a
        // configuration that ensureInitialized may have loaded in the meantime.
        initResult = parseInitResult(commonResult);
        String message = "init_fail";
        if (initResult != null) {
            long time = initResult.getTime();
            if (time > 0) {
                // The server time is treated as seconds and scaled to milliseconds. For example,
                // time 500 becomes 500,000 ms; with a local clock of 530,000 ms the diff is
                // -30,000, and |diff| < 40,000 gives true. At 545,000 ms the gap is 45,000 and the
                // flag becomes false.
                long diff = 1000 * time - Calendar.getInstance().getTimeInMillis();
                timeSynced = Math.abs(diff) < 40 * 1000;
            } else {
                // A server time of zero or below skips the comparison and counts as in sync.
                timeSynced = true;
            }
            message = "init_success";
        }
        // Success is reported through onError as well. ErrorCallback implementations must check
        // getMessage() to tell "init_success" from "init_fail".
        errorCallback.onError(new Throwable(message));
    }

    public static void handleInitError(Throwable throwable) {
        // Error handler installed by fetchInitResultBlocking; it only logs the Throwable.
        logError(throwable);
    }

    public static void handleRxError(Throwable throwable) {
        // Error handler installed by the static block; it behaves the same as handleInitError.
        logError(throwable);
    }

    public static void logError(@NonNull Throwable throwable) {
        // Both Rx error handlers funnel here, so unhandled RxJava errors are logged and printed
        // and go no further.
        Log.e("http 请求异常HandleError：", throwable.getMessage());
        throwable.printStackTrace();
    }

    public static void deliverResult(ApiCallback apiCallback, Object result) {
        // The ApiCallback is raw, so the compiler does not match the emitted object's type against
        // the callback's type parameter; a mismatch shows up only at run time inside onResult.
        apiCallback.onResult(result);
    }

    /**
     * The subscriber's own consumers do nothing because delivery happens earlier, in doOnNext and
     * doOnError. Supplying an onError consumer also keeps stream errors away from the global
     * RxJava error handler.
     */
    public static void ignoreResult(Object result) {
    }

    public static void deliverError(ErrorCallback errorCallback, Throwable throwable) {
        // Runs on the main thread because of observeOn in executeRequest. Both init failures and
        // server errors reach the caller here.
        errorCallback.onError(throwable);
    }

    public static void ignoreError(Throwable throwable) {
    }

    /**
     * Action that does nothing. executeRequest uses it for both the doOnComplete step and the
     * subscriber's completion callback.
     */
    public static class NoOpAction implements Action {
        @Override
        public void run() {
        }
    }

    public static boolean isTimeSynced() {
        // False until handleInitResult has compared the server time with the local clock, or when
        // that comparison found a gap of 40 seconds or more.
        return timeSynced;
    }

    //region 激活IP用户心跳
    public static void activateIpUserHeartBeat(ApiCallback<OutComeBean> onSuccess, ErrorCallback onError) {
        // Runs on the caller's thread, not inside the Observable. If called on a thread named
        // "main" while no configuration is cached, fetchInitResultBlocking returns null at once
        // and onError gets "init_fail". On other threads this call may block on the init request.
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            onError.onError(new Throwable("init_fail"));
            return;
        }
        String activateHeartBeat = initResult.getActivateHeartBeat();
        if (activateHeartBeat == null) {
            Log.e("HttpRequestHelper", "activateIpUserHeartBeat: url is null.");
            // A missing heartbeat URL ends the call without invoking either callback.
            return;
        }
        // The URL is read before scheduling, so the IO-thread request uses the value current at
        // this call.
        executeRequest(Observable.create(t -> activateHeartBeatRequest(activateHeartBeat, t)), onSuccess, onError);
    }

    public static void activateHeartBeatRequest(String activateHeartBeat, ObservableEmitter apiCallback) {
        Call<OutComeBean> activateIpUserHeartBeat;
        try {
            UserVerificationBean userVerData = AppConfig.getUserVerification();
            UserVerificationDataBean userVeriBean = new UserVerificationDataBean();
            userVeriBean.userVerify = userVerData;
            activateIpUserHeartBeat = apiService.activateHeartBeat(activateHeartBeat, userVeriBean);
            Response<OutComeBean> response = activateIpUserHeartBeat.execute();
            if (response.body() == null) {
                // Emitting null makes RxJava 2 raise a NullPointerException, so onError receives
                // that exception rather than a message naming this request.
                apiCallback.onNext(null);
                Log.e("", "activateIpUserHeartBeat http request error");
                return;
            }
            apiCallback.onNext(response.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "activateIpUserHeartBeat Exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }
    //endregion

    //region 修改密码
    public static void changeUserPasswordAsync(String pwd, ApiCallback<OutComeBean> onSuccess, ErrorCallback onError) {
        // The new password goes to changeUserPassword unchanged.
        executeRequest(Observable.create(t -> changeUserPassword(pwd, t)), onSuccess, onError);
    }

    /**
     * 修改当前ipUser的密码
     *
     * @param newPwd      新密码
     * @param apiCallback 请求后回调([OutComeBean]对象)
     */
    public static void changeUserPassword(String newPwd, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVerificationPawBean userVeriBean = new UserVerificationPawBean();
        userVeriBean.userVerify = userVerData;
        userVeriBean.newPassword = newPwd;
        // The URL comes from the configuration. The new password is placed in the body as given;
        // unlike loginUser, nothing here hashes it.
        Call<OutComeBean> changePsw = apiService.changePassword(initResult.getChangePassword(), userVeriBean);
        try {
            Response<OutComeBean> changePswInfo = changePsw.execute();
            if (changePswInfo.body() == null) {
                Log.e("", "activateIpUserHeartBeat http request error");
                apiCallback.onError(new Throwable("changeUserPwd http request error"));
                return;
            }
            apiCallback.onNext(changePswInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "changeUserPwd exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }
    //endregion

    //region 验证短信验证码是否有效
    public static void checkSmsCodeAsync(String phoneNum, String smsCode, String sessionID, ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // All three values are forwarded to checkSmsCode unchanged; the result type is
        // CommonResultBean.
        executeRequest(Observable.create(t -> checkSmsCode(phoneNum, smsCode, sessionID, t)), onSuccess, onError);
    }

    public static void checkSmsCode(String phoneNum, String smsCode, String sessionID, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // The check URL comes from the configuration; phone number, code and session id are passed
        // as separate call arguments, not inside a verification body.
        String baseURL = initResult.getSms_check();
        Call<CommonResultBean> checkSmsCall = apiService.checkSmsCode(baseURL, phoneNum, smsCode, sessionID);

        try {
            Response<CommonResultBean> checkSmsResultInfo = checkSmsCall.execute();
            if (checkSmsResultInfo.body() == null) {
                Log.e("", "checkMsmCode http request error");
                apiCallback.onError(new Throwable("checkMsmCode http request error"));
                return;
            }
            apiCallback.onNext(checkSmsResultInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "checkMsmCode Exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }
    //endregion

    /**
     * 判断用户名是否存在
     */
    public static void checkUserNameExistsAsync(String userName, ApiCallback<OutComeBean> onSuccess, ErrorCallback onError) {
        // Result delivered to onSuccess is the server's OutComeBean for the given user name.
        executeRequest(Observable.create(t -> checkUserNameExists(userName, t)), onSuccess, onError);
    }

    public static void checkUserNameExists(String userName, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }

        // The user name is sent alone, without the stored user verification, to the configured
        // check URL.
        Call<OutComeBean> userNameExistJsonCall = apiService.checkUserNameExist(initResult.getCheckUserNameExist(), userName);
        try {
            Response<OutComeBean> outComeBean = userNameExistJsonCall.execute();
            if (outComeBean.body() == null) {
                Log.e("", "checkUserNameExists fail");
                apiCallback.onError(new Throwable("checkUserNameExists fail"));
                return;
            }
            apiCallback.onNext(outComeBean.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "checkUserNameExists http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static InitHttpResultBean fetchInitResultBlocking(int type) {
        // Refuses to block the UI thread by checking whether the current thread is named "main".
        // Returning null there makes ensureInitialized and its callers act as if the fetch had
        // failed.
        if (Thread.currentThread().getName().equalsIgnoreCase("main")) {
            Log.d("tag", "Don't call this in main thread!");
            return null;
        }

        // Replaces the process-wide RxJava error handler on every call; both the new handler and
        // the old one only log.
        RxJavaPlugins.setErrorHandler((Throwable error) -> handleInitError(error));
        InitHttpResultBean result = null;

        // The type argument goes where init sends the app version; ensureInitialized always passes
        // 0.
        Call<CommonResultBean> initResultCall = apiService.getInitInfo(type);
        try {
            Response<CommonResultBean> response = initResultCall.execute();
            CommonResultBean dao = response.body();
            // A null body or a parse failure yields null, and an IOException is printed and also
            // yields null, so callers only ever see a configuration or null.
            result = parseInitResult(dao);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static InitHttpResultBean parseInitResult(CommonResultBean commonResult) {
        // A missing response body yields no configuration instead of an exception.
        if (commonResult == null) {
            return null;
        }
        InitHttpResultBean result = null;
        // The payload is expected to be a String. Any other data type throws ClassCastException,
        // which propagates to the caller.
        String initJsonResult = (String) commonResult.getData();
        // The string is rearranged by app.version.StringUtils.reverseWithPadding before decoding.
        // An empty or null result ends parsing with null.
        String reverseText = StringUtils.reverseWithPadding(initJsonResult);
        if (util.StringUtils.isEmpty(reverseText)) {
            return null;
        }
        // Android Base64 with DEFAULT flags. Input it cannot decode throws
        // IllegalArgumentException, which is not caught in this method.
        byte[] base64DecodeBin = Base64.decode(reverseText, Base64.DEFAULT);
        try {
            // new String without a charset uses the platform default, which is UTF-8 on Android.
            initJsonResult = new String(base64DecodeBin);
            // Gson fills the fields found in the JSON and leaves the others null or zero.
            // Malformed JSON is printed and yields null.
            result = new Gson().fromJson(initJsonResult, InitHttpResultBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void ensureInitialized() {
        // Called at the top of most workers. A failed fetch leaves initResult null, so the next
        // worker call tries again.
        if (initResult == null) {
            initResult = fetchInitResultBlocking(0);
        }
    }

    public static void getAllCitiesRegionInfoAsync(boolean getMixedDialRegionInfo, ApiCallback<List<RegionDataBean>> onSuccess, ErrorCallback onError) {
        // The flag is passed on unchanged; the result delivered to onSuccess is a List of
        // RegionDataBean, not the raw server bean.
        executeRequest(Observable.create(t -> getAllCitiesRegionInfo(getMixedDialRegionInfo, t)), onSuccess, onError);
    }

    /**
     * 获取全国各省市地区信息
     *
     * @param apiCallback 请求后回调(RegionDataBean列表)
     */
    public static void getAllCitiesRegionInfo(boolean getMixedDialRegionInfo, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVerificationBoolBean userVeriBean = new UserVerificationBoolBean();
        userVeriBean.userVerify = userVerData;
        // The boolean is forwarded unchanged as getMixedDialLineInfo in the request body.
        userVeriBean.getMixedDialLineInfo = getMixedDialRegionInfo;
        String url = initResult.getProvinceAndCitysURL();
        Call<RetProviceAndCitysBean> provinceAndCitysCall = apiService.getProvinceAndCitys(url, userVeriBean);
        RetProviceAndCitysBean provinceAndCitys;
        try {
            provinceAndCitys = provinceAndCitysCall.execute().body();
            if (provinceAndCitys == null) {
                // RxJava 2 turns this null into a NullPointerException delivered to onError, so a
                // missing body surfaces as an error while an exception surfaces as an empty list.
                apiCallback.onNext(null);
                Log.e("", "getAllCitiesRegionInfo http request error");
                return;
            }
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getAllCitiesRegionInfo http exception:" + ex.getMessage());
            ex.printStackTrace();
            // A request exception is reported as a successful empty list, so onSuccess cannot tell
            // a network failure from a region-less answer.
            apiCallback.onNext(new ArrayList<>());
            return;
        }
        List<RegionDataBean> result = new ArrayList<>();
        // A non-zero error number or a missing list also yields an empty list. A null outCome
        // throws NullPointerException, which Observable.create routes to onError.
        if (provinceAndCitys.outCome.getErrNum() == 0 && provinceAndCitys.pcInfoList != null) {
            int size = provinceAndCitys.pcInfoList.size();
            for (int i = 0; i < size; i++) {
                PCInfoBean pcInfoBean = provinceAndCitys.pcInfoList.get(i);
                RegionDataBean regionBean = new RegionDataBean();
                // Every region built here gets type 0.
                regionBean.setType(0);
                regionBean.setRegionCode(pcInfoBean.code);
                regionBean.setRegionName(pcInfoBean.name);
                regionBean.setLineQtyInRegion(pcInfoBean.lineCount);
                // An entry counts as top-level only when parentCode is 0 and parentName is the
                // empty string. "".equals tolerates null, so code 0 with a null name falls to the
                // else branch and keeps parent code 0 with a null parent name.
                if (pcInfoBean.parentCode == 0 && "".equals(pcInfoBean.parentName)) {
                    regionBean.setParentNode(true);
                    regionBean.setParentCode(0);
                    // Top-level entries are attached under the fixed label set here, with parent
                    // code 0.
                    regionBean.setParentName("全国");
                }else {
                    regionBean.setParentNode(false);
                    regionBean.setParentCode(pcInfoBean.parentCode);
                    regionBean.setParentName(pcInfoBean.parentName);
                }
                // Keeps the server's order; no sorting or de-duplication happens.
                result.add(regionBean);
            }
        }
        apiCallback.onNext(result);
    }

    public static void getPagedIpLineListAsync(int pageRowsNum, ApiCallback<GetPagedIpLineDetailInfoListBean> onSuccess, ErrorCallback onError) {
        // Each page holds pageRowsNum rows, but the worker follows hasNextPage, so onSuccess gets
        // every page merged into one bean.
        executeRequest(Observable.create(t -> getPagedIpLineList(pageRowsNum, t)), onSuccess, onError);
    }

    /**
     * 获取当前可连接IP分页信息
     *
     * @param pageRowsNum 每页显示的记录数
     * @param apiCallback 请求后回调
     */
    public static void getPagedIpLineList(int pageRowsNum, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // First call only: default filter with region 0, ordinary lines, and no ISP, static,
        // shared, bought or zombie filtering. Later calls reuse whatever this shared object holds.
        if (lineFilter == null) {
            lineFilter = new FilterIpLineListConditionBean();
            lineFilter.regionCode = 0;
            lineFilter.lineCategory = LineCategoryEnum.OrdinaryLine.getValue();
            lineFilter.ispType = LineISPTypeEnum.None.getValue();
            lineFilter.staticType = LineStaticTypeEnum.None.getValue();
            lineFilter.sharedType = LineSharedTypeEnum.None.getValue();
            lineFilter.beBuyedStatus = NeedFilterTypeEnum.NoNeed.getValue();
            lineFilter.zombieStatus = NeedFilterTypeEnum.NoNeed.getValue();
        }
        SearchPagingInfoBean pagingInfoBean = new SearchPagingInfoBean();
        // The starting page is the shared counter, not 1, so a second call continues from the last
        // page the previous call reached.
        pagingInfoBean.pageIndex = pageIndex;
        pagingInfoBean.pageRowsNum = pageRowsNum;
        pagingInfoBean.needReturnTotalCount = true;
        String baseURL = initResult.getCanConnectIpLineInfoURL();
        try {
            UserVerificationBean userVerData = AppConfig.getUserVerification();
            CanConnectIPVerBean userVeriBean = new CanConnectIPVerBean();
            userVeriBean.userVerify = userVerData;
            userVeriBean.pagingInfo = pagingInfoBean;
            userVeriBean.filterConditions = lineFilter;
            Call<GetPagedIpLineDetailInfoListBean> lineListCall = apiService.getCanConnectIpLineInfo(baseURL, userVeriBean);
            GetPagedIpLineDetailInfoListBean lineList = lineListCall.execute().body();
            // A missing body or paging info is reported as success with an empty bean, not as an
            // error.
            if (lineList == null || lineList.pagedInfo == null) {
                apiCallback.onNext(new GetPagedIpLineDetailInfoListBean());
                return;
            }
            ReturnPagedInfoBean retPageInfo = lineList.pagedInfo;
            // 只要有下一页就一直请求然后累加
            while (retPageInfo.hasNextPage) {
                // Pre-increment followed by assignment of the same value, so the counter rises by
                // exactly one per extra page, for example 1 to 2.
                pageIndex = ++pageIndex;
                pagingInfoBean.pageIndex = pageIndex;

                // The same body and paging objects are reused for every page; only pageIndex
                // changes between requests.
                userVeriBean.pagingInfo = pagingInfoBean;
                lineListCall = apiService.getCanConnectIpLineInfo(baseURL, userVeriBean);
                GetPagedIpLineDetailInfoListBean nextPageInfo = lineListCall.execute().body();
                retPageInfo = nextPageInfo.pagedInfo;
                // Rows of each further page are appended to the first response's list, and that
                // first bean is what gets emitted.
                lineList.ipLineDetailInfoList.addAll(nextPageInfo.ipLineDetailInfoList);
            }
            apiCallback.onNext(lineList);
        } catch (IOException e) {
            // Failures part-way through the loop drop the pages already fetched, emit an empty
            // bean as a success, and leave pageIndex at the last page requested.
            apiCallback.onNext(new GetPagedIpLineDetailInfoListBean());
            e.printStackTrace();
        } catch (Exception ex) {
            // Any other exception, such as a NullPointerException while merging pages, is likewise
            // reported as an empty successful result.
            apiCallback.onNext(new GetPagedIpLineDetailInfoListBean());
            ex.printStackTrace();
        }
    }

    public static void getAppUpdateInfoAsync(int versionCode, ApiCallback<SoftwareInfoBean> onSuccess, ErrorCallback onError) {
        // versionCode is the current version the server compares against; the reply arrives as a
        // SoftwareInfoBean.
        executeRequest(Observable.create(t -> getAppUpdateInfo(versionCode, t)), onSuccess, onError);
    }

    /**
     * 获取软件新版本信息
     *
     * @param version 当前版本
     */
    public static void getAppUpdateInfo(int version, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // The version is sent as its own argument to the configured version-info URL, with no user
        // verification.
        Call<SoftwareInfoBean> getSoftVersionInfoCall = apiService.getSoftwareVersionInfo(initResult.getSoftwareVersionInfo(), version);

        try {
            Response<SoftwareInfoBean> versionInfo = getSoftVersionInfoCall.execute();
            if (versionInfo.body() == null) {
                Log.e("", "getAppUpdateInfo fail");
                apiCallback.onError(new Throwable("getAppUpdateInfo fail"));
                return;
            }
            apiCallback.onNext(versionInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getAppUpdateInfo http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static void getArticleViewAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Link getter with no network request; onSuccess receives the configured article link as
        // data of a code-1 result.
        executeRequest(Observable.create(t -> getArticleView(t)), onSuccess, onError);
    }

    /**
     * 获取文章页面链接
     */
    public static void getArticleView(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // Reads the configured article link without checking it for null.
        String articleView = initResult.getGet_article_view();
        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(articleView);
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    public static void loginUserAsync(String userName, String pwd, SoftBrandTypeEnum softBrandType,boolean force, ApiCallback<GetUserLoginReturnInfoBean> onSuccess, ErrorCallback onError) {
        // Note the argument order: loginUser takes the password before the user name, and the
        // lambda maps them by name.
        executeRequest(Observable.create(t -> loginUser(pwd, userName, force, softBrandType, t)), onSuccess, onError);
    }

    public static void loginUser(String pswd, String userName, boolean forceLogin, SoftBrandTypeEnum softBrandType, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            // Unlike most workers, init failure here produces an empty GetUserLoginReturnInfoBean
            // through onNext, so onSuccess runs and must inspect its contents.
            apiCallback.onNext(new GetUserLoginReturnInfoBean());
            return;
        }

        UserLoginInfoBean userLoginInfoBean = new UserLoginInfoBean();

        /* passwordSaltMd5 = md5(md5(密码) + salt) */
        //生成salt
        String pwdMd5 = Md5Util.md5(pswd);
        // A fresh salt is derived from the current TimeUtil.now() value on every login, and it is
        // sent together with the salted hash.
        String salt = Md5Util.md5(String.valueOf(TimeUtil.now()));
        String passwordSaltMd5 = Md5Util.md5(pwdMd5 + salt);

        userLoginInfoBean.salt = salt;
        userLoginInfoBean.userName = userName;
        userLoginInfoBean.forceLogin = forceLogin;
        userLoginInfoBean.passwordSaltMd5 = passwordSaltMd5;
        // Resource type and device type are fixed values. Only the brand type comes from the
        // caller, and a null softBrandType throws NullPointerException here.
        userLoginInfoBean.consumeResType = ConsumeResourceTypeEnum.AutoDecide.getValue();
        userLoginInfoBean.deviceType = DeviceTypeEnum.AndroidPhone.getValue();
        userLoginInfoBean.softBrandType = softBrandType.getValue();
        // The login URL comes from the configuration loaded above.
        String url = initResult.getUserLoginURL();
        String device = AppConstants.deviceId;
        //设备ID无效时重新生成并保存
        if (device == "" || device.length() < 32) {
            // An unusable device id is logged before being replaced.
            Log.e("deviceID重新生成", "设备ID错误：" + AppConstants.deviceId);
            // Builds a new id from the current milliseconds, a fixed text and a random UUID,
            // hashed with Md5Util, and stores it in the shared AppConstants.deviceId.
            AppConstants.deviceId = Md5Util.md5(new Date().getTime() + "clent" + UUID.randomUUID().toString());
            // Saved under AppConstants.deviceIdSaveKey in the "ip_proxy_sp" preferences store, so
            // the regenerated id is kept beyond this call.
            SpHelper.getInstance("ip_proxy_sp").put(AppConstants.deviceIdSaveKey, AppConstants.deviceId);
        }
        // The device id, possibly just regenerated, is sent in the deviceName field.
        userLoginInfoBean.deviceName = AppConstants.deviceId;
        Call<GetUserLoginReturnInfoBean> userLoginCall = apiService.loginUser(url, userLoginInfoBean);

        try {
            Response<GetUserLoginReturnInfoBean> userloginResultInfo = userLoginCall.execute();
            if (userloginResultInfo.body() == null) {
                // A missing body is also reported as an empty bean through onSuccess rather than
                // through onError.
                apiCallback.onNext(new GetUserLoginReturnInfoBean());
                Log.e("loginUser", "loginUser http request error");
                return;
            }
            apiCallback.onNext(userloginResultInfo.body());
        } catch (Exception ex) {
            // Exceptions follow the same rule: callers of loginUserAsync get an empty bean and no
            // error callback.
            apiCallback.onNext(new GetUserLoginReturnInfoBean());
            Log.e("HttpRequestHelper", "loginUser http exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public static void getGoodsListViewAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Link getter; onSuccess receives the goods-list link with its query parameter already
        // appended.
        executeRequest(Observable.create(t -> getGoodsListView(t)), onSuccess, onError);
    }

    /***
     * 获取购买套餐html页面
     */
    public static void getGoodsListView(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }

        // A fixed softBrandType=4 query is appended to the configured link, with no check of what
        // the link already contains.
        String goodsListView = initResult.getGet_goods_list_view() + "?softBrandType=4";

        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(goodsListView);
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    public static void logoutUserAsync(ApiCallback<OutComeBean> onSuccess, ErrorCallback onError) {
        // The result delivered to onSuccess is the server's OutComeBean for the logout request.
        executeRequest(Observable.create(t -> logoutUser(t)), onSuccess, onError);
    }

    public static void logoutUser(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVerificationDataBean userVeriBean = new UserVerificationDataBean();
        userVeriBean.userVerify = userVerData;
        // Logout sends only the stored user verification to the configured logout URL.
        Call<OutComeBean> outComeCall = apiService.logoutUser(initResult.getUserLogoutURL(), userVeriBean);
        try {
            Response<OutComeBean> outComeInfo = outComeCall.execute();
            if (outComeInfo.body() == null) {
                Log.e("", "logoutUser http request error");
                apiCallback.onError(new Throwable("logoutUser http request error"));
                return;
            }
            apiCallback.onNext(outComeInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "logoutUser http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static void getForgetPasswordUrlAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Link getter; the address it returns is fixed and does not come from the configuration.
        executeRequest(Observable.create(t -> getForgetPasswordUrl(t)), onSuccess, onError);
    }

    public static void getForgetPasswordUrl(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }

        // The address is written in place, yet the configuration check above must still pass
        // before it is returned.
        String forgetPassword = "http://www.service.example/wap/user/forgetpsw.html";

        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(forgetPassword);
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    public static void registerUserAsync(String nickName, String password, String mobile, String idNum, String realName, String smsCode, ApiCallback<RegistOutComeBean> onSuccess, ErrorCallback onError) {
        // The argument order differs: this wrapper takes idNum before realName, while registerUser
        // takes smsCode, realName, idNum. The lambda maps them by name, so reorder with care.
        executeRequest(Observable.create(t -> registerUser(nickName, password, mobile, smsCode, realName, idNum, t)), onSuccess, onError);
    }

    public static void registerUser(String nickName, String password, String mobile, String smsCode, String realName, String idNum, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        RealNameRegistInfoBean info = new RealNameRegistInfoBean();
        // Field mapping: nickName to Name and the plain password to Password; realName and idNum
        // become CertName and CertNO below.
        info.Name = nickName;
        info.Password = password;
        info.Mobile = mobile;
        info.SMSCode = smsCode;
        info.CertName = realName;
        info.CertNO = idNum;
        // Fixed registration values: real-name type 1, software type 3, and a fixed agency name.
        info.RealNameType = 1;
        info.SoftType = 3;
        info.BelongAgencyName = "示例代理";
        // The registration address is written in place, not taken from the configuration, but the
        // init check above still applies.
        String baseURL = "http://service.example:3018/api/register";
        Call<RegistOutComeBean> userRegistCall = apiService.registerUser(baseURL, info);
        try {
            Response<RegistOutComeBean> accountUserInfo = userRegistCall.execute();
            if (accountUserInfo.body() == null) {
                Log.e("", "registerUser http request error");
                apiCallback.onError(new Throwable("registerUser http request error"));
                return;
            }
            apiCallback.onNext(accountUserInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "registerUser http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static void getCityLinesInProvinceAsync(String provinceName, boolean getMixedDialRegionInfo, ApiCallback<GetRegionLineInfoListBean> onSuccess, ErrorCallback onError) {
        // Province name and flag pass through unchanged; the reply is a GetRegionLineInfoListBean.
        executeRequest(Observable.create(t -> getCityLinesInProvince(provinceName, getMixedDialRegionInfo, t)), onSuccess, onError);
    }

    /**
     * 省内各城市下线路数
     *
     * @param provinceName   省份||城市名
     * @param apiCallback 请求后回调
     */
    public static void getCityLinesInProvince(String provinceName, boolean getMixedDialRegionInfo, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVeriProvinceBean userVeriBean = new UserVeriProvinceBean();
        userVeriBean.userVerify = userVerData;
        // The name goes into the body as given, together with the user verification and the flag.
        userVeriBean.provinceName = provinceName;
        userVeriBean.getMixedDialLineInfo = getMixedDialRegionInfo;
        // The URL comes from the configured city-in-province endpoint.
        Call<GetRegionLineInfoListBean> cityLinesCall = apiService.getCityInProvinceLineList(initResult.getCityInProvinceLineListURL(), userVeriBean);
        try {
            Response<GetRegionLineInfoListBean> cityLines = cityLinesCall.execute();
            if (cityLines.body() == null) {
                Log.e("", "getIpLineDetailInfoByID http request error");
                apiCallback.onError(new Throwable("getHasLinesCitysInProvinceRegionInfoList http request error"));
                return;
            }
            apiCallback.onNext(cityLines.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getHasLinesCitysInProvinceRegionInfoList http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

    public static void resetPasswordAsync(String phoneNum, String smsCode, String pwd, String sessionID, ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Parameters are forwarded in the same order to resetPassword.
        executeRequest(Observable.create(t -> resetPassword(phoneNum, smsCode, pwd, sessionID, t)), onSuccess, onError);
    }

    public static void resetPassword(String phoneNum, String smsCode, String pwd, String sessionID, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // The reset request goes to the URL the configuration exposes as getForgetPassword.
        String baseURL = initResult.getForgetPassword();
        Call<CommonResultBean> resetPasswordCall = apiService.resetPassword(baseURL, phoneNum, smsCode, pwd, sessionID);
        try {
            Response<CommonResultBean> resetResult = resetPasswordCall.execute();
            if (resetResult.body() == null) {
                Log.e("", "resetPwd http request error");
                apiCallback.onError(new Throwable("resetPwd http request error"));
                return;
            }
            apiCallback.onNext(resetResult.body());
        } catch (IOException e) {
            Log.e("HttpRequestHelper", "resetPwd exception:" + e.getMessage());
            e.printStackTrace();
            apiCallback.onError(e);
        }
    }

    public static void getProvinceLinesInRegionAsync(boolean getMixedDialRegionInfo, ApiCallback<GetRegionLineInfoListBean> onSuccess, ErrorCallback onError) {
        // The result delivered to onSuccess is the raw GetRegionLineInfoListBean, with no
        // conversion as in getAllCitiesRegionInfo.
        executeRequest(Observable.create(t -> getProvinceLinesInRegion(getMixedDialRegionInfo, t)), onSuccess, onError);
    }

    /**
     * 各省下线路数
     */
    public static void getProvinceLinesInRegion(boolean getMixedDialRegionInfo, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVerificationBoolBean userVeriBean = new UserVerificationBoolBean();
        userVeriBean.userVerify = userVerData;
        // Same flag handling as getAllCitiesRegionInfo, but the reply is returned unchanged.
        userVeriBean.getMixedDialLineInfo = getMixedDialRegionInfo;
        String baseURL = initResult.getProvinceInRegionLineListURL();
        Call<GetRegionLineInfoListBean> provinceLinesCall = apiService.getProvinceInRegionLineList(baseURL, userVeriBean);
        try {
            Response<GetRegionLineInfoListBean> provinceLines = provinceLinesCall.execute();
            if (provinceLines.body() == null) {
                Log.e("", "getIpLineDetailInfoByID http request error");
                apiCallback.onError(new Throwable("getHasLinesProvincesRegionInfoList http request error"));
                return;
            }

            apiCallback.onNext(provinceLines.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getHasLinesProvincesRegionInfoList http exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }


    public static void getIpLineDetailInfoByIdAsync(Long lineID, ApiCallback<GetIpLineDetailInfoBean> onSuccess, ErrorCallback onError) {
        // lineID is boxed and passed on unchanged; a null value ends up in the request body as
        // null.
        executeRequest(Observable.create(t -> getIpLineDetailInfoById(lineID, t)), onSuccess, onError);
    }

    public static void getIpLineDetailInfoById(Long lineID, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVerificationIDBean userVeriBean = new UserVerificationIDBean();
        userVeriBean.userVerify = userVerData;
        // The line id goes into the body next to the user verification.
        userVeriBean.lineID = lineID;
        Call<GetIpLineDetailInfoBean> getIpLineDetailInfoByIDCall = apiService.getIpLineDetailInfoByID(initResult.getIpLineDetailInfoByIDURL(), userVeriBean);
        try {
            Response<GetIpLineDetailInfoBean> ipLineDetailInfo = getIpLineDetailInfoByIDCall.execute();
            if (ipLineDetailInfo.body() == null) {
                // A missing body is reported as success with an empty GetIpLineDetailInfoBean, not
                // as an error.
                apiCallback.onNext(new GetIpLineDetailInfoBean());
                Log.e("", "getIpLineDetailInfoByID http request error");
                return;
            }
            apiCallback.onNext(ipLineDetailInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getIpLineDetailInfoByID http exception:" + ex.getMessage());
            // Exceptions likewise produce an empty bean through onNext, and only the message is
            // logged.
            apiCallback.onNext(new GetIpLineDetailInfoBean());
        }
    }

    //region 在线IP数量
    public static void getOnLineCountAsync(ApiCallback<OnLineCountBean> onSuccess, ErrorCallback onError) {
        // The result delivered to onSuccess is the OnLineCountBean from the server.
        executeRequest(Observable.create(t -> getOnLineCount(t)), onSuccess, onError);
    }

    public static void getOnLineCount(ObservableEmitter getOnLineCountCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            getOnLineCountCallback.onError(new Throwable("init_fail"));
            return;
        }
        UserVerificationBean userVerData = AppConfig.getUserVerification();
        UserVerificationDataBean userVeriBean = new UserVerificationDataBean();
        userVeriBean.userVerify = userVerData;
        // The address is written in place rather than read from the configuration, while the init
        // check above still has to pass.
        String baseURL = "http://www.service.example:3017/vpn/getOnLineCount";
        Call<OnLineCountBean> getOnLineCountCall = apiService.getOnLineCount(baseURL, userVeriBean);
        try {
            // The body is emitted without a null check. A null body makes RxJava 2 signal a
            // NullPointerException to onError.
            OnLineCountBean onLineCountInfo = getOnLineCountCall.execute().body();
            getOnLineCountCallback.onNext(onLineCountInfo);
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getAppUpdateInfo http exception:" + ex.getMessage());
            ex.printStackTrace();
            getOnLineCountCallback.onError(ex);
        }
    }
    //endregion

    public static void getOrderListViewAsync(ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // Link getter; onSuccess receives the configured order-list link as data of a code-1
        // result.
        executeRequest(Observable.create(t -> getOrderListView(t)), onSuccess, onError);
    }

    /***
     * 获取订单页html页面
     */
    public static void getOrderListView(ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // No network request; the configured link is returned as is.
        String getOrderList = initResult.getGetOrderListView();
        CommonResultBean outCome = new CommonResultBean();
        outCome.setData(getOrderList);
        outCome.setCode(1);
        apiCallback.onNext(outCome);
    }

    /**
     * Shared scheduler for every Async method. The Observable's subscribe function runs on the
     * RxJava IO pool, and results and errors are delivered on the Android main thread.
     */
    public static <T> void executeRequest(Observable<T> observable, ApiCallback<T> apiCallback, ErrorCallback error) {
        try {
            // doOnNext passes each item to the ApiCallback and doOnError passes failures to the
            // ErrorCallback. None of the workers here call onComplete, so the completion actions
            // run only for an Observable that completes.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(t -> deliverResult(apiCallback, t)).doOnComplete(new NoOpAction()).doOnError(error1 -> deliverError(error, error1)).subscribe(r -> ignoreResult(r), e -> ignoreError(e), new NoOpAction());
        } catch (Exception ex) {
            // Catches only exceptions thrown synchronously while subscribing; request errors
            // travel through doOnError instead.
            ex.printStackTrace();
        }
    }

    public static void sendPhoneSmsCodeAsync(String phoneNum, String dSect, String remoteAddr, String sessionID, ApiCallback<CommonResultBean> onSuccess, ErrorCallback onError) {
        // All four values are forwarded to sendPhoneSmsCode unchanged.
        executeRequest(Observable.create(t -> sendPhoneSmsCode(phoneNum, dSect, remoteAddr, sessionID, t)), onSuccess, onError);
    }

    public static void sendPhoneSmsCode(String phoneNum, String dSect, String remoteAddr, String sessionID, ObservableEmitter apiCallback) {
        ensureInitialized();
        if (initResult == null) {
            Log.e("", "initHttpResultBean尚未初始化，请检查网络是否正常");
            apiCallback.onError(new Throwable("init_fail"));
            return;
        }
        // The send URL comes from the configuration. Phone number, dSect, remote address and
        // session id are passed through without checks.
        String baseURL = initResult.getSms_send();
        Call<CommonResultBean> sendPhoneSmsCodeJsonCall = apiService.sendSmsCode(baseURL, phoneNum, dSect, remoteAddr, sessionID);
        try {
            Response<CommonResultBean> sendPhoneSmsCodeInfo = sendPhoneSmsCodeJsonCall.execute();
            if (sendPhoneSmsCodeInfo.body() == null) {
                Log.e("", "getPhoneSmsCode http request error");
                apiCallback.onError(new Throwable("getPhoneSmsCode http request error"));
                return;
            }
            // The server's CommonResultBean is delivered as is; callers judge from its contents
            // whether the SMS was sent.
            apiCallback.onNext(sendPhoneSmsCodeInfo.body());
        } catch (Exception ex) {
            Log.e("HttpRequestHelper", "getPhoneSmsCode Exception:" + ex.getMessage());
            ex.printStackTrace();
            apiCallback.onError(ex);
        }
    }

}
