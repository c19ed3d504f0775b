/*
 * Runs the home screen of a VPN client. Clicks on the line-chooser and connect areas go to a
 * fragment-scoped VpnViewModel, and the fragment reacts to LiveData from that model and from an
 * activity-scoped MainViewModel. Line settings are read from preferences under "regionKey" in
 * onViewCreated and after a successful login, are replaced by the line chooser's result, and are
 * passed to the connect calls. Heartbeat errors, repeated login failures and expiry lead to
 * disconnects, warning dialogs or a return to the login screen, and every remaining-time value is
 * also forwarded to MainViewModel. createViewModel must find an attached activity, because it sets
 * mainViewModel, which later observers and callbacks dereference.
 */
package app.vpn2;

import app.binding.HomeBaseBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.route.LinesChooseActivity;
import com.telbetix.marsip.vpn.StartVpnConfigs;

import app.callback.AppConfig;
import app.core.AppConstants;
import app.core.ViewModelFactory;
import dialog.DialogUtils;
import prefs.SpHelper;
import main.MainViewModel;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/*
 * HomeFragment - Main Fragment with Connection Control & Timer
 */
public class HomeFragment extends BaseMvvmFragment<HomeBaseBinding, VpnViewModel> {

    /**
     * Loaded in onResume and null before that, so the animation observer does nothing until the
     * first resume.
     */
    public Animation btnAnimation;


    /**
     * Current line settings, taken from preferences, a successful login or the chooser result. It
     * stays null when nothing was saved and is passed on as it is.
     */
    public StartVpnConfigs vpnConfigs;
    /**
     * Assigned in onViewCreated; onResume and onLoginResult read it, and both run after that point
     * in the fragment lifecycle.
     */
    public SpHelper prefs;
    /**
     * Counts consecutive failed login results. It is reset on success, on every onResume and after
     * the eleventh failure.
     */
    public int loginRetryCount = 0;
    public MainViewModel mainViewModel;
    /**
     * The first onResume pass only clears this, so the reconnect check runs only on later passes.
     */
    public boolean firstResume = true;
    /**
     * Shown instead of opening the chooser or connecting while the expired flag is true.
     */
    public String expiredMessage = "套餐已经过期，请续费后再试！";



    /**
     * Both buttons only dismiss the dialog.
     */
    public final void showWarningDialog(String message) {
        DialogUtils.showAlertDialog(getContext(),
                "警告",
                message,
                HomeFragment::dismissWarningDialog,
                HomeFragment::dismissInfoDialog
        );
    }

    public static void dismissWarningDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
    public static void dismissInfoDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private void onReloginConfirm(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        logoutAndGoToLogin();
    }
    private void onReloginDismiss(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        logoutAndGoToLogin();
    }


    private void onWarningOk(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        finishActivity();
    }

    private void onWarningCancel(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        finishActivity();
    }

    @Override
    public void initViewObservable() {

        // Polling starts off. Only a connect state of 3 turns it on, and heartbeat failures and a
        // confirmed disconnect turn it off again.
        viewModel.setPollingEnabled(false);

        viewModel.getButtonAnimating().observe(this, animating -> {
            if (btnAnimation == null) return;
            if (animating) {
                binding.loadingView.startAnimation(btnAnimation);
            } else {
                // Reset returns the animation to its start before cancel stops it, so the loading
                // view ends in its initial state.
                btnAnimation.reset();
                btnAnimation.cancel();
            }
        });

        viewModel.getConnectState().observe(this, state -> {
            if (state == 3) {
                viewModel.setPollingEnabled(true);
            }
        });


        // Depends on mainViewModel having been set by createViewModel.
        mainViewModel.getHeartbeatError().observe(this, this::onHeartbeatError);

        viewModel.getLoginSuccess().observe(this, this::onLoginResult);

        viewModel.getIntentEvent().observe(this, this::startIntent);

        viewModel.getExpireTime().observe(this, this::onTrafficUpdate);

        viewModel.getBusy().observe(this, this::onBusyChanged);

        viewModel.getRetryPending().observe(this, this::onRetryPendingChanged);

        viewModel.getLinesLoadState().observe(this, this::onLinesLoadState);

        viewModel.getRemainingSeconds().observe(this, this::onDataUsageChanged);

        viewModel.getLinesRequested().observe(this, this::onNoLineSelected);

    }

    private void onNoLineSelected(Boolean requested) {
        if (requested) {
            showWarningDialog("请先选择选路再进行连接!");
        }
    }

    private void onHeartbeatError(Integer errorNum) {
        // Zero means the heartbeat is fine, and only VPN cleanup runs.
        if (errorNum != 0) {
            Log.e(className, "onChanged: heart beat error!!");
            viewModel.disconnect(false);
            String msg = "";
            if (errorNum == 8) {
                msg = "登录信息错误，请重新登录！";
            } else if (errorNum == 9) {
                // Code 9 logs in again with the stored credentials and returns before any dialog;
                // the result comes back through onLoginResult.
                viewModel.loginUser(AppConfig.getUserName(), AppConfig.getPassword());
                return;
            } else if (errorNum == 44) {
                msg = "账号已在另外的客户端登录！";
            } else if (errorNum == 1) {
                msg = "与服务端的连接断开，请重新登录！";
            }
            // Codes 1, 8 and 44 reach this branch with a message, and either button of their
            // dialog logs out. Any other nonzero code leaves msg empty and takes the else branch,
            // whose buttons finish the activity.
            if (errorNum == 1 || errorNum == 8 || errorNum == 9 || errorNum == 44) {
                viewModel.setPollingEnabled(false);
                viewModel.disconnect(false);
                DialogUtils.showAlertDialog(getContext(),
                        "警告",
                        msg,
                        this::onReloginConfirm,
                        this::onReloginDismiss
                );
            } else {
                DialogUtils.showAlertDialog(getContext(),
                        "警告",
                        msg,
                        this::onWarningOk,
                        this::onWarningCancel
                );
            }
        } else {
            viewModel.cleanupVpn();
        }
    }

    public final void logoutAndGoToLogin() {
        // Login info is cleared before LoginActivity starts, and the host activity is finished
        // only after the start call.
        viewModel.clearLoginInfo();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
        finishActivity();
    }

    public final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void onBusyChanged(Boolean busy) {
        if (busy) {
            viewModel.handleBusy();
        }
    }

    private void onRetryPendingChanged(Boolean pending) {
        if (pending) {
            viewModel.connectDefault();
        }
    }

    /**
     * Zero or negative remaining time disconnects and marks the account expired. The expired flag
     * is written only when it would change. The value reaches mainViewModel in every case.
     */
    private void onDataUsageChanged(Long usage) {
        // Example: 0 disconnects and sets expired if it was false; 120 clears expired if it was
        // set and leaves the connection alone.
        if (usage <= 0) {
            viewModel.disconnect(false);
            if (!viewModel.getExpired().getValue()) {
                viewModel.setExpired(true);
            }
        } else {
            if (viewModel.getExpired().getValue()) {
                viewModel.setExpired(false);
            }
        }
        mainViewModel.updateTime(usage);
    }

    private void onLinesLoadState(Integer state) {
        // A negative state retries with the current vpnConfigs; zero or positive states need no
        // action here.
        if (state < 0) {
            viewModel.retryFetchLines(vpnConfigs);
            return;
        }
    }

    private void onDisconnectConfirm(MaterialDialog dialog, DialogAction which) {
        // Polling is switched off before the disconnect, in the same order as the
        // heartbeat-failure path.
        viewModel.setPollingEnabled(false);
        viewModel.disconnect(false);
        dialog.dismiss();
    }

    public static void dismissDisconnectDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private void onTrafficUpdate(Long registerVpnData) {
        viewModel.setVipEndTime(registerVpnData);
        mainViewModel.updateTime(registerVpnData);
    }

    private void onLoginResult(Boolean success) {
        if (success) {
            // Unlike onViewCreated, this path also resets the region code to 0.
            // connectAfterDisconnect receives null when nothing was saved.
            vpnConfigs = (StartVpnConfigs) prefs.get("regionKey");
            if (vpnConfigs != null) {
                vpnConfigs.setLine(true);
                vpnConfigs.setRegionCode(0);
                vpnConfigs.setSessionID(AppConfig.getSessionID());
            }
            loginRetryCount = 0;
            viewModel.connectAfterDisconnect(vpnConfigs);
            mainViewModel.updateTime(AppConfig.getRemainingTime());
        } else {
            loginRetryCount++;
            // Example: ten failures bring the count to 10 with no action. The eleventh makes it
            // 11, which resets the count and opens the login screen.
            if (loginRetryCount > 10) {
                loginRetryCount = 0;
                navigateTo(LoginActivity.class);
                finishActivity();
            }
        }
    }

    private void startIntent(@Nullable Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    public final void startVpnWithConfigs(StartVpnConfigs vpnConfigs) {
        // When the switch-connect preference is set, the passed configs are ignored.
        // setRetryPending(true) triggers onRetryPendingChanged, which calls connectDefault.
        if (!prefs.getBoolean(AppConstants.actSwitchConnectKey, false)) {
            // While connected, a tap asks to disconnect instead of connecting again.
            if (viewModel.getConnected().getValue()) {
                showDisconnectDialog();
            } else {
                viewModel.connect(vpnConfigs);
            }
        } else {
            viewModel.setRetryPending(true);
        }
    }

    public final void showDisconnectDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The last argument is the current connecting value, handed to the dialog helper
            // unchanged.
            DialogUtils.showConfirmDialog(activity,
                    R.string.warning,
                    R.string.sure_to_disconnect,
                    R.string.ok,
                    R.string.cancel,
                    this::onDisconnectConfirm,
                    HomeFragment::dismissDisconnectDialog,
                    viewModel.getConnecting().getValue()
            );
        } else {
            Log.e(className, "showDisconnectDialog FAIL, getActivity return null");
        }
    }

    public final void initViews() {
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Each resume gives login a fresh run of eleven attempts.
        loginRetryCount = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            btnAnimation = AnimationUtils.loadAnimation(activity, R.anim.home_btn_anim);
        }
        // The returned Disposable is not kept, which is why CheckResult is suppressed. A tap opens
        // the chooser with request code 34, which onActivityResult checks.
        RxView.clicks(binding.chooseLineLayout).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) {
                if(viewModel.getExpired().getValue()){
                    showWarningDialog(expiredMessage);
                }else {
                    viewModel.filterLines();
                    navigateForResult(LinesChooseActivity.class, 34);
                }
            }
        });

        // Example: taps at 0 s, 1 s and 3.5 s trigger only the first and the last, because each
        // accepted tap ignores further taps for 3 seconds.
        RxView.clicks(binding.connectLayout).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) {
                if(viewModel.getExpired().getValue()){
                    showWarningDialog(expiredMessage);
                }else {
                    startVpnWithConfigs(vpnConfigs);
                }
            }
        });

        boolean needToReList = prefs.getBoolean(AppConstants.needToReListKey, false);
        // Example: on the first resume a true flag is skipped and stays true, so the second resume
        // runs checkAutoReconnect and clears it.
        if (!firstResume && needToReList) {
            viewModel.checkAutoReconnect();
            prefs.putBoolean(AppConstants.needToReListKey, false);
        }
        firstResume = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = SpHelper.getInstance("ip_proxy_sp");
        // This is the same key onLoginResult reads. The session id is refreshed here, but the
        // region code is left as saved.
        vpnConfigs = (StartVpnConfigs) prefs.get("regionKey");
        initViews();
        if (vpnConfigs != null) {
            vpnConfigs.setLine(true);
            vpnConfigs.setSessionID(AppConfig.getSessionID());
        }
        // The session starts even when vpnConfigs is null.
        viewModel.startSession(vpnConfigs);
        mainViewModel.updateTime(viewModel.getVipEndTime());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 34 matches the request code used by the chooser click. A RESULT_OK result
            // dereferences data without a null check.
            if (requestCode == 34) {
                vpnConfigs = (StartVpnConfigs) data.getSerializableExtra("regionKey");
                viewModel.onConnectRequest(vpnConfigs);
            }
        }else if(resultCode == 2){
            if (requestCode == 34) {
                viewModel.loadLines(null, false, true);
            }
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.main_fragment;
    }

    @Override
    public int getVariableId() {
        // data binding variable id
        return 8;
    }

    @Override
    public VpnViewModel createViewModel() {
        // The VpnViewModel belongs to this fragment, but mainViewModel is scoped to the activity
        // and is shared with anything else using that activity. Without an activity, both stay
        // unset.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // VpnViewModel is built through the application-scoped ViewModelFactory and kept for
            // this fragment's lifetime.
            VpnViewModel vpnViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(activity.getApplication()))
                    .get(VpnViewModel.class);
            mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
            return vpnViewModel;
        }
        Log.e(className, "init HomeViewModel fail getActivity return null!");
        // The base class receives null here, and later calls on viewModel depend on it being set.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that never reached onResume.
        if (btnAnimation != null) btnAnimation.cancel();
        // The countdown is cancelled before logout, so it does not keep running after the fragment
        // is gone.
        viewModel.cancelCountdown();
        cleanupViewModel();
        // Destroying this fragment also closes its host activity.
        finishActivity();
        Log.e("onDestroy", "=======onDestroy=========");
    }

    public void cleanupViewModel() {
        viewModel.logout();
    }

    /**
     * Releases Home when the main screen exits: logs out and disconnects.
     */
    public void release() {
        // This null check covers a createViewModel that returned null; cleanupViewModel calls
        // logout without one.
        if (viewModel != null) {
            viewModel.logout();
        }
    }

}
