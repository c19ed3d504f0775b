/*
 * Drives a password-reset screen whose steps are tracked by the flags and the state field below.
 * Debounced text watchers on the password, phone and SMS-code fields, plus an observer on the view
 * model's confirm-password value, keep validity flags current. Get-code sends an SMS request and
 * runs a countdown on the button, and four or more code characters trigger a server check that
 * moves state to 1. Submit calls changePassword only when every check passes. Success moves state
 * to 2, saves the new password in preferences and turns submit into a way back to login through
 * the activity-scoped LoginViewModel.
 */
package app.forgetpwd;

import app.binding.ForgetPwdBaseBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.CommonResultBean;

import loginui.LoginViewModel;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import prefs.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import util.StringUtils;

import dialog.DialogUtils;

import app.core.ViewModelFactory;

import java.util.concurrent.TimeUnit;

public class ForgetPwdFragment extends BaseMvvmFragment<ForgetPwdBaseBinding, ForgetPwdViewModel> {

    /**
     * Set by validatePassword: false for empty text or 1 to 5 characters, true for 6 or more.
     */
    public boolean passwordValid = false;
    public boolean phoneValid = false;
    /**
     * Cleared on every non-null check result and set true only when the server answers with code
     * 1.
     */
    public boolean isCodeChecked = false;
    /**
     * Recomputed by validateConfirmPassword; it stays false until the confirm field has at least 6
     * characters and the password is non-empty.
     */
    public boolean pwdEqual = false;
    /**
     * Holds the running countdown subscription so resetGetCodeButton and onDestroyView can stop
     * it.
     */
    public Disposable disposable;
    /**
     * Moves to 1 on any non-null SMS check result and to 2 only after a successful change; nothing
     * here sets it back to 0.
     */
    public int state = 0;  //0为正常输入信息，1为校验短信验证码，2为处理结果
    /**
     * Taken from the activity scope in createViewModel, so it is the LoginViewModel instance the
     * host activity holds; used only to go back to login.
     */
    public LoginViewModel activityViewModel;

    /**
     * The screen's view model is scoped to this fragment and built by a factory that needs the
     * Application, while LoginViewModel comes from the activity. When the fragment is detached
     * both stay unset and null is returned.
     */
    @Override
    public ForgetPwdViewModel createViewModel() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ForgetPwdViewModel forgetViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(activity.getApplication())).get(ForgetPwdViewModel.class);
            activityViewModel = ViewModelProviders.of(activity).get(LoginViewModel.class);
            return forgetViewModel;
        } else {
            Log.e(className, "init ForgetViewModel fail getActivity return null!");
            return null;
        }
    }

    @Override
    public int getVariableId() {
        return 6;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.forget_pwd_fragment;
    }

    /**
     * Checks run in order: weak password, then unverified code, then mismatched passwords, so only
     * the first failure is reported. For example, in state 1 with a valid password but
     * isCodeChecked false, the dialog says SMS verification failed. In state 0 no dialog appears
     * and only the get-code button is reset.
     */
    private void onSubmitClick(Object o) {
        if (state == 0 || state == 1) {
            String errorMsg;
            if (!passwordValid) {
                errorMsg = "密码过于简单，请重新设置！";
            } else {
                if (isCodeChecked) {
                    if (pwdEqual) {
                        viewModel.changePassword();
                        return;
                    } else {
                        errorMsg = "前后两次输入的密码不一致！";
                    }
                } else {
                    errorMsg = "无法通过短信验证！";
                }
            }

            if(state == 0) {
                resetGetCodeButton();
            } else {
                showDialog(errorMsg);
            }
        } else if (state == 2) {
            // After a successful change the same button returns to login, passing null for both
            // arguments.
            activityViewModel.showLogin(null, null);
        }
    }

    /**
     * The phone and password-match errors are both shown on the SMS-code field. Passwords must
     * already match before a code can be requested. The button is disabled before the request, so
     * it cannot fire again until resetGetCodeButton or the countdown re-enables it.
     */
    private void onGetCodeClick(Object o) {
        if (!phoneValid) {
            binding.smsCodeInput.setError(getResources().getString(R.string.error_formate_phone_num_error));
            return;
        }
        if (!pwdEqual) {
            binding.smsCodeInput.setError(getResources().getString(R.string.error_formate_user_pwd_not_equal));
            return;
        }
        binding.getSmsCodeButton.setEnabled(false);
        viewModel.requestSmsCode();
        startCountdown();
    }

    /**
     * Each text stream waits for an 800 ms pause in typing before validating, and debounce emits
     * off the main thread, so observeOn moves work back there before views are touched.
     * throttleFirst lets one click through and drops any more within the next 3 seconds.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {
        RxTextView.textChanges(binding.newPasswordInput) // 密码输入
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ForgetPwdFragment::toPasswordText)
                .subscribe(this::validatePassword);
        RxTextView.textChanges(binding.phoneInput) // 手机号输入
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ForgetPwdFragment::toPhoneText)
                .subscribe(this::validatePhone);
        RxTextView.textChanges(binding.smsCodeInput) // 短信验证码输入
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ForgetPwdFragment::toSmsCodeText)
                .subscribe(this::onSmsCodeChanged);
        RxView.clicks(binding.getSmsCodeButton)//验证码
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::onGetCodeClick);
        RxView.clicks(binding.submitButton)//提交或者返回登录
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick);
    }

    /**
     * Observers are bound to this fragment's lifecycle. Every change to the confirm-password
     * LiveData reruns the match check without a debounce.
     */
    @SuppressLint("CheckResult")
    @Override
    public void observeViewModel() {
        viewModel.confirmPassword().observe(this, this::validateConfirmPassword);
        viewModel.getSendSmsResult().observe(this, this::onSendSmsResult);
        viewModel.checkSmsResult().observe(this, this::onCheckSmsResult);
        viewModel.getChangePwdResult().observe(this, this::onChangePwdResult);
    }

    /**
     * The view model delivers either a code-1 bean or null, so null is the usual failure path. The
     * confirm value is stored because submit required it to equal the password.
     */
    private void onChangePwdResult(CommonResultBean changePwdResult) {
        if (changePwdResult != null) {
            if (changePwdResult.getCode() == 1) {
                state = 2;
                // The old entry is removed, then the new password is written under the same key.
                SpHelper store = SpHelper.getInstance("ip_proxy_sp");
                store.remove("userPwd");
                store.putString("userPwd", viewModel.confirmPassword().getValue());
                binding.submitButton.setText("返回登录");
            } else if (!StringUtils.isEmpty(changePwdResult.getMsg())) {
                showDialog("修改密码失败：" + changePwdResult.getMsg());
            } else {
                showDialog("修改密码失败，发生未知错误");
            }
        } else {
            Toast.makeText(getContext(), "修改密码失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null result leaves state unchanged and the flag false. Any non-null result moves state to
     * 1, and the countdown is stopped on success or failure so another code can be requested.
     */
    private void onCheckSmsResult(CommonResultBean checkSmsResult) {
        isCodeChecked = false;
        if (checkSmsResult != null) {
            state = 1;
            if (checkSmsResult.getCode() == 1) {
                isCodeChecked = true;
            } else {
                isCodeChecked = false;
                binding.smsCodeInput.setError(getResources().getString(R.string.error_formate_verify_code_error));
            }
            resetGetCodeButton();
        }
    }

    /**
     * The server message is shown either way. Only a failure re-enables the button at once; on
     * success the countdown keeps running. A null result does nothing, so the button stays
     * disabled until the countdown ends.
     */
    private void onSendSmsResult(CommonResultBean sendSmsResult) {
        if (sendSmsResult != null) {
            Toast.makeText(getContext(), sendSmsResult.getMsg(), Toast.LENGTH_SHORT).show();
            if (sendSmsResult.getCode() != 1) {
                resetGetCodeButton();
            }
        }
    }

    /**
     * Fires a check for every debounced change of 4 or more characters. The check sends the view
     * model's smsCode value, not this parameter.
     */
    private void onSmsCodeChanged(String code) {
        if (code.length() >= 4) {
            viewModel.checkSmsCode();
        }
    }

    /**
     * Nothing is decided until the confirm text has 6 or more characters, and an earlier error
     * stays as it was. Example: password "abc123" with confirm "abc124" sets the error and leaves
     * pwdEqual false.
     */
    private void validateConfirmPassword(String confirmPassword) {
        pwdEqual = false;
        if (confirmPassword.length() >= 6 && viewModel.getPassword().getValue().length() > 0) {
            if (!viewModel.getPassword().getValue().equals(confirmPassword)) {
                pwdEqual = false;
                binding.confirmPasswordInput.setError(getResources().getString(R.string.error_formate_user_pwd_not_equal));
            } else {
                binding.confirmPasswordInput.setError(null);
                pwdEqual = true;
            }
        }
    }

    /**
     * The match is rechecked first, since editing the password can create or break it. Lengths 1
     * to 5 mark the password invalid and show an error, and an empty field is invalid with no
     * error.
     */
    private void validatePassword(String password) {
        validateConfirmPassword(viewModel.confirmPassword().getValue());
        if (password.length() < 6 && password.length() > 0) {
            passwordValid = false;
            binding.newPasswordInput.setError(getResources().getString(R.string.error_formate_user_pwd));
            return;
        } else {
            passwordValid = !StringUtils.isEmpty(password);
            binding.newPasswordInput.setError(null);
        }
    }

    /**
     * Only the length is checked: exactly 11 is valid. Lengths 7 to 10 or 12 and up show an error,
     * and 6 or fewer stay invalid silently while the user is still typing.
     */
    private void validatePhone(String phone) {
        if (phone.length() == 11) {
            phoneValid = true;
            binding.phoneInput.setError(null);
        } else if (phone.length() > 6) {
            phoneValid = false;
            binding.phoneInput.setError(getResources().getString(R.string.error_formate_phone_num_error));
        } else {
            phoneValid = false;
        }
    }

    /**
     * Skipped when the fragment has no activity.
     */
    public final void showDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogUtils.showMessageDialog(activity, "消息", message);
        }
    }

    /**
     * Ticks start at 0 at once and then come every second, and the label shows 59 minus the tick.
     * Tick 0 shows 59, and tick 59 shows 0 and restores the button, about 60 seconds in all. Each
     * call replaces the stored subscription.
     */
    public final void startCountdown() {
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    String msg = String.format(getResources().getString(R.string.retry_msg), (59 - aLong));
                    binding.getSmsCodeButton.setText(msg);
                    if (aLong >= 59) {
                        resetGetCodeButton();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ends with the view, so no tick reaches a detached fragment.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Re-enables the button and restores its label, then stops any countdown. Disposing one that
     * has already finished has no further effect.
     */
    public final void resetGetCodeButton() {
        binding.getSmsCodeButton.setEnabled(true);
        binding.getSmsCodeButton.setText(R.string.get_phone_msg_code);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * These three map each text snapshot to a String for the validators.
     */
    public static String toPasswordText(CharSequence charSequence) {
        return charSequence.toString();
    }

    public static String toPhoneText(CharSequence charSequence) {
        return charSequence.toString();
    }

    public static String toSmsCodeText(CharSequence charSequence) {
        return charSequence.toString();
    }
}
