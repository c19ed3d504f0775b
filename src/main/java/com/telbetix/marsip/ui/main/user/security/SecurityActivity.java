/*
 * Account and security screen. It builds a UserInfoViewModel through the app's ViewModelFactory.
 * On each resume it wires the back button to close the screen and the phone and password rows to
 * open ChangePhoneActivity and ChangePasswordActivity, then asks the view model to load user info.
 */
package com.telbetix.marsip.ui.main.user.security;

import app.binding.SecurityBaseBinding;
import app.core.ViewModelFactory;
import app.user2.UserInfoViewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.main.user.security.password.ChangePasswordActivity;
import com.telbetix.marsip.ui.main.user.security.phone.ChangePhoneActivity;

import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 账号与安全页面
 */
public class SecurityActivity extends BaseMvvmActivity<SecurityBaseBinding, UserInfoViewModel> {

    public UserInfoViewModel userInfoViewModel;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_safety;
    }

    // 数据绑定变量 ID
    @Override
    public int getVariableId() {
        return 20;
    }

    @Override
    public UserInfoViewModel createViewModel() {
        // The ViewModel is stored in userInfoViewModel as well as returned, because onResume calls
        // loadUserInfo through this field, so the field must be assigned before onResume runs.
        userInfoViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(UserInfoViewModel.class);
        return userInfoViewModel;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // 监听“返回”点击事件
        RxView.clicks(binding.backButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // finish only closes this screen, returning to whichever activity started it.
                finish();
            }
        });

        // 监听“修改手机号”点击事件
        RxView.clicks(binding.changePhoneLayout).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent(getBaseContext(), ChangePhoneActivity.class);
                startActivity(intent);
            }
        });

        // 监听“修改密码”点击事件
        RxView.clicks(binding.changePasswordLayout).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent(getBaseContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        // 加载用户信息
        userInfoViewModel.loadUserInfo();
    }
}
