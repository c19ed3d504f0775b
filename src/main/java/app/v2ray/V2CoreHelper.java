/*
 * Drives a proxy session against the server API. login checks the requested type and
 * Base64-encodes its fields, then calls V2ApiClient on the TaskExecutor pool; from the reply it
 * builds a SOCKS or VMess config and hands it to the callback. logoutAsync encodes its fields the
 * same way, runs the blocking logoutWithRetry in the background and reports success as a boolean.
 * startHeartBeat puts a repeating heartbeat on a single-thread scheduler, replacing any earlier
 * schedule, and stopHeartBeat cancels it. One lazily created instance holds the retry counter, the
 * last logout result and the heartbeat handle for all callers.
 */
package app.v2ray;

import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.solvenor.v2core.api.V2RayRequestResult;
import com.solvenor.v2core.bean.V2ConfigBean;
import com.solvenor.v2core.utils.V2UserConfigType;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import v2callback.LoginCallback;
import v2callback.HeartBeatCallback;

public class V2CoreHelper {
    public static V2CoreHelper instance;
    public String tag = "V2CoreHelper";
    /**
     * Written by startHeartBeat and stopHeartBeat; volatile so writes from one thread are visible
     * to others.
     */
    public volatile boolean heartBeatActive = false;
    /**
     * When true, each heartbeat logs its result and encoded login id at debug level.
     */
    public boolean debugEnabled = false;
    /**
     * Handle of the current repeating heartbeat. It is cancelled by stopHeartBeat and replaced on
     * every successful scheduleHeartBeat.
     */
    public ScheduledFuture<?> heartBeatFuture;
    /**
     * A single thread, so heartbeat runs never overlap each other.
     */
    public java.util.concurrent.ScheduledExecutorService heartBeatExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Result of the most recent logout attempt; every return path of logoutWithRetry returns this
     * field.
     */
    public V2RayRequestResult lastLogoutResult;
    /**
     * Attempt counter for logoutWithRetry. It starts at 1 and is reset to 0 whenever that method
     * returns.
     */
    public int  retryCount = 1;

    public static V2CoreHelper getInstance() {

        if (instance == null) {
            instance = new V2CoreHelper();
        }
        return instance;
    }

    public void login(final String serverUrl, final String userName, final String type,
                      final String sessionId,final String lineId,
                      final List<String> allowApps, final List<String> disallowApps,
                      final LoginCallback callback) {
        // A missing server, user name or session id returns at once without invoking any callback.
        if (serverUrl == null || userName == null||sessionId == null) {
            return;
        }

        // type must be a decimal integer string; otherwise Integer.valueOf throws on the caller's
        // thread before any task starts. A NONE type also returns without a callback.
        final V2UserConfigType userConfigType = V2UserConfigType.fromValue(Integer.valueOf(type));
        if (userConfigType == V2UserConfigType.NONE){
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {


                try {

                    // Each field is sent as Base64 of its UTF-8 bytes without line breaks. A null
                    // lineId throws here and ends in onAuthFailed.
                    String encodeUserName = Base64.encodeToString(userName.getBytes("UTF-8"),Base64.NO_WRAP );
                    String encodeType = Base64.encodeToString(type.getBytes("UTF-8"),Base64.NO_WRAP );
                    String encodeSid = Base64.encodeToString(sessionId.getBytes("UTF-8"),Base64.NO_WRAP );
                    String encodeLineID = Base64.encodeToString(lineId.getBytes("UTF-8"),Base64.NO_WRAP );


                    //发送登录请求
                    V2RayRequestResult requestResult = V2ApiClient.login(serverUrl, encodeUserName,encodeType,encodeSid,encodeLineID);
                    // Status 0 counts as success. Any other status forwards the server's error
                    // text to onServerError.
                    if (requestResult.getStatus() == 0) {

                        V2ConfigBean configBean = null;
                        boolean configIsValid = false;

                        //根据配置，切换到Socks转发或Vmess转发
                        switch (userConfigType) {
                            case SOCKS:
                                configBean = createSocksConfig(requestResult.getUser(),requestResult.getPass(),serverUrl,requestResult.getPort());
                                if (configBean.getUserName() != null && configBean.getUserPwd() != null ){
                                    configIsValid = true;
                                }
                                break;
                            case VMESS:
                                configBean = createVmessConfig(requestResult.getUserID(), serverUrl,requestResult.getPort());
                                if (configBean.getUid() != null){
                                    configIsValid = true;
                                }
                                break;
                        }

                        // lineId and the login id are set before validation. A config without a
                        // login id from the server is rejected just like one missing credentials.
                        configBean.setLineId(lineId);
                        configBean.setLoginId(requestResult.getLoginID());

                        if (configIsValid && configBean.getLoginId()!=null) {
                            configBean.setDisallowApps(disallowApps);
                            configBean.setAllowApps(allowApps);

                            // The callback runs on a pool thread, not on the thread that called
                            // login.
                            callback.onConfigReceived(configBean);
                        } else {
                            callback.onServerError("server return wrong:login message null");
                        }
                    } else {//登录错误，服务器返回原因
                        callback.onServerError("server return wrong, " + requestResult.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(tag, "start a new v2ray connect fail:" + e.getMessage());

                    // Any exception in the task, whether from the network, decoding or a missing
                    // config, is reported as an auth failure naming the server.
                    callback.onAuthFailed("con not reach v2ray server. "+serverUrl);

                }


            }
        });


    }

    /**
     * The two V2ConfigBean constructors differ by argument order: user, password, server and port
     * for SOCKS; server, port and uid for VMess.
     */
    public V2ConfigBean createSocksConfig( String user, String pass,String serverUrl,int port){
        return new V2ConfigBean(user,pass,serverUrl,port);
    }

    public V2ConfigBean createVmessConfig( String uid, String serverUrl,int port){
        return new V2ConfigBean(serverUrl,port,uid);
    }

    /**
     * Blocks the calling thread, sleeping one second after each failed attempt and recursing.
     * Traced for a first use where every attempt fails: attempts run with retryCount 1 to 6, so
     * six requests are sent. The sixth returns through the limit check, and every outer frame then
     * resets the counter and returns lastLogoutResult, the final attempt's result.
     */
    public final V2RayRequestResult logoutWithRetry(String serverUrl, String userName, String loginId, final String sessionId,final String lineId) throws IOException{
        lastLogoutResult = V2ApiClient.logout(serverUrl, userName, loginId,sessionId,lineId);

        if (this.retryCount > 5 ){
            this.retryCount = 0;
            return lastLogoutResult;
        }

        if (lastLogoutResult.getStatus() != 0) {
            SystemClock.sleep(1000);
            Log.e(tag, "logoutServer: retry again " + retryCount);
            // count the attempt before retrying so the retries stop after the limit
            retryCount += 1;
            logoutWithRetry(serverUrl, userName, loginId,sessionId,lineId);
        }
        this.retryCount = 0;
        return lastLogoutResult;
    }

    /**
     * 联网登出
     */
    public void logoutAsync(final String serverUrl, final String userName, final String loginId,final String sessionId,final String lineId,final LogoutCallback logoutCallback) {
        // sessionId and lineId are not checked here. If either is null, encoding it throws inside
        // the task and the callback receives false.
        if (serverUrl == null || loginId == null || userName == null) {
            Log.e(tag, "logoutV2RayServer some wrong" + serverUrl + " " + userName + " " + loginId);
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    String encodeUserName = Base64.encodeToString(userName.getBytes("UTF-8"),Base64.NO_WRAP );
                    String encodeLoginId = Base64.encodeToString(loginId.getBytes("UTF-8"),Base64.NO_WRAP );
                    String encodeSid = Base64.encodeToString(sessionId.getBytes("UTF-8"),Base64.NO_WRAP );
                    String encodeLineId = Base64.encodeToString(lineId.getBytes("UTF-8"),Base64.NO_WRAP );

                    // The fields are encoded once, and the same encoded values are reused for
                    // every retry.
                    V2RayRequestResult result = logoutWithRetry(serverUrl, encodeUserName, encodeLoginId, encodeSid,encodeLineId);
                    //判断
                    if (result.getStatus() == 0) {
                        logoutCallback.onResult(true);
                    } else {
                        logoutCallback.onResult(false);
                    }
                    Log.e("","logoutServer callbcak complete ====");
                } catch (Exception e) {
                    Log.e(tag, "logoutServer excetion:" + e.getMessage());
                    logoutCallback.onResult(false);
                }
            }
        });
    }

    /**
     * heartBeatInterval is in seconds, and 0 selects the 30-second default.
     */
    public void startHeartBeat(final String serverUrl, final String loginId, final String lineId,
                    long heartBeatInterval, final HeartBeatCallback heartBeatCallback) {
        heartBeatActive = true;
        scheduleHeartBeat(serverUrl, loginId, lineId, heartBeatInterval, heartBeatCallback);

    }

    /**
     * cancel(true) also interrupts a beat that is in progress. A later startHeartBeat schedules
     * afresh.
     */
    public void stopHeartBeat() {
        heartBeatActive = false;
        if (heartBeatFuture != null && !heartBeatFuture.isCancelled()) {
            heartBeatFuture.cancel(true);
        }
    }

    public final void scheduleHeartBeat(final String serverUrl, final String loginId, final String lineId,
            long heartBeatInterval, final HeartBeatCallback heartBeatCallback) {
        // Null arguments return without scheduling and leave any existing heartbeat running.
        if (loginId == null || serverUrl == null||lineId == null) { // 参数错误
            return;
        }

        //停止掉之前的心跳
        if (heartBeatFuture != null && !heartBeatFuture.isCancelled()) {
            // Passing true interrupts a run that is mid-request, so the old schedule stops before
            // the new one is stored.
            heartBeatFuture.cancel(true);
        }

        Runnable heartBeatTask = new Runnable() {
            @Override
            public void run() {

                try {
                    // Unlike login and logout, these bytes use the platform default charset.
                    String encodeLoginId = Base64.encodeToString(loginId.getBytes(),Base64.NO_WRAP );
                    String encodeLineID = Base64.encodeToString(lineId.getBytes(),Base64.NO_WRAP );
                    V2RayRequestResult result = V2ApiClient.heartBeat(serverUrl, encodeLoginId,encodeLineID);
                    if (debugEnabled) {
                        Log.d(tag,
                                "heart beat, request heart beat v2ray server, result:" + result.toString()
                                        + "\n loginId:" + encodeLoginId);
                    }
                    if (result.getStatus() == 0) {
                        heartBeatCallback.onHeartBeatResult(true, result);
                    } else {
                        heartBeatCallback.onHeartBeatResult(false, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception the callback still gets false, but with a fresh result whose
                    // status is set to 0, so callers should rely on the boolean.
                    V2RayRequestResult requestResult = new V2RayRequestResult();
                    requestResult.setStatus(0);
                    heartBeatCallback.onHeartBeatResult(false, requestResult);
                }

            }
        };

        // The first beat comes after 10 seconds, then one every interval. For example, interval 0
        // gives beats at 10, 40 and 70 seconds. scheduleAtFixedRate drops later runs once a run
        // throws, and the task body catches every Exception.
        heartBeatFuture = heartBeatExecutor.scheduleAtFixedRate(heartBeatTask, 10,
                heartBeatInterval == 0 ? 30 : heartBeatInterval, TimeUnit.SECONDS);

    }


    /**
     * Receives true only when the final logout result has status 0. It is called from a pool
     * thread.
     */
    public static interface LogoutCallback {
        public void onResult(boolean success);
    }


}
