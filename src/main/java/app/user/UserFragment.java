/*
 * Shows the user-center screen: it binds its layout to a fragment-scoped UserViewModel and shares
 * state with the host activity through an activity-scoped MainViewModel. On each resume it wires
 * the click handlers (web pages, settings, security screen, update check), seeds the view model's
 * countdown from MainViewModel and starts it; pause and destroy cancel that countdown. Each timer
 * tick travels back through remainingSecondsLive into MainViewModel, so the activity keeps the
 * current remaining time. An update check posts its result through the checker's LiveData into
 * handleVersionInfo, which compares it with an ignored version kept in preferences and clears
 * isRequesting.
 */
package app.user;

import app.binding.UserCenterBinding;
import app.core.ViewModelFactory;
import app.version.AppUpdateChecker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import dialog.DialogUtils;

import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.api.bean.SoftVersionInfoBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.ui.main.user.security.SecurityActivity;
import com.telbetix.marsip.ui.main.user.setting.SetActivity;
import com.telbetix.marsip.web.WebActivity;

import prefs.SpHelper;

import main.MainViewModel;
import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;

public class UserFragment extends BaseMvvmFragment<UserCenterBinding, UserViewModel> {


    /**
     * Assigned in createViewModel; the click handlers and the tick observer dereference it, so
     * createViewModel must have run while attached to an activity.
     */
    public MainViewModel activityViewModel;
    public UserViewModel userViewModel;
    /**
     * Assigned in onViewCreated and read by handleVersionInfo for the ignored version, so a check
     * result must not arrive before the view exists.
     */
    public SpHelper proxySp;


    /**
     * 页面是否正在请求网络
     */
    public boolean isRequesting = false;


    /**
     * Its LiveData is observed in initViewObservable; checkUpdate results reach handleVersionInfo
     * through it.
     */
    public AppUpdateChecker updateChecker = new AppUpdateChecker();

    @Override
    public int getVariableId() {
        return 24;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return com.telbetix.marsip.R.layout.user_fragment;
    }

    @Override
    public UserViewModel createViewModel() {
        // The factory supplies the Application-backed repository, and the fragment owns that
        // instance, while MainViewModel is looked up on the activity so sibling screens share it.
        // When not attached it logs and returns null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
            userViewModel = ViewModelProviders.of(this, factory).get(UserViewModel.class);
            activityViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
            return userViewModel;
        } else {
            Log.e(className, "init UserViewModel fail getActivity return null!");
        }
        return null;
    }


    /**
     * 业务逻辑绑定
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        //续费
        RxView.clicks(binding.renewButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // 判断浏览器组件是否正常
                if (activityViewModel.isWebViewAvailable()){
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webAction", "webBuyAction");
                        bundle.putBoolean("webToken", true);
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Log.e(className, "click xufei fail getActivity return null!");
                    }
                }else {
                    showTip("错误","系统缺失浏览器组件，无法显示续费页面");
                }
            }
        });

        //客户信息
        RxView.clicks(binding.userInfoText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // 判断浏览器组件是否正常
                if (activityViewModel.isWebViewAvailable()){
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webAction", "webUserInfoAction");
                        bundle.putBoolean("webToken", true);
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Log.e(className, "click user info fail getActivity return null!");
                    }
                }else {
                    showTip("错误","系统缺失浏览器组件，无法显示我的信息页面");
                }
            }
        });

        //使用记录
        RxView.clicks(binding.useRecordText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // 判断浏览器组件是否正常
                if (activityViewModel.isWebViewAvailable()){
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webAction", "useRecordAction");
                        bundle.putBoolean("webToken", true);
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Log.e(className, "click useRecord fail getActivity return null!");
                    }
                }else {
                    showTip("错误","系统缺失浏览器组件，无法显示使用记录页面");
                }

            }
        });
        //关于我们
        RxView.clicks(binding.aboutUsText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // 判断浏览器组件是否正常
                if (activityViewModel.isWebViewAvailable()){
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webAction", "webAboutUsAction");
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Log.e(className, "click aboutUs fail getActivity return null!");
                    }
                }else {
                    showTip("错误","系统缺失浏览器组件，无法显示关于我们页面");
                }

            }
        });

        // app版本更新
        RxView.clicks(binding.checkUpdateText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // isRequesting is set here and cleared only in handleVersionInfo, so taps while a
                // check is outstanding are ignored until a result is posted.
                if (null != updateChecker && !isRequesting) {
                    isRequesting = true;
                    updateChecker.checkUpdate(userViewModel.getRepository(), false);
                }
            }
        });



        //用户设置
        RxView.clicks(binding.userSetIcon).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (getActivity() != null) {
                    // Request code 36 is matched in onActivityResult to detect a logout from
                    // settings.
                    navigateForResult(SetActivity.class, 36);
                } else {
                    Log.e(className, "click userSet fail getActivity return null!");
                }
            }
        });

        //安全中心
        RxView.clicks(binding.securityCenterIcon).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    startActivity(new Intent(activity, SecurityActivity.class));
                } else {
                    Log.e(className, "click securityCenter fail getActivity return null!");
                }

            }
        });

        // Seeds the countdown from the activity-wide value before the timer starts, because each
        // tick subtracts from this field; it also overrides the value refreshRemainingTime loaded
        // in onViewCreated, which runs earlier in the lifecycle.
        userViewModel.setRemainingSeconds(activityViewModel.getRemainingSeconds());
        userViewModel.startTimer();
        // Asynchronous; the result only updates onlineCountText.
        userViewModel.loadOnlineCount();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills username, level and the remaining-time text from AppConfig before the first
        // resume.
        userViewModel.refreshMemberLevel();
        userViewModel.refreshRemainingTime();


        proxySp = SpHelper.getInstance("ip_proxy_sp");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 36 sets the logout flag on the shared view model; other codes
        // and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 36:
                    activityViewModel.setLogout(true);
                    break;
            }
        }
    }

    //停止轮询
    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTimer tolerates an already cancelled timer, so calling it after onPause does
        // nothing extra.
        userViewModel.cancelTimer();
    }

    //停止轮询
    @Override
    public void onPause() {
        super.onPause();
        // Paired with startTimer in onResume so a countdown runs only while the screen is visible.
        userViewModel.cancelTimer();
    }


    //定时器每次触发时同步全局剩余时间
    private void updateRemainingTime(Long current) {
        // 更新全局变量
        activityViewModel.updateTime(current);

    }


    /**
     * Example: newest 1052 and ignored 1050 passes both checks (1052 > 1049, 1052 > 1050) and
     * shows the download dialog; with ignored 1052 the "already latest" tip is shown instead. A
     * null bean or non-zero error number shows nothing, and every path ends with isRequesting
     * cleared.
     */
    private void handleVersionInfo(SoftwareInfoBean softwareBean) {
        if (softwareBean != null && softwareBean.getOutCome().getErrNum() == 0) {
            SoftVersionInfoBean bean = softwareBean.getSoftVersionInfo();
            if (bean == null) {
                isRequesting = false;
                return;
            }
            int versionCode = bean.getNewestVersion();
            int hasIgnoreVersion = proxySp.getInt("hasIgnoreAppVersion", 0);
            if (versionCode > 1049 && versionCode > hasIgnoreVersion) {
                // Forced only when the newest version equals the lowest allowed version exactly,
                // e.g. both 1052.
                boolean isForceUpdate = versionCode == bean.getLowestVersionLimit();
                new AppUpdateChecker().downloadApk(getActivity(), null, versionCode, bean.getNewestVersionName(),
                    bean.getDownloadURL(), bean.getDescription(), isForceUpdate);
            } else {
                showTip("信息", "此版本已是最新版本");
            }
        }
        isRequesting = false;
    }

    @Override
    public void initViewObservable() {
        // Each tick's clamped value is pushed into MainViewModel, so the next onResume seeds from
        // the latest time.
        userViewModel.getRemainingSecondsLive().observe(UserFragment.this, (Long current) -> updateRemainingTime(current));

        // Tied to this fragment's lifecycle, so results are delivered only while it is active.
        updateChecker.getSoftwareInfoLiveData().observe(this, (SoftwareInfoBean softwareBean) -> {
            handleVersionInfo(softwareBean);
        });
    }

    public final void showTip(String title, String message) {
        DialogUtils.showMessageDialog(getContext(), title, message);
    }

}
