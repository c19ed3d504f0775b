/*
 * Resets a forgotten password through an SMS code, or changes it when the starting intent carries
 * haveLoggedIn as true. Debounced text listeners fill the flags pwdMatch and smsCodeValid, and a
 * successful send result sets codeSent. onSubmitClicked checks these flags in order before asking
 * the view model to reset or modify. Results come back through the view model's LiveData: a
 * successful send starts a countdown on the code button, and a successful reset clears the saved
 * password and opens the login screen.
 */
package com.telbetix.marsip.ui.reset;

import app.binding.ResetPwdBaseBinding;
import app.core.ViewModelFactory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.ui.login.LoginActivity;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import prefs.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import resetpwd.ResetPwdViewModel;

import util.ActivityInfoCache;
import util.StringUtils;

/**
 * 密码重置界面
 */
public class ResetPwdActivity extends BaseMvvmActivity<ResetPwdBaseBinding, ResetPwdViewModel> {

    /**
     * Set only by a successful send result; on the reset path, submit is refused until it is true.
     */
    public boolean codeSent = false;
    /**
     * Set true once the SMS field holds six or more characters; nothing here sets it back to
     * false.
     */
    public boolean smsCodeValid = false;
    /**
     * Recomputed on each debounced change of either password field.
     */
    public boolean pwdMatch = false;
    public boolean fromLoggedIn;

    /**
     * Running countdown subscription, or null when none runs; the null check in startCountdown
     * keeps a second interval from starting.
     */
    public Disposable countdown = null;

    @Override
    public void preInit() {
        super.preInit();

        Bundle params = getIntent().getExtras();
        // False when the intent has no extras or lacks the key, which selects the SMS reset path.
        fromLoggedIn = params != null && params.getBoolean("haveLoggedIn", false);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public int getVariableId() {
        return 19;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInfoCache.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval so no tick updates the button after the activity is gone.
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each result LiveData drives its own handler; observing with this activity as owner ties
        // the observation to its lifecycle.
        viewModel.getSendCodeResult().observe(this, commonResultBean -> onSendCodeResult(commonResultBean));
        viewModel.getResetResult().observe(this, commonResultBean -> onResetPwdResult(commonResultBean));
    }

    @Override
    public ResetPwdViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                        .get(ResetPwdViewModel.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        initListeners();

        // throttleFirst passes the first click and drops others in the next three seconds, so
        // quick repeat taps trigger the action once.
        RxView.clicks(binding.returnButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onBackClicked(o);
                    }
                });

        // The flag read in preInit is copied into the view model on every resume.
        viewModel.getHaveLoggedIn().setValue(fromLoggedIn);
        RxView.clicks(binding.getCodeButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onGetCodeClicked(o);
                    }
                });

        RxView.clicks(binding.submitButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onSubmitClicked(o);
                    }
                });

        // Each check runs only after 800 ms with no typing. newPasswordEdit feeds the password
        // length check.
        RxTextView.textChanges(binding.newPasswordEdit)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> toPasswordString(charSequence))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        checkPwdFormat(s);
                    }
                });

        // confirmPasswordEdit is compared against the view model's password.
        RxTextView.textChanges(binding.confirmPasswordEdit)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> toConfirmPasswordString(charSequence))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        checkPwdMatch(s);
                    }
                });

        // smsCodeEdit is treated as the SMS code.
        RxTextView.textChanges(binding.smsCodeEdit)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> toSmsCodeString(charSequence))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        onSmsCodeInput(s);
                    }
                });
    }

    private void onBackClicked(Object o) {
        finish();
    }

    private void checkPwdMatch(String s) {
        // getValue can be null before any password is set, and then equals returns false. A short
        // mismatch leaves any earlier error on the field as it was.
        pwdMatch = s.equals(viewModel.getPassword().getValue());
        if (pwdMatch) {
            binding.confirmPasswordEdit.setError(null);
        } else if (s.length() > 3) { // 长度大于3才比对
            String errorMsg = getResources().getString(R.string.error_formate_user_pwd_not_equal);
            binding.confirmPasswordEdit.setError(errorMsg);
        }
    }

    private void onSmsCodeInput(String s) {
        // For example, typing "123456" sets the flag and stops a running countdown, which
        // re-enables the code button at once.
        if (s.length() >= 6) {
            smsCodeValid = true;
            stopCountdown();
        }
    }

    private void updateCountdown(Long time) {
        // The interval emits 0, 1, 2 ... from the start, so the label shows 59 on the first tick
        // and 0 on tick 59. At that point the countdown stops and the button is restored.
        String btnStr = String.format(getResources().getString(R.string.retry_msg), 59 - time);
        binding.getCodeButton.setText(btnStr);
        if (time >= 59) { // 倒计时结束
            stopCountdown();
        }
    }

    private void onResetPwdResult(CommonResultBean bean) {
        if (bean != null) {
            // The server message is toasted whether or not the call succeeded; code 1 is the only
            // success case handled.
            if (!StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            if (bean.getCode() == 1) {
                // 取消密码的记住选择
                SpHelper sharedPreferencesHelper =
                        SpHelper.getInstance("ip_proxy_sp");
                sharedPreferencesHelper.remove("userPwd");

                navigateTo(LoginActivity.class);
                finish();
            }
        }
    }

    private void onSendCodeResult(CommonResultBean bean) {
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            // On success the button stays disabled while the countdown runs. On any other code it
            // is re-enabled so the user can retry.
            if (bean.getCode() == 1) {
                codeSent = true;
                startCountdown();
            } else {
                binding.getCodeButton.setEnabled(true);
            }
        }
    }

    private void onGetCodeClicked(Object o) {
        // The phone is checked before the user name, and a null phone counts as invalid. The user
        // name is only checked for null, so an empty name passes.
        boolean validPhone = isPhoneValid(viewModel.getPhone().getValue());
        String username = viewModel.getUserName().getValue();

        if (!validPhone) {
            Toast.makeText(getApplicationContext(), R.string.please_check_phone_num, Toast.LENGTH_LONG).show();
            return;
        }

        if (username == null) {
            Toast.makeText(getApplicationContext(), R.string.input_name_or_pwd, Toast.LENGTH_LONG).show();
            return;
        }

        // The button stays disabled until a failed send result arrives or the countdown ends, so
        // the SMS request cannot be repeated meanwhile.
        binding.getCodeButton.setEnabled(false);
        viewModel.sendSmsCode();
    }

    private void onSubmitClicked(Object o) {
        // Checks run in order and stop at the first failure, each marking its own field. The first
        // two apply only on the reset path. The match and SMS-code checks apply on both paths, so
        // a logged-in user also needs smsCodeValid set.
        if (!codeSent && !fromLoggedIn) {
            String errorMsg = getResources().getString(R.string.please_check_phone_num);
            binding.phoneEdit.setError(errorMsg);
            return;
        }

        if (!fromLoggedIn && (viewModel.getSmsCode().getValue() == null || viewModel.getSmsCode().getValue().length() == 0)) {
            Toast.makeText(this, R.string.input_smd_code, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!pwdMatch) {
            String errorMsg = getResources().getString(R.string.error_formate_user_pwd_not_equal);
            binding.confirmPasswordEdit.setError(errorMsg);
            return;
        }

        if (!smsCodeValid) {
            String errorMsg = "错误的短信验证码";
            binding.smsCodeEdit.setError(errorMsg);
            return;
        }

        // fromLoggedIn picks the call: resetPassword for the SMS path, modifyPassword for a
        // logged-in user.
        if (!fromLoggedIn) {
            viewModel.resetPassword();
        } else {
            viewModel.modifyPassword();
        }
    }

    public final boolean isPhoneValid(String phone) {
        // Only the length is checked, so any 11-character string passes.
        return phone != null && phone.length() == 11;
    }

    public final boolean isPwdLengthValid(String pwd) {
        // Six characters or more: "abcde" fails and "abcdef" passes.
        return pwd.length() >= 6;
    }

    private void checkPwdFormat(String s) {
        // The repeat is compared again, so a changed password no longer counts as matched.
        checkPwdMatch(binding.confirmPasswordEdit.getText().toString());
        // The error is only shown or cleared once more than three characters are typed, so a short
        // entry keeps whatever error it had.
        if (s.length() > 3) {
            if (!isPwdLengthValid(s)) {
                String errorMsg = getResources().getString(R.string.error_formate_user_pwd);
                binding.newPasswordEdit.setError(errorMsg);
            } else { // 格式正确，把错误信息消掉
                binding.newPasswordEdit.setError(null);
            }
        }
    }

    public final void startCountdown() {
        if (countdown != null) {
            return;
        }
        // Ticks start at once and then come once a second, delivered on the main thread because
        // updateCountdown touches views.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        updateCountdown(aLong);
                    }
                });
    }

    public final void stopCountdown() {
        if (countdown != null) {
            // Does nothing when no countdown runs. Otherwise it restores the button's label and
            // enabled state before releasing the subscription.
            binding.getCodeButton.setEnabled(true);
            binding.getCodeButton.setText(R.string.get_phone_msg_code);
            countdown.dispose();
            countdown = null;
        }
    }

    public final void initListeners() {
    }

    public static String toPasswordString(CharSequence charSequence) {
        // The three converters are identical; each only turns the typed CharSequence into a String
        // for its handler.
        return charSequence.toString();
    }

    public static String toConfirmPasswordString(CharSequence charSequence) {
        return charSequence.toString();
    }

    public static String toSmsCodeString(CharSequence charSequence) {
        return charSequence.toString();
    }
}
