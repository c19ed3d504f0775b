/*
 * Change-password screen. Debounced watchers on the new password, confirmation and SMS code fields
 * set three flags. Tapping the send button asks the view model for an SMS code, and the send,
 * verify and change results come back through LiveData into handlers that start or stop a
 * countdown on that button. The confirm button submits only when all three flags are true. On
 * success the stored password is removed from preferences and the user is sent to LoginActivity.
 * One Disposable, countdownTimer, is shared by startCountdown, updateCountdown, stopCountdown and
 * onDestroy.
 */
package com.telbetix.marsip.ui.main.user.security.password;

import app.binding.ChangePasswordBaseBinding;
import app.core.ViewModelFactory;
import dialog.DialogUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import password.ResetPasswordViewModel;
import io.reactivex.schedulers.Schedulers;
import util.StringUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.ui.login.LoginActivity;

import prefs.SpHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseMvvmActivity<ChangePasswordBaseBinding, ResetPasswordViewModel> {

    public ResetPasswordViewModel passwordViewModel;

    // 密码有效标志位
    public boolean passwordValid = false;
    // 验证码认证成功标志位
    public boolean codeVerified = false;
    // 两次密码一致标志位
    public boolean passwordsMatch = false;

    /**
     * Handle of the running one-second countdown, where null means none is running; startCountdown
     * will not start while it is set, and stopCountdown and onDestroy dispose it and set it back
     * to null.
     */
    public Disposable countdownTimer = null;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_psw;
    }

    // 数据绑定变量 ID
    @Override
    public int getVariableId() {
        return 2;
    }

    @Override
    public ResetPasswordViewModel createViewModel() {
        passwordViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(ResetPasswordViewModel.class);
        return passwordViewModel;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {
        // Each LiveData result goes to its own handler; observing with this activity as lifecycle
        // owner stops delivery once the activity is destroyed.
        viewModel.getSendCodeResult().observe(this, result -> {
            onSendCodeResult(result);
        });

        viewModel.getVerifyCodeResult().observe(this, result -> {
            onVerifyCodeResult(result);
        });

        viewModel.getChangePasswordResult().observe(this, result -> {
            onChangePasswordResult(result);
        });

    }

    private void onSendCodeResult(CommonResultBean resultBean) {
        if (resultBean != null) {
            // A code of 1 counts as success. Any other code re-enables the send button that
            // onGetCodeClicked disabled and shows the server message, while success leaves the
            // button disabled and starts the countdown.
            if (resultBean.getCode() != 1) {
                binding.sendSmsButton.setEnabled(true);
                Toast.makeText(getBaseContext(), resultBean.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                startCountdown();
            }

        } else {
            showMessage("获取短信验证码失败，参数不正确");
        }

    }



    private void onVerifyCodeResult(CommonResultBean commonResultBean) {
        // The flag is cleared before checking, so a failed re-verification withdraws an earlier
        // success, and a null result leaves it false.
        codeVerified = false;
        if (commonResultBean != null) {
            if (commonResultBean.getCode() == 1) {
                codeVerified = true;
            } else {
                binding.smsCodeEdit.setError(getResources().getString(R.string.error_formate_verify_code_error));
            }
            // Runs on both success and failure, restoring the send button so a new code can be
            // requested.
            stopCountdown();
        } else {
            showMessage("短信验证码检验失败，参数不正确");
        }
    }

    private void onChangePasswordResult(CommonResultBean commonResultBean) {
        if (commonResultBean != null) {
            if (commonResultBean.getCode() == 1) {
                // On success, the userPwd entry in the ip_proxy_sp preferences is removed before
                // moving to LoginActivity and finishing; a null result is ignored with no message.
                SpHelper prefs = SpHelper.getInstance("ip_proxy_sp");
                prefs.remove("userPwd");
                navigateTo(LoginActivity.class);
                finish();
            } else {
                if (!StringUtils.isEmpty(commonResultBean.getMsg())) {
                    showMessage("修改密码失败：" + commonResultBean.getMsg());
                } else {
                    showMessage("修改密码失败，发生未知错误");
                }
            }
        }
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

        // 监听用户输入的密码，校验其合理性
        RxTextView.textChanges(binding.newPasswordEdit).debounce(800, TimeUnit.MILLISECONDS)  // 设置延时时长
                .observeOn(AndroidSchedulers.mainThread())  // 设置在主线程上处理数据
                .map(sequence -> sequence.toString()).subscribe( s -> validatePassword(s));

        // 监听用户输入的确认密码，校验
        RxTextView.textChanges(binding.confirmPasswordEdit).debounce(800, TimeUnit.MILLISECONDS)  // 设置延时时长
                        .observeOn(AndroidSchedulers.mainThread())  // 设置在主线程上处理数据
                        .map(sequence -> sequence.toString()).subscribe(s -> checkPasswordMatch(s));

        // 监听“获取”验证码点击事件，向接口索取验证码
        RxView.clicks(binding.sendSmsButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onGetCodeClicked(o));

        // 监听输入框中的验证码，输入满4位后向接口校验，校验结果由标志位记录
        RxTextView.textChanges(binding.smsCodeEdit).debounce(800, TimeUnit.MILLISECONDS)  // 设置延时时长
                .observeOn(AndroidSchedulers.mainThread())  // 设置在主线程上处理数据
                .map(sequence -> sequence.toString()).subscribe(s -> onCodeInputChanged(s));

        // 监听“确认”按钮点击事件，如果通过校验且两次密码一致，则向接口提交修改密码
        RxView.clicks(binding.confirmButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The checks run in a fixed order (password length, then SMS verification, then
                // matching confirmation), so only the first unmet one is reported. Only when all
                // three flags are true is changePassword called, and the return skips the
                // countdown stop and the dialog.
                String message = "";
                if (!passwordValid) {
                    message = "密码过于简单，请重新设置！";
                } else if (!codeVerified) {
                    message = "无法通过短信验证！";
                } else if (!passwordsMatch) {
                    message = "前后两次输入的密码不一致！";
                } else {
                    viewModel.changePassword();  // 提交修改密码请求
                    return;
                }
                // Stopping the countdown also re-enables the send button, so the user can request
                // a fresh code.
                stopCountdown();  // 出现错误，停止计时器
                showMessage(message);  // 显示错误提示
            }
        });

    }

    private void onCodeInputChanged(String userInput) {
        // Verification starts once the debounced code reaches four characters; verifySmsCode takes
        // no argument, and its outcome arrives later in onVerifyCodeResult.
        if (userInput.length() >= 4) {
            viewModel.verifySmsCode();
        }
    }

    // 校验用户输入的新密码是否合理
    private void validatePassword(String userInput) {
        // Length 1 to 5 is flagged as too short; length 6 or more that StringUtils does not report
        // as empty is valid. When neither branch runs, passwordValid keeps its previous value.
        if (userInput.length() < 6 && userInput.length() > 0) {  // 密码太短，给予提示
            passwordValid = false;
            binding.newPasswordEdit.setError(getResources().getString(R.string.error_formate_user_pwd));
        } else if (!StringUtils.isEmpty(userInput)){  // 正常的密码输入
            passwordValid = true;
            binding.newPasswordEdit.setError(null);
        }
    }


    // 用户确定新密码后，再次输入，校验是否一致
    private void checkPasswordMatch(String userInput) {
        // The value is compared with the view model's password using String.equals, so a null
        // value never matches, and the flag is recomputed only when this confirm field changes.
        // The error appears only past three characters, so the first keystrokes are not flagged.
        if (userInput.equals(viewModel.getPassword().getValue())) {  // 密码一致
            passwordsMatch = true;
            binding.confirmPasswordEdit.setError(null);
        } else {
            passwordsMatch = false;
            if (userInput.length() > 3) {
                binding.confirmPasswordEdit.setError(getResources().getString(R.string.error_formate_user_pwd_not_equal));
            }
        }
    }

    // 点击“获取”后禁用按钮，并调用API索取验证码
    private void onGetCodeClicked(Object o) {
        // 调用API索取验证码
        binding.sendSmsButton.setEnabled(false);
        // The button stays disabled until onSendCodeResult re-enables it on failure or the
        // countdown later restores it.
        viewModel.requestSmsCode();
    }

    // 启动计时器
    public final void startCountdown() {
        // A second start while a timer runs is ignored, so only one countdown drives the button.
        if (countdownTimer != null) {
            return;
        }
        countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)  // 每秒更新一次
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程上更新UI
                .subscribe(e -> updateCountdown(e)); // 更新倒数时间
    }

    // 计时器更新UI
    private void updateCountdown(Long time) {
        // interval emits 0 immediately and then 1, 2 and so on each second, so the label shows 59
        // minus the tick: 59 on the first tick, 58 a second later, and 0 at tick 59, where the
        // countdown stops.
        String countdownText = String.format(getResources().getString(R.string.retry_msg), 59L - time);
        binding.sendSmsButton.setText(countdownText);
        if (time >= 59) {
            stopCountdown();
        }
    }

    // 停止计时器并恢复UI
    public final void stopCountdown() {
        // Does nothing when no timer runs, so callers need not check first; when one does run, it
        // restores the button's enabled state and label before disposing the timer.
        if (countdownTimer != null) {
            binding.sendSmsButton.setEnabled(true);  // 使能“索取验证码”按钮
            binding.sendSmsButton.setText(R.string.get_phone_msg_code);
            countdownTimer.dispose();  // 解除监听
            countdownTimer = null;  // 丢弃计时器
        }
    }

    public final void showMessage(String message) {
        DialogUtils.showMessageDialog(this, "消息", message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops interval ticks from reaching the views of a destroyed activity; no
        // views are touched here.
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }
}
