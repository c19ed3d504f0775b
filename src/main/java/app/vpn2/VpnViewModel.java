/*
 * Drives a VPN connect screen. It loads the proxy lines, picks one, fetches that line's details
 * and hands a filled StartVpnConfigs to VpnManager, then mirrors VpnCallback events into LiveData
 * that the UI observes. Lines come from the local database through loadLines or from the server
 * through fetchLinesAsync; allLines keeps the full set, and lineList keeps a filtered, shuffled
 * rotation walked by lineIndex. startSession should run first, because it registers vpnCallback
 * with VpnManager and starts the expiry countdown. A reconnect spans several calls:
 * disconnect(true) sets autoReconnect, onDisconnected raises busy, and the observer's handleBusy
 * runs pendingConfigs or the next line.
 */
package app.vpn2;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.core.ApiRepository;
import app.core.AppConstants;
import app.core.BrandConfig;
import app.db.holder.ProxyDatabase;
import prefs.SpHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.StringUtils;
import util.TimeUtil;
import util.TrafficUtils;
import app.vpn.VpnCallback;
import app.vpn.VpnManager;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.solvenor.v2core.utils.V2UserConfigType;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.ServiceContactBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpUserBriefInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetPagedIpLineDetailInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.IpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.IpLinePcDisplayBean;
import com.telbetix.marsip.api.bean.vpnapi.IpUserBriefInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.UserLoginReturnInfoBean;
import com.telbetix.marsip.db.bean.LineDetailInfoBean;
import com.telbetix.marsip.type.LineCategoryEnum;
import com.telbetix.marsip.type.LineDialStatusTypeEnum;
import com.telbetix.marsip.type.LineISPTypeEnum;
import com.telbetix.marsip.type.LineSharedTypeEnum;
import com.telbetix.marsip.type.LineStaticTypeEnum;
import com.telbetix.marsip.vpn.StartVpnConfigs;
import com.telbetix.marsip.vpn.VpnType;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VpnViewModel extends BaseViewModel<ApiRepository> {

    public VpnCallback vpnCallback;
    public VpnManager vpnManager;
    /**
     * Named preference store read for the connect type, the auto-connect switch, the cycle model
     * and the timing interval; startVpn also writes the last started configs here under
     * "regionKey".
     */
    public SpHelper preferences = SpHelper.getInstance("ip_proxy_sp");

    /**
     * connected gates both connect and disconnect. connecting is also exposed through
     * getButtonAnimating, so every write here also starts or stops the button animation.
     */
    public MutableLiveData<Boolean> connecting = new MutableLiveData<>(false), canConnect = new MutableLiveData<>(true), connected = new MutableLiveData<>(false);
    /**
     * These initial texts are overwritten by onUserBriefInfo, updateConnectTips, the connect paths
     * and the VPN callbacks.
     */
    public MutableLiveData<String> validityText = new MutableLiveData<>("20天20小时"), lineIp = new MutableLiveData<>(""), usageText = new MutableLiveData<>("使用了67次"), statusText = new MutableLiveData<>("未连接"), lineName = new MutableLiveData<>("请选择线路，默认全国混拨");
    public MutableLiveData<String> lastConnectText = new MutableLiveData<>("上次连接: ");
    /**
     * The callbacks set connectState to 1 on start, 3 on success and -1 on failure or disconnect.
     * linesLoadState is 1 after a load, -1 to -4 for the failure paths of onAllLinesLoaded and
     * LinesErrorCallback, 2 after five failed retries, and 0 after startSession resets it.
     */
    public MutableLiveData<Integer> connectState = new MutableLiveData<>(0), linesLoadState = new MutableLiveData<>(0);
    public MutableLiveData<String> tipText = new MutableLiveData<>(""), hintText = new MutableLiveData<>("");
    public MutableLiveData<ServiceContactBean> serviceContact = new MutableLiveData<>();

    /**
     * busy is raised only by onDisconnected when a reconnect is waiting. It is a separate value
     * from busyFlag, which setBusy writes.
     */
    public MutableLiveData<Boolean> busy = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    /**
     * When this is true and no pendingConfigs is held, connectPending moves on to the next line in
     * the rotation instead.
     */
    public MutableLiveData<Boolean> retryPending = new MutableLiveData<>(false);
    public MutableLiveData<Long> expireTime = new MutableLiveData<>();
    public MutableLiveData<Boolean> expired = new MutableLiveData<>();
    public MutableLiveData<Boolean> linesRequested = new MutableLiveData<>();
    public MutableLiveData<Long> remainingSeconds = new MutableLiveData<>();

    public MutableLiveData<Intent> intentEvent = new MutableLiveData<>();
    public VpnType vpnType = VpnType.V2RAY;

    /**
     * allLines holds every usable line. lineList is the subset the rotation draws from;
     * filterLines and selectLinesForRegion rebuild it from allLines and shuffle it.
     */
    public List<LineDetailInfoBean> lineList, allLines;
    /**
     * connectNextLine, connect(null) and connectFastLine share this index. Each of them wraps it
     * to 0 once it reaches lineList.size().
     */
    public int lineIndex = 0;
    /**
     * Remaining validity as sent by the server. Each 40-second countdown tick lowers it by 40 and
     * clamps it at 0.
     */
    public Long vipEndTime = 0L;
    public Disposable countdownDisposable;

    /**
     * disconnect sets this, and onDisconnected reads it and clears it, so it applies to one
     * disconnect only.
     */
    public Boolean autoReconnect = false;
    public boolean busyFlag = false;
    /**
     * True while a server fetch runs, so fetchLinesAsync won't start another. Every exit of
     * onAllLinesLoaded and LinesErrorCallback clears it.
     */
    public boolean fetchingLines = false;
    /**
     * Counts the retryFetchLines attempts since the last reset; the sixth call resets it to 0.
     */
    public int retryCount = 0;
    public boolean pollingEnabled = true;
    /**
     * Net count of offline polls used by checkAutoReconnect.
     */
    public int offlineCount = 0;
    /**
     * The timing interval checkRefreshInterval last saw. A change in the preference restarts its
     * countdown.
     */
    public int refreshIntervalSec = 0;
    /**
     * Steps left before checkRefreshInterval switches lines. It starts at refreshIntervalSec / 30.
     */
    public int refreshCountdown = 0;
    /**
     * Configs held by connectAfterDisconnect until onDisconnected and connectPending can use them.
     */
    public StartVpnConfigs pendingConfigs;

    public VpnViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        vpnCallback = new VpnCallback() {
            @Override
            public void onStarted() {
                // While connectState is 1, connect ignores new requests until another callback
                // changes the state.
                connectState.postValue(1);
                connected.postValue(false);
                connecting.postValue(true);
                String title = getApplication().getResources().getString(R.string.start_connect_vpn);
                statusText.postValue(title);
            }

            @Override
            public void onNotConnected(String state) {
                setBusy(false);
                connecting.postValue(false);
                connectState.postValue(-1);
                lineIp.postValue(" ");
                // An empty state only shows the failure text. tipText, canConnect and connected
                // keep their earlier values.
                if (StringUtils.isEmpty(state)) {
                    statusText.postValue("连接失败");
                    return;
                }
                String tip = getApplication().getResources().getString(R.string.connect_tips_click_to_connect);
                tipText.postValue(tip);
                String title = getApplication().getResources().getString(R.string.connect_vpn_fail);
                statusText.postValue(title);
                canConnect.postValue(true);
                connected.postValue(false);
            }

            @Override
            public void onConnected(String state) {
                setBusy(false);
                connecting.postValue(false);
                connectState.postValue(3);

                String title = getApplication().getResources().getString(R.string.connect_vpn_success);
                statusText.postValue(title);
                String tip = getApplication().getResources().getString(R.string.connect_tips_click_to_disconnect);
                tipText.postValue(tip);
                canConnect.postValue(false);
                connected.postValue(true);
            }

            @Override
            public void onAuthFailed() {
                setBusy(false);
                connecting.postValue(false);
                connectState.postValue(-1);
                String title = getApplication().getResources().getString(R.string.server_auth_fail);
                statusText.postValue(title);
            }

            @Override
            public void onDisconnected(String state) {
                connecting.postValue(false);
                // checkAutoReconnect compares against this exact text, so both strings must change
                // together.
                statusText.postValue("连接已断开");
                connected.postValue(false);
                connectState.postValue(-1);
                // A reconnect asked for through disconnect(true): the flag is cleared so later
                // disconnects don't reconnect. busy is raised only when configs or a retry are
                // waiting, and the busy observer then calls handleBusy.
                if (autoReconnect) {
                    autoReconnect = false;
                    StartVpnConfigs configs = pendingConfigs;
                    if (configs != null || retryPending.getValue()) {
                        busy.postValue(true);
                    }
                } else {
                    setBusy(false);
                }
            }

            @Override
            public void onConnecting() {
                // Handled as a failure: the flags are reset and the text is set that
                // checkAutoReconnect counts as offline.
                setBusy(false);
                connected.postValue(false);
                connecting.postValue(false);
                connectState.postValue(-1);
                statusText.postValue("连接的服务出现异常");
            }

            @Override
            public void onPrepareVpn(Intent intent) {
                // The intent is handed to the UI through intentEvent, and the UI starts it.
                intentEvent.postValue(intent);
            }
        };
        vpnManager = VpnManager.getInstance();
    }

    /**
     * Turns the server list into LineDetailInfoBean objects in allLines, then builds lineList for
     * the rotation. Every path ends with fetchingLines false, so a later fetchLinesAsync may run
     * again.
     */
    private void onAllLinesLoaded(final StartVpnConfigs configs, GetPagedIpLineDetailInfoListBean retInfo) {
        if (retInfo.outCome != null && retInfo.outCome.getErrNum() == 0) {
            List<IpLineDetailInfoBean> ipLineDetailInfoList = retInfo.ipLineDetailInfoList;
            // A null list posts -2 and an empty list posts -3. In both cases the lists from
            // earlier loads are kept.
            if (ipLineDetailInfoList == null) {
                Log.e(className, "retInfo ipLineDetailInfoList == null");
                linesLoadState.postValue(-2);
                fetchingLines = false;
                return;
            }
            int size = ipLineDetailInfoList.size();
            if (size == 0) {
                Log.e(className, "retInfo ipLineDetailInfoList == null");
                linesLoadState.postValue(-3);
                fetchingLines = false;
                return;
            }
            // New lists replace any earlier ones, so an observer never sees a half-built list
            // merged with old lines. lineList starts empty here.
            lineList = new ArrayList<>();
            allLines = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                IpLineDetailInfoBean ipLineDetailInfoBean = ipLineDetailInfoList.get(i);
                // Only lines with recommendedLevel 0 are kept. All other lines are left out of
                // both lists.
                if (ipLineDetailInfoBean.recommendedLevel == 0) {
                    LineDetailInfoBean lineDetailInfoBean = new LineDetailInfoBean();
                    lineDetailInfoBean.setLineID(ipLineDetailInfoBean.lineID);
                    lineDetailInfoBean.setLineIP(ipLineDetailInfoBean.lineIP);
                    lineDetailInfoBean.setLineName(ipLineDetailInfoBean.lineName);
                    lineDetailInfoBean.setRegionCode(ipLineDetailInfoBean.regionCode);
                    lineDetailInfoBean.setIspType(LineISPTypeEnum.fromValue(ipLineDetailInfoBean.ispType));
                    lineDetailInfoBean.setLineCategory(LineCategoryEnum.fromValue(ipLineDetailInfoBean.lineCategory));
                    lineDetailInfoBean.setStaticType(LineStaticTypeEnum.fromValue(ipLineDetailInfoBean.staticType));
                    lineDetailInfoBean.setSharedType(LineSharedTypeEnum.fromValue(ipLineDetailInfoBean.sharedType));
                    lineDetailInfoBean.setOpenVpnPort(ipLineDetailInfoBean.openVpnPort);
                    lineDetailInfoBean.setUpBandwidthLimit(ipLineDetailInfoBean.upBandwidth);
                    lineDetailInfoBean.setRegionName(ipLineDetailInfoBean.regionName);
                    allLines.add(lineDetailInfoBean);
                }
            }
            // selectLinesForRegion fills lineList only when auto-connect is on. Otherwise lineList
            // stays empty and the fallback below takes every line.
            if (configs != null) {
                selectLinesForRegion(configs);
            }
            // For example, with auto-connect off, 12 kept lines all go into lineList in a random
            // order.
            if (lineList.size() == 0) {
                lineList.addAll(allLines);
                Collections.shuffle(lineList); // 随机打乱顺序
            }
            linesLoadState.postValue(1);
        } else {
            // A missing outCome gives a fixed message. In both error cases the load state becomes
            // -1.
            final String errMsg = retInfo.outCome != null ? retInfo.outCome.getErrMsg() : "connect err!";
            Log.e(className, "onRequest all lines Error: " + errMsg);
            linesLoadState.postValue(-1);
        }
        fetchingLines = false;
    }

    /**
     * Runs on the thread that fetchLinesAsync starts and passes 50000 as the count to
     * loadPagedLineDetails. Results go to onAllLinesLoaded and failures go to LinesErrorCallback.
     */
    private void fetchAllLines(final StartVpnConfigs configs) {
        fetchingLines = true;
        model.loadPagedLineDetails(
                50000,
                retInfo -> onAllLinesLoaded(configs, retInfo),
                new LinesErrorCallback(this));
    }

    /**
     * Applies the user summary. It writes LiveData with setValue, so the callback must arrive on
     * the main thread. remainingSeconds and vipEndTime get the same value that the countdown then
     * lowers.
     */
    private void onUserBriefInfo(GetIpUserBriefInfoBean bean) {
        final IpUserBriefInfoBean info = bean.userBriefInfo;
        if (info != null) {
            final long expireTimeVal = info.vipEndTime;
            final long remainTraffic = (long) info.remainTraffic;
            TrafficUtils.saveTraffic(remainTraffic);
            final String expire = TimeUtil.formatTime(expireTimeVal);
            validityText.setValue(expire);
            vipEndTime = expireTimeVal;
            remainingSeconds.setValue(expireTimeVal);
            // An expiry at 0 or below stops any connection and raises expired.
            if (expireTimeVal <= 0) {
                disconnect(false);
                setExpired(true);
            }
            // The phone number is stored only when none is stored yet.
            boolean switchPhoneNumber = AppConfig.getPhoneNo() == null;
            if (switchPhoneNumber) {
                final String phoneNo = info.phoneNo;
                AppConfig.savePhoneNo(phoneNo);
            }
        } else {
            Log.e(className, "getIpUserBriefInfo fail:" + bean.outCome.getErrMsg());
        }
    }

    /**
     * Refreshes vipEndTime, so the next countdown tick continues from the server value instead of
     * the locally counted one. It also posts expireTime.
     */
    private void onExpireInfo(GetIpUserBriefInfoBean bean) {
        final IpUserBriefInfoBean info = bean.userBriefInfo;
        if (info != null) {
            final long expireTimeVal = info.vipEndTime;
            vipEndTime = expireTimeVal;
            expireTime.postValue(expireTimeVal);
        } else {
            Log.e(className, "getIpUserBriefInfo fail:" + bean.outCome.getErrMsg());
        }
    }

    /**
     * Checks a line's details and starts it. fallbackFast is true when connectFastLine called
     * this, so a refused or failed line hands over to the next line in the rotation. The caller's
     * configs object is filled in place and then started.
     */
    private void onLineDetailLoaded(boolean fallbackFast, final StartVpnConfigs configs, GetIpLineDetailInfoBean retInfo) {
        if (retInfo.outCome != null && retInfo.outCome.getErrNum() == 0) {

            // A line with staticType 3 is refused unless the member type is 3.
            if (AppConfig.getMemberType() != 3 && retInfo.ipLineDetailInfo.staticType == 3) {
                statusText.setValue("独享线路不可用，请重新选择！");
                setBusy(false);
                if (fallbackFast) connectFastLine();
                return;
            }

            final LineDialStatusTypeEnum dialStatusType = LineDialStatusTypeEnum.fromValue(retInfo.ipLineDetailInfo.dialStatusType);
            lineIp.setValue(retInfo.ipLineDetailInfo.lineIP);
            lineName.setValue(retInfo.ipLineDetailInfo.lineName);
            String title = "";
            // A line that reports Dialing is shown but not started, and busy is cleared. This path
            // does not fall back to another line.
            if (dialStatusType == LineDialStatusTypeEnum.Dialing) {
                title = getApplication().getResources().getString(R.string.is_dialing);
                statusText.setValue(title);
                setBusy(false);
                return;
            }

            // A config that arrives without a session id takes the stored one, which also updates
            // the caller's object.
            String sessionId = configs.getSessionID();
            if (sessionId == null) {
                sessionId = AppConfig.getSessionID();
                configs.setSessionID(sessionId);
            }

            // Copies the line's type, region, port, addresses and lineID into configs, so startVpn
            // gets a complete line config.
            configs.lineType = retInfo.ipLineDetailInfo.staticType;
            configs.setRegionCode(retInfo.ipLineDetailInfo.regionCode);
            configs.setRegionName(retInfo.ipLineDetailInfo.regionName);
            configs.setServerPort("" + retInfo.ipLineDetailInfo.openVpnPort);
            configs.setLineIp(retInfo.ipLineDetailInfo.lineIP);
            configs.setRelayIp(retInfo.ipLineDetailInfo.relayIP);
            configs.setLine(true);
            configs.setLineId(retInfo.ipLineDetailInfo.lineID);
            configs.setSupportDirectConnect(retInfo.ipLineDetailInfo.supportDirectConnect);

            startVpn(configs);
        } else {
            // An error outcome clears the shown IP and resets the name before the optional
            // fallback.
            lineIp.setValue("");
            lineName.setValue("选择线路");
            String title = getApplication().getResources().getString(R.string.line_useless_and_rechoose);
            statusText.setValue(title);
            if (fallbackFast) connectFastLine();
        }
    }

    /**
     * Starts the line that the region lookup returned. It builds a new config with isLine false
     * and takes the region code from the request. A result with a null lineIP changes nothing and
     * starts nothing.
     */
    private void onSpecificLineLoaded(final StartVpnConfigs configs, IpLinePcDisplayBean retInfo) {
        final int regionCode = configs.getRegionCode();
        if (retInfo.outCome != null && retInfo.outCome.getErrNum() == 0) {
            String lineIp = retInfo.ipLinePcDisplayInfo.lineIP;
            if (lineIp != null) {
                this.lineIp.setValue(lineIp);
                lineName.setValue(retInfo.ipLinePcDisplayInfo.lineName);

                String serverName = retInfo.ipLinePcDisplayInfo.lineName;
                String lineIP = retInfo.ipLinePcDisplayInfo.lineIP;
                String port = "" + retInfo.ipLinePcDisplayInfo.openVpnPort;
                StartVpnConfigs cfg = new StartVpnConfigs(serverName, lineIP, port, false);

                cfg.setRegionCode(regionCode);
                cfg.setLine(false);
                cfg.setLineId(retInfo.ipLinePcDisplayInfo.lineID);
                cfg.setSessionID(AppConfig.getSessionID());
                cfg.setRelayIp(retInfo.ipLinePcDisplayInfo.relayIP);
                cfg.setSupportRelay(retInfo.ipLinePcDisplayInfo.supportRelay);
                cfg.setSupportDirectConnect(retInfo.ipLinePcDisplayInfo.supportDirectConnect);


                startVpn(cfg);
            }
        } else {
            setBusy(false);
            // A missing outCome shows a fixed text; otherwise the server's error message is shown.
            String msg = retInfo.outCome != null ? retInfo.outCome.getErrMsg() : "connect faill";
            statusText.setValue(msg);
        }
    }

    /**
     * A login counts as successful only when the bean, its login info and outCome are present and
     * errNum is 0. Then the login data and password are stored and loginSuccess becomes true.
     * Otherwise a toast shows the server message or a fixed text, and loginSuccess becomes false.
     */
    private void onLoginResult(String password, GetUserLoginReturnInfoBean bean) {
        if (bean != null && bean.userLoginReturnInfo != null && bean.outCome != null && bean.outCome.getErrNum() == 0) {
            UserLoginReturnInfoBean userLoginReturnInfo = bean.userLoginReturnInfo;
            if (userLoginReturnInfo != null) {
                AppConfig.saveLoginInfo(userLoginReturnInfo);
                AppConfig.savePassword(password);
                loginSuccess.setValue(true);
                return;
            }
        }
        String msg = "访问登录接口错误";
        if (bean != null && bean.outCome != null) msg = bean.outCome.getErrMsg();
        Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
        loginSuccess.setValue(false);
    }

    /**
     * Rebuilds lineList from allLines for the saved connect type, then shuffles it. An
     * unrecognized type text keeps type 3. If lineList is null or empty, nothing is filtered and
     * lines are requested instead.
     */
    public void filterLines() {
        if (lineList != null && lineList.size() > 0) {
            // 3 = mixed, 2 = dynamic, 1 = static
            int type = 3;
            String typeStr = preferences.getString(AppConstants.connectTypeKey, "动静态混拨");
            if (typeStr.equals("动静态混拨")) {
                type = 3;
            } else if (typeStr.equals("动态混拨")) {
                type = 2;
            } else if (typeStr.equals("静态混拨")) {
                type = 1;
            }
            if (type == 3) {
                // Mixed mode copies allLines back only when the sizes differ. The list is still
                // shuffled below in either case.
                if (lineList.size() != allLines.size()) {
                    lineList.clear();
                    lineList.addAll(allLines);
                }
            } else {
                if (type == 2) {
                    lineList.clear();
                    for (LineDetailInfoBean item : allLines) {
                        if (item.getStaticType().getValue() == 2) {
                            lineList.add(item);
                        }
                    }
                } else {
                    lineList.clear();
                    for (LineDetailInfoBean item : allLines) {
                        if (item.getStaticType().getValue() == 1) {
                            lineList.add(item);
                        }
                    }
                }
            }
            // If no line has the wanted type, every line is used, so the rotation is never left
            // empty while allLines has lines.
            if (lineList.size() <= 0) {
                lineList.addAll(allLines);
            }

            Collections.shuffle(lineList); // 随机打乱顺序
        } else {
            setLinesRequested(true);
        }
    }

    /**
     * Rebuilds lineList for auto-connect and does nothing unless the auto-connect preference is on
     * and allLines exists. Member types up to 2 are filtered by cycle model and region: model 1
     * takes all regions, model 2 takes the same two-digit region prefix, and any other model takes
     * the exact region. Type 2 honors the connect type; lower types take only staticType 1 lines.
     * Higher member types take every line.
     */
    public final void selectLinesForRegion(StartVpnConfigs configs) {
        if (!preferences.getBoolean(AppConstants.autoConnectKey, false) || allLines == null)
            return;

        if (lineList == null) lineList = new ArrayList<>();
        final int lineLevel = AppConfig.getMemberType();
        List<LineDetailInfoBean> list = new ArrayList<>();
        final int cycleModel = preferences.getInt(AppConstants.cycleModelKey, 1);
        final String selectedType = preferences.getString(AppConstants.connectTypeKey, "动静态混拨");
        int type;
        if (selectedType.equals("动静态混拨")) {
            type = 3;
        } else if (selectedType.equals("动态混拨")) {
            type = 2;
        } else {
            type = 1;
        }
        // Member types above 2 skip all filtering further down.
        if (lineLevel <= 2) {
            if (cycleModel == 1) {
                if (lineLevel == 2) {
                    if (type == 3) {
                        list.addAll(allLines);
                    } else {
                        if (type == 2 || type == 1) {
                            for (LineDetailInfoBean item : allLines) {
                                if (item.getStaticType().getValue() == type) {
                                    list.add(item);
                                }
                            }
                        }
                    }
                } else {
                    for (LineDetailInfoBean lineDetailInfoBean : allLines) {
                        if (lineDetailInfoBean.getStaticType().getValue() == 1) {
                            list.add(lineDetailInfoBean);
                        }
                    }
                }
            } else {
                if (cycleModel == 2) {
                    // match lines whose region code starts with the same two digits
                    String regionPrefix = "1";
                    try {
                        regionPrefix = Integer.toString(configs.getRegionCode()).substring(0, 2);
                    } catch (Exception ex) {
                    }
                    for (LineDetailInfoBean lineDetailInfoBean : allLines) {
                        String linePrefix = "2";
                        try {
                            linePrefix = Integer.toString(lineDetailInfoBean.getRegionCode()).substring(0, 2);
                        } catch (Exception ex) {
                        }
                        if (linePrefix.equals(regionPrefix)) {
                            if (lineLevel == 2) {
                                if (type == 3) {
                                    list.add(lineDetailInfoBean);
                                } else {
                                    if (type == 2 || type == 1) {
                                        if (lineDetailInfoBean.getStaticType().getValue() == type) {
                                            list.add(lineDetailInfoBean);
                                        }
                                    }
                                }
                            } else {
                                if (lineDetailInfoBean.getStaticType().getValue() == 1) {
                                    list.add(lineDetailInfoBean);
                                }
                            }
                        }
                    }
                } else {
                    // match lines of exactly the same region
                    int regionCode = configs.getRegionCode();
                    for (LineDetailInfoBean item : allLines) {
                        if (item.getRegionCode() == regionCode) {
                            if (lineLevel == 2) {
                                if (type == 3) {
                                    list.add(item);
                                } else {
                                    if (type == 2 || type == 1) {
                                        if (item.getStaticType().getValue() == type) {
                                            list.add(item);
                                        }
                                    }
                                }
                            } else {
                                if (item.getStaticType().getValue() == 1) {
                                    list.add(item);
                                }
                            }
                        }
                    }
                }
            }
            // If the region filter found nothing, the same type rules are applied again without
            // the region condition.
            if (list.size() <= 0) {
                if (lineLevel == 2) {
                    if (type == 3) {
                        list.addAll(allLines);
                    } else {
                        if (type == 2 || type == 1) {
                            for (LineDetailInfoBean item : allLines) {
                                if (item.getStaticType().getValue() == type) {
                                    list.add(item);
                                }
                            }
                        }
                    }
                } else {
                    for (LineDetailInfoBean lineDetailInfoBean : allLines) {
                        if (lineDetailInfoBean.getStaticType().getValue() == 1) {
                            list.add(lineDetailInfoBean);
                        }
                    }
                }
            }
            lineList.clear();
            lineList.addAll(list);
        } else {
            // For member types above 2, every line is rotated.
            lineList.clear();
            lineList.addAll(allLines);
        }

        // If even the fallback is empty, every line is used anyway.
        if (lineList.size() <= 0) {
            lineList.addAll(allLines);
        }
        Collections.shuffle(lineList); // 随机打乱顺序
    }

    public final void showNotConnectedTip() {
        String title = getApplication().getResources().getString(R.string.connect_vpn_not_connect);
        statusText.setValue(title);
        String tip = getApplication().getResources().getString(R.string.connect_tips_choose_toutes);
        tipText.setValue(tip);
    }

    /**
     * Fetches the line's details and continues in onLineDetailLoaded. With autoNext, request
     * errors and synchronous exceptions also call connectFastLine, which takes the next index, so
     * each failing line passes to the next one.
     */
    public final void connectLine(StartVpnConfigs configs, boolean autoNext) {
        lineName.setValue(configs.getServerName());

        try {
            model.loadLineDetail(configs.getLineId(), retInfo -> onLineDetailLoaded(autoNext, configs, retInfo),
                    new ErrorCallback() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (autoNext) connectFastLine();
                            e.printStackTrace();
                            Log.e("loginUser", "获取线路详细信息异常：" + e.getMessage());
                        }
                    });
        } catch (Exception ex) {
            if (autoNext) connectFastLine();
            Log.e(className, "startConnectDetailIp fail:" + ex.getMessage());
            ex.printStackTrace();
            setBusy(false);
        }
    }

    /**
     * Final step before VpnManager: it adds UDP, the stored user name and password, and the VMESS
     * type. It saves the configs under "regionKey" before starting and passes the notLinkNoNet
     * preference to the start call.
     */
    public final void startVpn(StartVpnConfigs configs) {
        configs.setUseUdp(true);
        connecting.postValue(true);
        configs.setUserName(AppConfig.getUserName());
        configs.setLineIp(configs.getLineIp());
        configs.setPassword(AppConfig.getPassword());
        configs.setV2Type(V2UserConfigType.VMESS);

        preferences.put("regionKey", configs);
        boolean notLinkNoNet = preferences.getBoolean(AppConstants.notLinkNoNetKey, false);
        vpnManager.startVpn(vpnType, configs, notLinkNoNet);
    }

    public void connectNextLine() {
        if (lineList != null && lineList.size() > 0) {
            StartVpnConfigs configs = new StartVpnConfigs();
            // 通过configs.isLine判断是来源于快速链接或默认链接还是查询链接
            if (lineIndex >= lineList.size()) {
                lineIndex = 0;
            }
            configs.setLine(true);
            configs.setLineId(lineList.get(lineIndex).getLineID());
            lineIndex += 1;

            connect(configs);
        } else {
            // An empty or missing rotation asks the UI to load lines instead.
            setLinesRequested(true);
        }
    }

    /**
     * Stops the countdown subscription, if any, and drops the reference so a later startCountdown
     * begins fresh.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Refused while connected, and ignored while connectState is 1, the state onStarted sets. A
     * null config takes the next line in rotation, and a config that isn't a line goes through the
     * region lookup.
     */
    public void connect(StartVpnConfigs configs) {
        if (connected.getValue()) {
            statusText.setValue("连接尚未断开");
            return;
        }
        if (connectState.getValue() == 1) return;
        // Clears a leftover connecting flag before a new attempt. startVpn sets it again once a
        // config is ready.
        connecting.postValue(false);

        if (configs == null) {
            if (lineList != null && lineList.size() > 0) {
                StartVpnConfigs cfg = new StartVpnConfigs();
                // 通过configs.isLine判断是来源于快速链接或默认链接还是查询链接
                if (lineIndex >= lineList.size()) {
                    lineIndex = 0;
                }
                cfg.setLine(true);
                cfg.setLineId(lineList.get(lineIndex).getLineID());
                lineIndex += 1;

                connectLine(cfg, false);
            } else {
                setLinesRequested(true);
            }
        } else {
            if (!configs.isLine()) {
                connectSpecificLine(configs);
            } else {
                connectLine(configs, false);
            }
        }
    }

    /**
     * Runs whatever waited for a disconnect. pendingConfigs takes priority and is cleared after
     * use. Otherwise a pending retry is cleared and the next line is tried.
     */
    public void connectPending() {
        if (pendingConfigs != null) {
            connect(pendingConfigs);
            pendingConfigs = null;
        } else if (retryPending.getValue()) {
            retryPending.postValue(false);
            connectNextLine();
        }
    }

    public void resetConnecting() {
        connecting.setValue(false);
    }

    /**
     * Logs in with the given credentials and reports the result through onLoginResult. Request
     * errors are only logged, and loginSuccess stays unchanged.
     */
    public void loginUser(String username, String pwd) {
        model.login(username, pwd, BrandConfig.getBrandType(), false, ret -> onLoginResult(pwd, ret),
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Log.e("onError", "尝试自动登录异常：" + e.getMessage());
                    }
                });
    }

    public MutableLiveData<Long> getExpireTime() {
        return expireTime;
    }

    /**
     * Stops the VPN only when vpnManager exists and connected is true, and records whether
     * onDisconnected should reconnect. It returns whether a stop was issued; callers that get
     * false connect at once instead of waiting.
     */
    public boolean disconnect(boolean autoReconnect) {
        boolean issued = false;
        if (vpnManager != null && connected.getValue()) {
            statusText.setValue("正在断开连接");
            connecting.postValue(true);
            vpnManager.stopVpn(vpnType);
            this.autoReconnect = autoReconnect;
            issued = true;
        }
        return issued;
    }

    public void cleanupVpn() {
        vpnManager.release(getApplication(), vpnType);
    }

    /**
     * Each call while disconnected with one of the two failure texts adds one, and any other call
     * takes one back, never below 0. Two net offline calls reset the count and raise loginSuccess.
     * The comparison uses the literal texts set in onDisconnected and onConnecting, so those
     * strings must stay identical.
     */
    public void checkAutoReconnect() {
        // Example: polls of offline, online, offline give counts 1, 0, 1. Two offline polls in a
        // row reach 2 and raise loginSuccess.
        if (!pollingEnabled) return;
        final String status = statusText.getValue();
        if (!connected.getValue() && (status.equals("连接已断开") || status.equals("连接的服务出现异常"))) {
            offlineCount += 1;
        } else {
            if (offlineCount > 0) offlineCount -= 1;
            else offlineCount = 0;
        }
        if (offlineCount >= 2) {
            offlineCount = 0;
            loginSuccess.setValue(true);
        }
    }

    /**
     * Ticks every 40 seconds on the main thread and lowers vipEndTime by 40, clamped at 0. For
     * example, 100 becomes 60, then 20, then 0. Each call replaces countdownDisposable, and
     * cancelCountdown disposes the current one.
     */
    public void startCountdown() {
        countdownDisposable = Observable.interval(
                        40,
                        TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long count) {
                        vipEndTime -= 40;
                        if (vipEndTime == 0 || vipEndTime < 0) {
                            vipEndTime = 0L;
                        }
                        onCountdownTick(vipEndTime);
                        remainingSeconds.setValue(vipEndTime);
                    }
                });
    }

    /**
     * The line load state; a negative value is a failed load, which Home retries.
     */
    public MutableLiveData<Integer> getLinesLoadState() {
        return linesLoadState;
    }

    /**
     * Starts a server fetch on a new thread only when no lines are loaded and no fetch is marked
     * as running.
     */
    public void fetchLinesAsync(StartVpnConfigs configs) {
        if (allLines == null && !fetchingLines) {
            new Thread(() -> fetchAllLines(configs)).start();
        }
    }

    public MutableLiveData<Boolean> getConnecting() {
        return connecting;
    }

    /**
     * Shows the config's IP and name, with a default name when none is set, and picks the status
     * and tip texts from connected.
     */
    public final void updateConnectTips(StartVpnConfigs configs) {
        lineIp.setValue(configs.getLineIp());
        lineName.setValue(configs.getServerName() == null ? "选择线路" : configs.getServerName());
        String connectedTitle = getApplication().getResources().getString(R.string.connect_vpn_success);
        String notConnectedTitle = getApplication().getResources().getString(R.string.connect_vpn_not_connect);
        boolean isConnect = this.connected.getValue();
        statusText.setValue(!isConnect ? notConnectedTitle : connectedTitle);
        String connectAction = getApplication().getResources().getString(R.string.connect_tips_click_to_connect);
        String disconnectAction = getApplication().getResources().getString(R.string.connect_tips_click_to_disconnect);
        tipText.setValue(isConnect ? disconnectAction : connectAction);
    }

    /**
     * Calls 1 to 5 each start a fetch. The sixth call resets the counter, sets the load state to 2
     * and fetches nothing.
     */
    public void retryFetchLines(StartVpnConfigs configs) {
        if (retryCount < 5) {
            retryCount += 1;
            fetchLinesAsync(configs);
        } else {
            retryCount = 0;
            linesLoadState.setValue(2);
            Log.e(className, "get all lines fail 5 times, stop");
        }
    }

    public MutableLiveData<String> getValidityText() {
        return validityText;
    }

    public MutableLiveData<Boolean> getConnected() {
        return connected;
    }

    public MutableLiveData<Integer> getConnectState() {
        return connectState;
    }

    public MutableLiveData<Boolean> getBusy() {
        return busy;
    }

    public MutableLiveData<Boolean> getLinesRequested() {
        return linesRequested;
    }

    public MutableLiveData<Boolean> getExpired() {
        return expired;
    }

    public MutableLiveData<String> getLineIp() {
        return lineIp;
    }

    public MutableLiveData<String> getLineName() {
        return lineName;
    }

    public MutableLiveData<String> getStatusText() {
        return statusText;
    }

    /**
     * Runs on each countdown tick. Under 300 remaining, the expiry is fetched again on every tick.
     * At 0 or below, the VPN disconnects and expired is raised once. Otherwise expired is cleared
     * and the timed line switch is counted down.
     */
    public void onCountdownTick(Long remainTime) {
        String text = TimeUtil.formatTime(remainTime);
        getValidityText().setValue(text);
        if (remainTime < 300) {
            fetchUserExpire();
        }
        if (remainTime <= 0) {
            disconnect(false);
            if (!expired.getValue()) {
                setExpired(true);
            }
        } else {
            if (getExpired().getValue()) {
                setExpired(false);
            }
            checkRefreshInterval();
        }
    }

    /**
     * Fills allLines from the database when it is empty or when forceDB is set. If the database
     * has no rows, the lists and the load state stay as they were. A non-null configs triggers
     * selectLinesForRegion once, and doSelectLinesForRegion is cleared so the later call doesn't
     * repeat it.
     */
    public void loadLines(final StartVpnConfigs configs, boolean doSelectLinesForRegion, boolean forceDB) {
        if (allLines == null || allLines.size() <= 0 || forceDB) {
            try {
                List<LineDetailInfoBean> list = ProxyDatabase.getInstance(getApplication()).getDaoSession().getLineDetailInfoBeanDao().loadAll();
                if (list.size() > 0) {
                    if (lineList == null) lineList = new ArrayList<>();
                    allLines = new ArrayList<>();
                    allLines.addAll(list); // 从数据库获得服务线路
                    if (configs != null) {
                        selectLinesForRegion(configs);
                        doSelectLinesForRegion = false;
                    }
                    // If no region-filtered lines were found, lineList falls back to all lines in
                    // a random order.
                    if (lineList.size() <= 0) {
                        lineList.addAll(allLines);
                        Collections.shuffle(lineList); // 随机打乱顺序
                    }
                    linesLoadState.postValue(1);
                }
            } catch (Exception ex) {
                // Database errors are only printed, and the lines stay as they were.
                ex.printStackTrace();
            }
        }
        if (doSelectLinesForRegion && configs != null) {
            selectLinesForRegion(configs);
        }
    }

    /**
     * Starts the countdown before the summary request. The ticks therefore run from the current
     * vipEndTime even if the request fails.
     */
    public void fetchUserBrief() {
        startCountdown();
        model.loadUserBriefInfo(bean -> onUserBriefInfo(bean),
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Log.e("onError", "获取用户剩余时间异常：" + e.getMessage());
                    }
                });
    }


    public Long getVipEndTime() {
        return vipEndTime;
    }

    /**
     * Call order for a new session: the rotation and flags are reset, lines are read from the
     * database, the VPN service is started with vpnCallback, and the user summary and countdown
     * begin. Then the tips are shown and a missing session id is filled in.
     */
    public void startSession(final StartVpnConfigs configs) {
        lineIndex = 0;
        fetchingLines = false;
        lineList = null;
        setExpired(false);
        linesLoadState.setValue(0);
        // forceDB reloads the lines even if some are held. Region selection happens inside
        // loadLines only when configs is not null.
        loadLines(configs, false, true);

        vpnManager.start(getApplication(), vpnType, vpnCallback);

        fetchUserBrief();

        // Config tips are shown only when not connected. When connected, or with no config, the
        // not-connected texts are shown.
        if (configs != null && !connected.getValue()) {
            updateConnectTips(configs);
        } else {
            showNotConnectedTip();
        }

        if (configs != null && configs.getSessionID() == null) {
            String sessionId = AppConfig.getSessionID();
            configs.setSessionID(sessionId);
        }
    }

    /**
     * Switches to the next line on a timer while auto-connect is on and the interval is positive.
     * With no rotation yet, it requests lines only when no load has happened, that is, when the
     * load state is 0.
     */
    public void checkRefreshInterval() {
        boolean autoConnect = preferences.getBoolean(AppConstants.autoConnectKey, false);
        if (!autoConnect) return;
        int timingInterval = preferences.getInt(AppConstants.timingConnectKey, 60);
        if (timingInterval <= 0) return;
        if (lineList == null) {
            if (linesLoadState.getValue() == 0) {
                setLinesRequested(true);
            }
            return;
        }

        // counted in 30-second steps
        if (timingInterval != refreshIntervalSec) {
            refreshIntervalSec = timingInterval;
            refreshCountdown = timingInterval / 30;
        } else {
            refreshCountdown -= 1;
            if (refreshCountdown <= 0) {
                refreshCountdown = refreshIntervalSec / 30;
                connectFastLine();
            }
        }
    }

    public void setPollingEnabled(boolean enabled) {
        this.pollingEnabled = enabled;
    }

    /**
     * Writes only busyFlag; the busy LiveData is not touched.
     */
    public void setBusy(boolean busy) {
        this.busyFlag = busy;
    }

    public MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public void setLinesRequested(boolean requested) {
        this.linesRequested.postValue(requested);
    }

    public void setExpired(boolean expired) {
        this.expired.postValue(expired);
    }

    public void setRetryPending(boolean pending) {
        this.retryPending.postValue(pending);
    }

    public MutableLiveData<Boolean> getRetryPending() {
        return retryPending;
    }

    public void setVipEndTime(long endTime) {
        this.vipEndTime = endTime;
    }

    public MutableLiveData<Intent> getIntentEvent() {
        return intentEvent;
    }

    /**
     * Reconnects to the next line. When not connected it connects at once. Otherwise it
     * disconnects with reconnect on but leaves pendingConfigs unset, so onDisconnected raises busy
     * only if retryPending or an earlier pendingConfigs is set.
     */
    public void connectDefault() {
        boolean disconnecting = disconnect(true);
        if (!disconnecting) {
            // 立即重连
            connectNextLine();
        }
    }

    /**
     * Like connectNextLine but marks the config isFast and calls connectLine with autoNext, so
     * refused or failing lines keep moving through the rotation. It skips the guards in connect.
     */
    public void connectFastLine() {
        if (lineList != null && lineList.size() > 0) {
            StartVpnConfigs configs = new StartVpnConfigs();
            configs.isFast = true;

            // 通过configs.isLine判断是来源于快速链接或默认链接还是查询链接
            if (lineIndex >= lineList.size()) {
                lineIndex = 0;
            }
            configs.setLine(true);
            configs.setLineId(lineList.get(lineIndex).getLineID());
            lineIndex += 1;

            connecting.postValue(false);
            connectLine(configs, true);
        } else {
            setLinesRequested(true);
        }
    }

    public MutableLiveData<Long> getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * The connect button turns while a connect or disconnect is under way.
     */
    public MutableLiveData<Boolean> getButtonAnimating() {
        return connecting;
    }

    /**
     * busy is raised by onDisconnected when a reconnect waits; this runs it.
     */
    public void handleBusy() {
        connectPending();
    }

    /**
     * Before Home goes back to the login screen: the next start does not log in by itself.
     */
    public void clearLoginInfo() {
        preferences.putBoolean("AutoLogin", false);
    }

    /**
     * Fetches only the expiry and passes it to onExpireInfo. Errors are logged.
     */
    public void fetchUserExpire() {
        model.loadUserBriefInfo(bean -> onExpireInfo(bean),
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Log.e("onError", "获取用户过期时间异常：" + e.getMessage());
                    }
                });
    }

    /**
     * The logout request is sent first, then a disconnect without reconnect, which does nothing
     * when not connected.
     */
    public void logout() {
        logoutUser();
        disconnect(false);
    }

    public void logoutUser() {
        Log.e(className, "logoutUser: start logout user");
        // The result goes to onLogoutResult; request errors are only logged.
        model.logout(bean -> onLogoutResult(bean),
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Log.e("onError", "用户登出异常：" + e.getMessage());
                    }
                });
    }

    public static void onLogoutResult(OutComeBean bean) {
        // the logout result is not used
    }

    /**
     * Handles a connect request from the UI. A stale connecting state is cleared first.
     * isRefreshLine forces a database reload, and region selection runs either way. With
     * connectIme, the current connection is dropped before the new one starts.
     */
    public void onConnectRequest(StartVpnConfigs configs) {
        if (connecting.getValue()) {
            connecting.postValue(false);
            statusText.postValue("连接已断开");
        }
        boolean forceReload = configs != null && configs.isRefreshLine;
        loadLines(configs, true, forceReload);
        if (configs != null && configs.connectIme) {
            connectAfterDisconnect(configs);
        } else {
            connect(configs);
        }
    }

    /**
     * Connects at once when nothing was connected. Otherwise it keeps the configs for
     * connectPending, which runs after onDisconnected raises busy.
     */
    public void connectAfterDisconnect(StartVpnConfigs configs) {
        boolean disconnecting = disconnect(true);
        if (!disconnecting) {
            // 立即重连
            connect(configs);
        } else {
            pendingConfigs = configs;
        }
    }

    /**
     * Asks the server for a random line in the config's region and continues in
     * onSpecificLineLoaded. Request errors are only logged, and no other line is tried.
     */
    public final void connectSpecificLine(StartVpnConfigs configs) {
        model.loadRandomLineInRegion(configs.getRegionCode(), bean -> onSpecificLineLoaded(configs, bean),
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Log.e("onError", "获取特定线路异常：" + e.getMessage());
                    }
                });
    }
}
