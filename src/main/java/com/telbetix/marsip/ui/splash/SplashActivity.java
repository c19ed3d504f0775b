/*
 * Launch screen that decides where the user goes next. When the view model reports a reachable
 * network an update check runs, and its result either opens a download dialog or calls
 * enterGuideOrCheck. That method sends first-time users to the guide and others, after a
 * write-settings permission step on API 23, to enterNextPage. enterNextPage either logs in with
 * saved credentials through the view model, whose observed result opens the main or login screen,
 * or goes straight to login. The navigated flag, the loading disposable and the preferences read
 * in onCreate are shared by all these steps.
 */
package com.telbetix.marsip.ui.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.SoftVersionInfoBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.UserLoginReturnInfoBean;
import com.telbetix.marsip.ui.guide.GuideActivity;
import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.main.MainActivity;

import java.util.Date;
import java.util.UUID;

import app.core.AppConstants;
import app.core.ViewModelFactory;
import disposable.Disposable;
import prefs.SpHelper;
import util.Md5Util;
import app.version.AppUpdateChecker;
import viewmodel.SplashViewModel;

public class SplashActivity extends BaseMvvmActivity<ViewDataBinding, SplashViewModel> {

    /**
     * Counts null update results; after the third one the splash stops retrying and moves on.
     */
    public int retryCount = 0;
    public int tickCount = 0;
    public boolean isFirst;
    /**
     * Incremented on each onResume; navigation from onResume begins only at the third call.
     */
    public int resumeCount = 0;
    /**
     * Set once this screen has started another screen, so enterNextPage then only finishes instead
     * of opening the login screen a second time.
     */
    public boolean navigated = false;
    public boolean started = false;
    public boolean rememberPwd;
    public boolean autoLogin;
    /**
     * Loading indicator handle; dismissLoading disposes it only when set and not yet disposed, so
     * calling it repeatedly does nothing more.
     */
    public Disposable loadingDialog;
    public SpHelper prefs;
    public AppUpdateChecker updateChecker = new AppUpdateChecker();

    @Override
    public SplashViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(SplashViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only on Android 6, the one level where checkWriteSettings asks for the write-settings
        // permission.
        if (Build.VERSION.SDK_INT == 23 || Build.VERSION.RELEASE == "6.0" || Build.VERSION.RELEASE == "6.0.1") {
            switch (requestCode) {
                // 来自write settings权限管理页的结果
                case 2:
                    if (Settings.System.canWrite(this)) {
                        Log.i("", "onActivityResult write settings granted");
                        enterNextPage();
                    } else {
                        Toast.makeText(this, "无法获取当前系统的设置权限", Toast.LENGTH_LONG).show();
                        Log.e("error", "无法获取当前系统的设置权限");
                    }
                    break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the network check whose result drives the update check observed in
        // initViewObservable.
        viewModel.checkNetwork();
        navigated = false;
        prefs = SpHelper.getInstance("ip_proxy_sp");
        isFirst = prefs.getBoolean("isFirst", true);
        rememberPwd = prefs.getBoolean("rememberPwd", false);
        autoLogin = prefs.getBoolean("AutoLogin", false);
        String deviceId = prefs.getString(AppConstants.deviceIdSaveKey, "");
        // A stored id of at least 32 characters is reused; otherwise a new one is hashed from the
        // current time and a random UUID and saved, so later launches keep the same id.
        if (deviceId != "" && deviceId.length() >= 32) {
            AppConstants.deviceId = deviceId;
        } else {
            Date date = new Date(); // 此处空着不设置默认就是当前的时期
            String s = date.getTime() + "clent" + UUID.randomUUID().toString();
            AppConstants.deviceId = Md5Util.md5(s);
            prefs.putString(AppConstants.deviceIdSaveKey, AppConstants.deviceId);
        }
        Log.e("deviceID","初始化设备id是：" + AppConstants.deviceId);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Lets the layout extend into the display cutout on the short edges, a setting
            // available from API 28.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }


        // When this activity is not the root of its task, for example when the launcher brings it
        // up over a running task, it closes at once instead of running the flow again.
        if (!isTaskRoot()) {
            dismissLoading();
            finish();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        // Example: the first resume makes resumeCount 1 and the second makes it 2, and neither
        // navigates; from the third on, each resume dismisses loading and enters the flow again.
        if (resumeCount > 2) {
            dismissLoading();
            enterGuideOrCheck(isFirst);
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null && !loadingDialog.isDisposed()) {
            loadingDialog.dispose();
        }
    }

    public void enterNextPage() {
        // Both flags must be set to log in automatically; the login result observer then picks the
        // next screen.
        if (autoLogin && rememberPwd) {
            autoLoginWithSaved();
        } else {
            if (!navigated) {
                navigated = true;
                navigateTo(LoginActivity.class);
                finish();
            } else {
                finish();
            }
        }
    }

    public final void enterGuideOrCheck(boolean first) {
        if (first) {
            navigated = true;
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
            finish();
        } else {
            checkWriteSettings();
        }
    }


    public final void requestWriteSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            Uri selfPackageUri = Uri.parse("package:" + this.getPackageName());
            intent.setData(selfPackageUri);
            // If no settings screen can handle the intent the permission is skipped and the flow
            // continues.
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivityForResult(intent, 2);
            } else {
                Toast.makeText(this, "无法打开设置权限界面", Toast.LENGTH_LONG).show();
                enterNextPage();
            }
        } catch (ActivityNotFoundException e) {
            Log.e("error", "====启动设置界面获取设置权限出错");
        }
    }

    public final void checkWriteSettings() {
        // The permission is asked for only on API 23 when not yet granted; every other case goes
        // straight on.
        if (Build.VERSION.SDK_INT == 23 && !Settings.System.canWrite(this)) {
            requestWriteSettings();
        } else {
            enterNextPage();
        }
    }

    public final void autoLoginWithSaved() {
        String account = prefs.getString("userName", "");
        String pass = prefs.getString("userPwd", "");
        // Credentials and the loginRecycle flag come from the same preferences file read in
        // onCreate.
        boolean loginRecycle = prefs.getBoolean("loginRecycle", false);
        viewModel.login(account, pass, loginRecycle);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getNetworkState().observe(this, networkReachable -> {
            // Without network the check is started again and a message shown; the update check
            // waits for a reachable result.
            if (!networkReachable) {
                viewModel.checkNetwork();
                Toast.makeText(getApplication(), "无网络或者网络缓慢，请检查网络！", Toast.LENGTH_LONG).show();
                return;
            }

            updateChecker.checkUpdate(viewModel.getUpdateSource(), false);
        });

        viewModel.getLoginResult().observe(this, bean -> {
            dismissLoading();
            navigated = true;
            // A non-null result opens the main screen and null falls back to the login screen;
            // either way the splash finishes.
            if (bean != null) {
                startActivity(new Intent(getApplication(), MainActivity.class));
            } else {
                navigateTo(LoginActivity.class);
            }
            finish();
        });

        updateChecker.getSoftwareInfoLiveData().observe(this, soft -> {
            boolean needEnter = false;
            if (soft != null) {
                if (soft.getOutCome().getErrNum() == 0) {
                    SoftVersionInfoBean info = soft.getSoftVersionInfo();
                    if (info != null) {
                        int potentialVersion = info.getNewestVersion();
                        int hasIgnoreAppVersion = prefs.getInt("hasIgnoreAppVersion", 0);
                        // An update is offered only for versions above 1049 that the user has not
                        // ignored. Example: newest 1052, ignored 1051 and lowest limit 1040 give
                        // an optional dialog with a listener; a lowest limit of 1052 makes it
                        // mandatory with no listener. Offering returns here, so further navigation
                        // then depends on the dialog buttons.
                        if (potentialVersion > 1049 && potentialVersion > hasIgnoreAppVersion) {
                            boolean mandatory = potentialVersion == info.getLowestVersionLimit();
                            UpdateDialogListener listener = mandatory ? null : new UpdateDialogListener();
                            updateChecker.downloadApk(this, listener, potentialVersion, info.getNewestVersionName(),
                                    info.getDownloadURL(), info.getDescription(), mandatory);
                            return;
                        } else {
                            needEnter = true;
                        }
                    } else {
                        needEnter = true;
                    }
                } else {
                    needEnter = true;
                }
            } else {
                // A null result is retried: counts 1 and 2 trigger another check, and the third
                // null result moves on without an update.
                retryCount++;
                if (retryCount < 3) {
                    updateChecker.checkUpdate(viewModel.getUpdateSource(), false);
                } else {
                    needEnter = true;
                }
            }
            if (needEnter) {
                enterGuideOrCheck(isFirst);
            }
        });
    }

    /**
     * Button callback for the optional update dialog: status 1 continues the normal flow, 2 closes
     * the splash and 0 does nothing.
     */
    public class UpdateDialogListener implements OnButtonClickListener {
        public UpdateDialogListener() {
        }

        @Override
        public void onButtonClick(int dialogStatus) {
            switch (dialogStatus) {
                case 0:
                    break;
                case 1:
                    enterGuideOrCheck(isFirst);
                    break;
                case 2:
                    finish();
                    break;
                default:break;
            }
        }
    }
}
