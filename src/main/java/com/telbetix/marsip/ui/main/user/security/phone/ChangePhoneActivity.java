/*
 * Change-phone screen. The new phone field is debounced and checked for 11 characters to set
 * phoneValid, which gates the request-code button. The view model's change-phone result shows its
 * message and, on code 1, starts a countdown on that button. Typing six or more code characters
 * sets codeVerified and stops the countdown, and the confirm button reports success and finishes
 * only when codeVerified is set. countdownTimer is shared by startCountdown, updateCountdown,
 * stopCountdown and onDestroy.
 */
package com.telbetix.marsip.ui.main.user.security.phone;

import app.binding.ChangePhoneBaseBinding;
import app.core.ViewModelFactory;
import dialog.DialogUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import phone.ChangePhoneViewModel;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.CommonResultBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * 修改手机号页面
 */
public class ChangePhoneActivity extends BaseMvvmActivity<ChangePhoneBaseBinding, ChangePhoneViewModel> {

    public ChangePhoneViewModel phoneViewModel;

    // 手机号有效标志位
    public boolean phoneValid = false;
    // 验证码认证成功标志位
    public boolean codeVerified = false;

    // 用于倒数计时的对象
    public Disposable countdownTimer = null;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    // 数据绑定变量 ID
    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public ChangePhoneViewModel createViewModel() {
        phoneViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(ChangePhoneViewModel.class);
        return phoneViewModel;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {
        viewModel.getChangePhoneResult().observe(this, result -> {
            onChangePhoneResult(result);
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // 监听“返回”点击事件
        RxView.clicks(binding.returnButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });

        // 监听用户输入的手机号，校验其合理性
        RxTextView.textChanges(binding.newPhoneEdit).debounce(800, TimeUnit.MILLISECONDS)  // 设置延时时长
                .observeOn(AndroidSchedulers.mainThread())  // 设置在主线程上处理数据
                .map(sequence -> sequence.toString()).subscribe( s -> onPhoneInputChanged(s));


        // 监听“获取”验证码点击事件，向接口索取验证码
        RxView.clicks(binding.resetSmsCodeButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onGetCodeClicked(o));

        // 监听输入框中的验证码，输入满6位即记为通过并停止计时器
        RxTextView.textChanges(binding.smsCodeEdit).debounce(800, TimeUnit.MILLISECONDS)  // 设置延时时长
                .observeOn(AndroidSchedulers.mainThread())  // 设置在主线程上处理数据
                .map(sequence -> sequence.toString()).subscribe(s -> onCodeInputChanged(s));

        // 监听“确认”按钮点击事件
        RxView.clicks(binding.confirmButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // One flag decides both the dialog text and whether to finish; while codeVerified
                // is false the screen stays open.
                showMessage((codeVerified ?"修改手机号成功" : "获取短信验证码失败！"));
                if (codeVerified) {
                    finish();
                }
            }
        });

        // The view model is refreshed after all listeners are wired.
        viewModel.refresh();
    }

    private void onCodeInputChanged(String userInput) {
        // At six or more characters codeVerified becomes true and the countdown stops, which
        // restores the request button.
        if (userInput.length() >= 6) {
            codeVerified = true;
            stopCountdown();
        }
    }

    private void onPhoneInputChanged(String userInput) {
        // Exactly 11 characters is valid. Between 7 and 10 characters, or 12 or more, is invalid
        // and shows an error; 6 or fewer is invalid without an error, so early typing is not
        // flagged. For example, 8 characters sets phoneValid to false and shows the error.
        if (userInput.length() == 11) {
            phoneValid = true;
            binding.newPhoneEdit.setError(null);
        } else {
            if (userInput.length() > 6) {
                phoneValid = false;
                binding.newPhoneEdit.setError(getResources().getString(R.string.error_formate_phone_num_error));
            } else {
                phoneValid = false;
            }
        }
    }

    // 校验手机号后禁用按钮，并调用API索取验证码
    private void onGetCodeClicked(Object o) {
        // An invalid number shows the error and returns before the button is disabled, so no code
        // request is made.
        if (!phoneValid) {
            binding.newPhoneEdit.setError(getResources().getString(R.string.error_formate_phone_num_error));
            return;
        }
        // 调用API索取验证码
        binding.resetSmsCodeButton.setEnabled(false);
        viewModel.requestPhoneCode();
    }

    // 启动计时器
    public final void startCountdown() {
        // A second start while a timer runs is ignored, keeping one countdown on the button.
        if (countdownTimer != null) {
            return;
        }
        countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)  // 每秒更新一次
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程上更新UI
                .subscribe(e -> updateCountdown(e)); // 更新倒数时间
    }

    // 计时器更新UI
    private void updateCountdown(Long time) {
        // Tick 0 shows 59 and tick 59 shows 0, at which point the countdown stops, about 59
        // seconds in total.
        String countdownText = String.format(getResources().getString(R.string.retry_msg), 59L - time);
        binding.resetSmsCodeButton.setText(countdownText);
        if (time >= 59) {
            stopCountdown();
        }
    }

    // 停止计时器并恢复UI
    public final void stopCountdown() {
        // Does nothing when no timer runs; otherwise it restores the button's enabled state and
        // label before disposing the timer.
        if (countdownTimer != null) {
            binding.resetSmsCodeButton.setEnabled(true);  // 使能“索取验证码”按钮
            binding.resetSmsCodeButton.setText(R.string.get_phone_msg_code);
            countdownTimer.dispose();  // 解除监听
            countdownTimer = null;  // 丢弃计时器
        }
    }

    private void onChangePhoneResult(CommonResultBean resultBean) {
        if (resultBean != null) {
            // The message is shown for every non-null result, only code 1 starts the countdown,
            // and a null result is dropped.
            Toast.makeText(getBaseContext(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
            if (resultBean.getCode() == 1) {
                startCountdown();
            }
        }
    }

    public final void showMessage(String message) {
        DialogUtils.showMessageDialog(this, "消息", message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks from updating this destroyed activity's views.
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }
}
