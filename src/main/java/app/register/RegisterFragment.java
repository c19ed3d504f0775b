/*
 * Runs a registration form. Debounced text watchers check the phone, user name, password,
 * confirmation and ID card and store the outcome in boolean flags. The register button submits
 * only when every flag holds and the agreement is accepted. Submitting calls the view model's
 * register, disables the button and starts a 10-second polling timer. The result observer sets
 * registerPending, which lets the next tick stop the timer; a success logs in through the
 * activity-scoped LoginViewModel. The code button starts a 60-second countdown that re-enables it,
 * and the countdown is paused and resumed with the fragment.
 */
package app.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.binding.RegisterBaseBinding;
import util.StringUtils;

import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.ui.bean.ResultBean;
import com.telbetix.marsip.web.WebActivity;

import app.core.BrandConfig;
import app.core.ViewModelFactory;

import loginui.LoginViewModel;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

public class RegisterFragment extends BaseMvvmFragment<RegisterBaseBinding, RegisterViewModel> {
    /**
     * Subscription created by startRegisterTimer. timeoutCount counts its ticks and goes back to 0
     * whenever the timer stops.
     */
    public Disposable timeoutTimer = null;
    public int timeoutCount = 0;
    /**
     * All flags start false. registering is true while a submission waits for its result.
     * registerPending becomes true once any result (success or failure) arrives. registered blocks
     * every later submission after a success.
     */
    public boolean agreementRead, phoneValid, userNameValid, passwordValid, passwordsMatch, idCardValid, registering, registerPending, registered, passwordVisible = false, confirmPasswordVisible = false;
    /**
     * Both are set true in onViewReady, and watchersBound also in initViewObservable when the
     * agreement is shown. submitRegister requires both.
     */
    public boolean eventsBound, watchersBound;
    /**
     * Shared with the hosting activity and obtained in createViewModel. It is used only to log in
     * after a successful registration.
     */
    public LoginViewModel activityViewModel;
    //倒计时操作显示
    public Disposable codeTimer;
    /**
     * Error number of the last failed registration. When it is 101, submitRegister compares the
     * saved fields below against the current input.
     */
    public int errorCode = 0;
    // 注册失败次数统计
    public int failedAttempts = 0;

    // 当前注册的信息
    public String idCardNumber = "";
    /**
     * Together with idCardNumber, these hold the values of the last submission. They are copied
     * from the view model just before register is called.
     */
    public String userName = "";
    public String realName = "";

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.regiter_fragment;
    }

    @Override
    public int getVariableId() {
        return 18;
    }

    @Override
    public void preInit() {
        super.preInit();
    }


    @SuppressLint({"CheckResult"})
    @Override
    public void onViewReady() {
        super.onViewReady();
        eventsBound = true;
        binding.showPasswordIcon.setOnClickListener(view -> togglePasswordVisible(view));
        binding.showConfirmPasswordIcon.setOnClickListener(view -> toggleConfirmPasswordVisible(view));
        // throttleFirst passes the first click and drops further clicks for 3 seconds. This stops
        // a quick double tap from opening two pages, sending two code requests or submitting
        // twice.
        RxView.clicks(binding.agreementText).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(unused -> openAgreement(unused));
        RxView.clicks(binding.getCodeButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(unused -> requestPhoneCode(unused));
        RxView.clicks(binding.registerButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(unused -> submitRegister(unused));
        // debounce emits only after 800 ms without typing, and it emits on a background scheduler.
        // observeOn moves the work back to the main thread before the edit's error is set.
        RxTextView.textChanges(binding.userNameEdit).debounce(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(text -> text.toString())
                .subscribe(text -> checkUserName(text));

        RxTextView.textChanges(binding.passwordEdit).debounce(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(text -> text.toString())
                .subscribe(text -> checkPassword(text));
        // The confirmation is read from the view model's LiveData, with no debounce, so it is
        // compared against the password on every change.
        viewModel.getConfirmPassword().observe(this, text -> checkPasswordMatch(text));
        watchersBound = true;
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void initViewObservable() {
        registerPending = false;
        idCardValid = false;
        // Error number 0 means the name is free. Any other number marks it as taken. This observer
        // is the only place userNameValid becomes true.
        viewModel.getUserNameOutcome().observe(this, new androidx.lifecycle.Observer<OutComeBean>() {
            @Override
            public void onChanged(OutComeBean bean) {
                if (bean.getErrNum() == 0) {
                    RegisterFragment.this.binding.userNameEdit.setError(null);
                } else {
                    RegisterFragment.this.binding.userNameEdit.setError(RegisterFragment.this.getResources().getString(R.string.user_name_exist));
                }
                RegisterFragment.this.userNameValid = bean.getErrNum() == 0;
            }
        });
        viewModel.getRegisterResult().observe(this,bean -> onRegisterResult(bean));
        RxTextView.textChanges(binding.phoneEdit).debounce(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(text -> text.toString())
                .subscribe(text -> checkPhone(text));
        RxTextView.textChanges(binding.idCardEdit).debounce(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> charSequence.toString())
                .subscribe(text -> checkIdCard(text));

        viewModel.getSendCodeResult().observe(this,bean -> onSmsCodeResult(bean));
        // When the agreement is hidden, agreementRead is set true directly so submitRegister's
        // agreement check passes. Otherwise it follows the view model's LiveData.
        if (BrandConfig.showsAgreement()) {
            watchersBound = true;
            binding.agreementLayout.setVisibility(View.VISIBLE);
            viewModel.getAgreementRead().observe(this,read -> onAgreementChanged(read));
        } else {
            binding.agreementLayout.setVisibility(View.GONE);
            this.agreementRead = true;
        }
    }

    private void onAgreementChanged(Boolean read) {
        this.agreementRead = read;
    }

    /**
     * Only length is checked: 15 or 18 passes. Empty text leaves the flag and the error as they
     * were.
     */
    private void checkIdCard(String text) {
        //身份证校验
        int len = text.length();
        if (len == 15 || len == 18) {
            idCardValid = true;
            binding.idCardEdit.setError(null);
            return;
        }
        if (text.length() > 0) {
            idCardValid = false;
            binding.idCardEdit.setError("身份证格式错误");
            return;
        }
    }

    /**
     * Works like the ID check: exactly 11 characters passes and any other non-empty length fails.
     * Empty text changes nothing, so phoneValid keeps its last value.
     */
    private void checkPhone(String text) {
        //手机号码校验
        if (text.length() == 11) {
            phoneValid = true;
            binding.phoneEdit.setError(null);
            return;
        }
        if (text.length() > 0) {
            phoneValid = false;
            binding.phoneEdit.setError(getResources().getString(R.string.error_formate_phone_num_error));
            return;
        }
    }

    /**
     * Error number 1 means success. Anything else, including the null the view model posts on a
     * network error, shows a toast. In every case registering is cleared and registerPending is
     * set, so the next timer tick stops the timer and re-enables the button.
     */
    private void onRegisterResult(ResultBean result) {

        if (result != null && result.getErrorNum() == 1)
        {

            // 注册结束
            this.registered = true;
            // 马上登录
            this.activityViewModel.login(result.getUserName(), result.getPassWord());
        }
        else
        {
            // 注册失败
            String msg = "注册出错";
            if (result != null) {
                this.errorCode = result.getErrorNum();
                msg += ": " + result.getErrorMsg();

                // 注册失败后原因提示
                if (this.errorCode == 101) {
                    failedAttempts++;
                    // 提示用户正确的身份信息
                    msg += ",请提供正确身份信息";
                }
            }

            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        this.registering = false;
        this.registerPending= true;
    }

    /**
     * A valid account clears the local error and asks the server, and the outcome observer then
     * sets userNameValid. Only a one-character name gets the local error; other invalid text
     * leaves the flag and the error unchanged.
     */
    private void checkUserName(String text) {
        if (app.version.StringUtils.isValidAccount(text)) {
            this.binding.userNameEdit.setError(null);
            //联网获取
            this.viewModel.checkUserName(text);
            return;
        }
        if (text.length() > 0 && text.length() < 2) {
            this.userNameValid = false;
            this.binding.userNameEdit.setError(getResources().getString(R.string.error_formate_user_name));
        }

    }

    private void checkPassword(String text) {
        // The confirmation is compared again, so a changed password no longer counts as matched.
        checkPasswordMatch(viewModel.getConfirmPassword().getValue());
        // Lengths 1 to 5 fail. Any other length passes unless it has illegal characters, in which
        // case nothing changes.
        if (text.length() < 6 && text.length() > 0) {
            this.passwordValid = false;
            this.binding.passwordEdit.setError(getResources().getString(R.string.error_formate_user_pwd));
        } else if (!StringUtils.containsIllegalChars(text)) {
            this.passwordValid = true;
            this.binding.passwordEdit.setError(null);
        }
    }

    /**
     * passwordsMatch is reset first. A confirmation shorter than 2 characters, or an empty
     * password, therefore leaves it false without showing an error. Example: password "abc123"
     * with confirmation "abc12" shows the not-equal error, and typing the final "3" clears it and
     * sets the flag.
     */
    private void checkPasswordMatch(String confirmPassword) {
        // 密码、确认密码校验
        this.passwordsMatch = false;
        if (confirmPassword.length() >= 2 && this.viewModel.getPassword().getValue().length() > 0) {
            // 本次输入密码和首次输入的密码不同的话，就显示错误信息
            if (!this.viewModel.getPassword().getValue().equals(confirmPassword)) {

                this.passwordsMatch = false;
                this.binding.confirmPasswordEdit.setError(getResources().getString(R.string.error_formate_user_pwd_not_equal));
            } else {
                this.binding.confirmPasswordEdit.setError(null);
                this.passwordsMatch = true;
            }
        }
    }

    /**
     * The button is disabled and the countdown starts right away, before any reply.
     * onSmsCodeResult ends the countdown early if the server answers with a code other than 1.
     */
    private void requestPhoneCode(Object object) {

        if (phoneValid) {

            binding.getCodeButton.setEnabled(false);
            viewModel.requestSmsCode();
            startCodeCountdown();
            return;
        }
        binding.phoneEdit.setError(getResources().getString(R.string.error_formate_phone_num_error));
    }


    /**
     * The first tick comes after 10 seconds and then every 10. onRegisterTimeoutTick stops the
     * timer as soon as a result has arrived, or on the fifth tick, about 50 seconds after
     * submitting.
     */
    public final void startRegisterTimer() {
        // 超时前总超时次数计数
        timeoutTimer = Observable.interval(10, 10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onRegisterTimeoutTick(t));
    }

    /**
     * Ticks once a second starting at 0. onCodeCountdown shows 59 down to 0 and resets the button
     * at tick 59.
     */
    public final void startCodeCountdown() {
        codeTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(t -> onCodeCountdown(t));
    }

    /**
     * Called when the countdown ends, when a code request fails and when the view is destroyed.
     * Because the button is enabled again, onResume will not restart the countdown afterwards.
     */
    public final void resetCodeButton() {
        binding.getCodeButton.setEnabled(true);
        binding.getCodeButton.setText(R.string.get_phone_msg_code);
        if (codeTimer != null) {
            codeTimer.dispose();
        }
    }

    /**
     * The button is re-enabled only when a live timer is disposed, so a repeated call has no
     * effect.
     */
    public final void cancelRegisterTimer() {
        if (timeoutTimer != null && !timeoutTimer.isDisposed()) {
            timeoutTimer.dispose();
            binding.registerButton.setEnabled(true);
        }
    }

    private void onRegisterTimeoutTick(Long time) {
        timeoutCount++;
        if (registerPending || timeoutCount > 4) {
            // 停止计时器
            registering = false;
            cancelRegisterTimer();

            // The timeout toast appears only when no result came. When a result did arrive, the
            // timer stops without a message.
            if (!registerPending  && timeoutCount >= 4) {
                Toast.makeText(getContext(), "注册时网络超时无返回", Toast.LENGTH_LONG).show();
            }

            // Resetting the count here lets the next submission get its full five ticks.
            timeoutCount = 0;
        }
    }
    /**
     * Example: at tick 10 the button shows 60 - 1 - 10 = 49.
     */
    private void onCodeCountdown(Long time) {
        // 显示倒计时
        String msg = String.format(getResources().getString(R.string.retry_msg), (60 - 1 - time));
        binding.getCodeButton.setText(msg);
        // 倒计时结束重新启用验证码按钮
        if (time >= 59) {
            resetCodeButton();
        }
    }

    /**
     * Shows the server's message, and any code other than 1 frees the button for an immediate
     * retry. A null bean, posted on a network error, shows nothing and leaves the countdown
     * running.
     */
    private void onSmsCodeResult(CommonResultBean bean) {

        if (bean != null) {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() != 1) {
                resetCodeButton();
            }
        }
    }

    /**
     * The checks run in stages: all flags, then the agreement, then neither registering nor
     * registered. Each failing stage shows its own toast and returns without a request.
     */
    private void submitRegister(Object object) {
        if (idCardValid && userNameValid && passwordValid && passwordsMatch
                && watchersBound && eventsBound && phoneValid
        ) {
            if (this.agreementRead) {
                if (!this.registering && !this.registered) {
                    // After a 101 failure, submitting the same user name, real name and ID card
                    // again is refused locally.
                    if (errorCode == 101
                            && this.userName.equals(viewModel.getUserName().getValue())
                            && realName.equals(viewModel.getRealName().getValue())
                            && idCardNumber.equals(viewModel.getIdCard().getValue())) {
                        Toast.makeText(getContext(), "实名认证失败，请提供在电信运营商注册的真名、身份证号和手机号", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (failedAttempts >= 9) {
                        Toast.makeText(getContext(), "实名认证失败次数过多，请联系客服", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // 标记开始注册
                    registering = true;
                    // Cleared so the polling timer waits for this submission's result and not for
                    // an earlier one.
                    registerPending = false;
                    // 提交更新信息
                    idCardNumber = viewModel.getIdCard().getValue();
                    realName = viewModel.getRealName().getValue();
                    userName = viewModel.getUserName().getValue();
                    viewModel.register();
                    //每10秒检查一次注册是否已返回，多次未返回则按超时处理
                    startRegisterTimer();
                    binding.registerButton.setEnabled(false);
                    return;
                }
                String msg = registered ? "已经注册成功，请登录" : "已经发送注册信息，服务器尚未返回，请稍候";
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getContext(), R.string.read_agreement, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getContext(), R.string.check_register_information, Toast.LENGTH_SHORT).show();
    }

    private void openAgreement(Object object) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("webAction", "webAgreementAction");
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 35);
            return;
        }
        Log.e(className, "click agreement fail getActivity return null!");
    }

    /**
     * Each tap flips the flag and swaps both the eye icon and the input type. The flag starts
     * false, so the first tap reveals the text.
     */
    private void toggleConfirmPasswordVisible(View view) {

        confirmPasswordVisible = !confirmPasswordVisible;
        if (confirmPasswordVisible) {
            view.setBackgroundResource(R.mipmap.regist_open);
            binding.confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            view.setBackgroundResource(R.mipmap.regist_close);
            binding.confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void togglePasswordVisible(View view) {

        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            view.setBackgroundResource(R.mipmap.regist_open);
            binding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            view.setBackgroundResource(R.mipmap.regist_close);
            binding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the code countdown is stopped on pause, and onResume starts it again; the
        // registration timer is left to onDestroyView.
        if (codeTimer != null && !codeTimer.isDisposed())
            codeTimer.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A countdown stopped by onPause (its button still disabled) starts again, so the button
        // comes back when it ends.
        if (codeTimer != null && codeTimer.isDisposed() && !binding.getCodeButton.isEnabled())
            startCodeCountdown();
    }

    /**
     * Disposes both timers so that neither touches the binding after the view is gone.
     * resetCodeButton also restores the button's text.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        resetCodeButton();
        cancelRegisterTimer();
    }

    /**
     * The register view model is scoped to this fragment through the factory. LoginViewModel is
     * scoped to the activity, so the login after registration runs on the activity's instance.
     * Returns null when no activity is attached.
     */
    @Override
    public RegisterViewModel createViewModel() {

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            RegisterViewModel viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(fragmentActivity.getApplication())).get(RegisterViewModel.class);
            this.activityViewModel = ViewModelProviders.of(fragmentActivity).get(LoginViewModel.class);
            return viewModel;
        }
        Log.e(className, "init RegisterViewModel fail getActivity return null!");
        return null;
    }
}
