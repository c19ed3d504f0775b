/*
 * Hosts the login, register and find-password pages in one container and swaps between them with
 * fragment replacements. Switches come from three sources: view model page events through
 * dispatchPage, clicks on the left and right header texts, and network state updates, where a lost
 * connection shows the empty page. The header title, left text and colors are set to match each
 * page, and isRegisterPage tracks where the left text should lead next. Login and find password
 * are shown only when the network is available; otherwise the empty fragment takes their place.
 */
package com.telbetix.marsip.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.binding.LoginBaseBinding;
import com.jakewharton.rxbinding2.view.RxView;
import app.core.ViewModelFactory;
import app.forgetpwd.ForgetPwdFragment;
import loginui.LoginEmptyFragment;
import loginui.LoginViewModel;
import netstat.NetStateListener;
import netstat.NetStateManager;
import app.register.RegisterFragment;
import io.reactivex.functions.Consumer;
import util.AppInitializer;
import util.NetworkUtils;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.solvenor.framework.netstat.NetWorkState;
import com.telbetix.marsip.R;

import login.LoginFragment;

/**
 * 类描述：登录
 */

public class LoginActivity extends BaseMvvmActivity<LoginBaseBinding, LoginViewModel> implements NetStateListener {

    public FragmentManager fragmentManager;
    public LoginFragment loginFragment;
    public RegisterFragment registerFragment;
    public ForgetPwdFragment findPasswordFragment;
    public LoginEmptyFragment emptyFragment;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int getVariableId() {
        return 23;
    }

    @Override
    public LoginViewModel createViewModel() {
        // The provider keeps one LoginViewModel per activity, built by the shared factory from the
        // Application.
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getPageEvent().observe(this, event -> dispatchPage(event));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The register and find-password fragments start as null and are created on first show;
        // the login and empty fragments are created here.
        fragmentManager = getSupportFragmentManager();
        loginFragment = new LoginFragment();
        findPasswordFragment = null;
        registerFragment = null;
        emptyFragment = new LoginEmptyFragment();
    }

    /**
     * 根据事件分发页面跳转
     */
    private void dispatchPage(Integer event) {
        // The event must not be null, because the switch unboxes it. 1 opens register, 2 opens
        // login and 3 opens find password; 0 and any other value change nothing.
        switch (event) {
            case 1:
                showRegister();
                break;
            case 2:
                showLogin();
                break;
            case 3:
                showFindPassword();
                break;
            case 0:
                break;
        }
    }

    /**
     * 展示登录界面
     */
    public final void showLogin() {
        if (loginFragment == null) loginFragment = new LoginFragment();
        // Cleared so that the next click on the left text opens register.
        isRegisterPage = false;
        binding.titleView.setText("登录");
        binding.leftText.setText("注册账号");
        binding.rightText.setTextColor(getResources().getColor(R.color.black));
        binding.leftText.setTextColor(getResources().getColor(R.color.black));
        // commitAllowingStateLoss lets the swap run even after state has been saved; without a
        // network, the empty fragment is shown instead of login.
        fragmentManager.beginTransaction()
                .replace(R.id.login_container, NetworkUtils.isNetworkAvailable(this) ? loginFragment : emptyFragment).commitAllowingStateLoss();
        Log.e("switchToLogin", "switchToLogin 完成");
    }

    /**
     * 展示注册界面
     */
    public final void showRegister() {
        if (registerFragment == null) registerFragment = new RegisterFragment();
        // Marks register as showing, so the left text now leads back to login.
        isRegisterPage = true;
        binding.titleView.setText("注册账号");
        binding.leftText.setText("返回登录");
        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.leftText.setTextColor(getResources().getColor(R.color.login_text_color_not_selected));
        binding.rightText.setTextColor(getResources().getColor(R.color.black));
        // Unlike login and find password, register is shown without checking the network.
        fragmentManager.beginTransaction().replace(R.id.login_container, registerFragment).commitAllowingStateLoss();
    }

    /**
     * 展示找回密码界面
     */
    public final void showFindPassword() {
        if (findPasswordFragment == null) findPasswordFragment = new ForgetPwdFragment();
        isRegisterPage = false;
        binding.titleView.setText("找回密码");
        binding.leftText.setText("注册账号");
        binding.leftText.setCompoundDrawables(null, null, null, null);
        binding.leftText.setTextColor(getResources().getColor(R.color.black));
        binding.rightText.setTextColor(getResources().getColor(R.color.login_text_color_not_selected));
        fragmentManager.beginTransaction().replace(R.id.login_container, NetworkUtils.isNetworkAvailable(this) ? findPasswordFragment : emptyFragment).commitAllowingStateLoss();
    }

    public final void showEmpty() {
        if (emptyFragment == null) emptyFragment = new LoginEmptyFragment();
        fragmentManager.beginTransaction().replace(R.id.login_container, emptyFragment).commitAllowingStateLoss();
    }

    public boolean isRegisterPage;

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Warns with a long Toast on every resume that finds no network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_LONG).show();
        }
        // Registered on each resume and unregistered in onPause, so updates arrive while the
        // screen is in the foreground.
        NetStateManager.getInstance().register(this);
        // The right text opens find password whichever page is showing.
        RxView.clicks(binding.rightText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showFindPassword();
            }
        });

        RxView.clicks(binding.leftText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // From login or find password the left text opens register; from register it
                // returns to login.
                if (!isRegisterPage) {
                    showRegister();
                } else {
                    showLogin();
                }
            }
        });
        // Every resume sets the flag from the page that is showing, so from register the left
        // button's next click returns to login.
        isRegisterPage = registerFragment != null && registerFragment.isAdded();
        binding.titleView.setPadding(0, 10, 30, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 0x23 opens register, whatever the result code or data.
        if (requestCode == 0x23) showRegister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentManager, emptyFragment and binding must be set by this point, because showLogin
        // uses them right after.
        AppInitializer.initialize(this);
        showLogin();
        NetStateManager.getInstance().register(this);
        Log.e("LoginActivity", "onCreate 完成");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment references; each show method creates its fragment again when it finds
        // null.
        if (loginFragment != null) loginFragment = null;
        if (registerFragment != null) registerFragment = null;
        if (findPasswordFragment != null) findPasswordFragment = null;
        if (emptyFragment != null) emptyFragment = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        NetStateManager.getInstance().unregister(this);
    }


    @Override
    public void onNetStateUpdate(NetWorkState netWorkState) {
        // A null or NONE state shows the empty page; any other state shows login, replacing
        // register or find password if either one was open.
        if (netWorkState == null || netWorkState == NetWorkState.NONE) {
            showEmpty();
        } else showLogin();
    }
}
