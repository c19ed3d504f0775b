package app.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;

import app.core.ApiRepository;
import app.core.AppConstants;
import prefs.SpHelper;

/**
 * The settings screen (SetActivity, layout activity_set). The six switches are bound both ways by
 * SettingsActivityBinding through the getters below, and SetActivity reports them through the
 * setters; loadSettings fills them from the preferences VpnViewModel and HomeFragment
 * read, and saveSettings writes them back.
 */
public class SettingsViewModel extends BaseViewModel<ApiRepository> {

    public SpHelper proxySp = SpHelper.getInstance("ip_proxy_sp");

    public MutableLiveData<Boolean> timingConnect = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> autoConnect = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> proxyEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> staticMode = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> dynamicMode = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> sharedMode = new MutableLiveData<>(false);

    /**
     * 1 static, 2 dynamic, 3 shared, as SetActivity passes it; kept as the cycle model.
     */
    public int dialMode = 1;

    public SettingsViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * Reads the stored settings into the switches.
     */
    public void loadSettings() {
        timingConnect.setValue(proxySp.getBoolean(AppConstants.actSwitchConnectKey, false));
        autoConnect.setValue(proxySp.getBoolean(AppConstants.autoConnectKey, false));
        proxyEnabled.setValue(proxySp.getBoolean(AppConstants.notLinkNoNetKey, false));
        dialMode = proxySp.getInt(AppConstants.cycleModelKey, 1);
        staticMode.setValue(dialMode == 1);
        dynamicMode.setValue(dialMode == 2);
        sharedMode.setValue(dialMode == 3);
    }

    /**
     * Stores the switches and the dial mode.
     */
    public void saveSettings() {
        proxySp.putBoolean(AppConstants.actSwitchConnectKey, Boolean.TRUE.equals(timingConnect.getValue()));
        proxySp.putBoolean(AppConstants.autoConnectKey, Boolean.TRUE.equals(autoConnect.getValue()));
        proxySp.putBoolean(AppConstants.notLinkNoNetKey, Boolean.TRUE.equals(proxyEnabled.getValue()));
        proxySp.putInt(AppConstants.cycleModelKey, dialMode);
    }

    public void setTimingConnect(boolean checked) {
        timingConnect.setValue(checked);
    }

    public void setAutoConnect(boolean checked) {
        autoConnect.setValue(checked);
    }

    public void setProxyEnabled(boolean checked) {
        proxyEnabled.setValue(checked);
    }

    public void setDialMode(int mode) {
        dialMode = mode;
    }

    /**
     * The timed-reconnect switch (SetActivity's cbTimingConnect).
     */
    public MutableLiveData<Boolean> getTimingConnect() {
        return timingConnect;
    }

    /**
     * The auto-connect switch (cbAutoConnect).
     */
    public MutableLiveData<Boolean> getAutoConnect() {
        return autoConnect;
    }

    /**
     * The proxy switch (cbEnableProxy).
     */
    public MutableLiveData<Boolean> getProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * The static-mode radio (radioStatic).
     */
    public MutableLiveData<Boolean> getStaticMode() {
        return staticMode;
    }

    /**
     * The dynamic-mode radio (radioDynamic).
     */
    public MutableLiveData<Boolean> getDynamicMode() {
        return dynamicMode;
    }

    /**
     * The shared-mode radio (radioShared).
     */
    public MutableLiveData<Boolean> getSharedMode() {
        return sharedMode;
    }
}
