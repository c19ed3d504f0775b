/*
 * Runs three server calls, each posting its reply to its own result LiveData for the screen to
 * observe. requestSmsCode and verifySmsCode go through the repository with the phone stored in
 * AppConfig and the changepwd purpose. changePassword goes through HttpRequestHelper with the
 * chosen password. A posted null means a missing input stopped the request. A failed call posts
 * nothing and is only logged, and a failed password change also shows a toast.
 */
package password;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;

import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.callback.HttpRequestHelper;
import app.core.ApiRepository;

/**
 * The change-password screen (ChangePasswordActivity, layout activity_change_psw): an SMS code to
 * the account's phone, checked, then the new password sent with the session.
 */
public class ResetPasswordViewModel extends BaseViewModel<ApiRepository> {

    public MutableLiveData<String> newPassword = new MutableLiveData<>("");//第二次输入的新密码
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>("");//第一次输入的新密码
    public MutableLiveData<String> smsPassword = new MutableLiveData<>("");//短信验证码
    /**
     * Each result LiveData starts without a value, so observers fire only after the first request
     * completes or is skipped.
     */
    public MutableLiveData<CommonResultBean> sendCodeResult = new MutableLiveData<>();
    public MutableLiveData<CommonResultBean> verifyCodeResult = new MutableLiveData<>();
    public MutableLiveData<CommonResultBean> changePasswordResult = new MutableLiveData<>();

    public ResetPasswordViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    public MutableLiveData<String> getNewPassword() {
        return newPassword;
    }

    public MutableLiveData<String> getConfirmPassword() {
        return confirmPassword;
    }

    public MutableLiveData<String> getSmsPassword() {
        return smsPassword;
    }

    /**
     * The password chosen: the text of newPasswordEdit, which ChangePasswordActivity checks for
     * length and compares the second entry (confirmPasswordEdit) against.
     */
    public MutableLiveData<String> getPassword() {
        return confirmPassword;
    }

    public MutableLiveData<CommonResultBean> getSendCodeResult() {
        return sendCodeResult;
    }

    public MutableLiveData<CommonResultBean> getVerifyCodeResult() {
        return verifyCodeResult;
    }

    public MutableLiveData<CommonResultBean> getChangePasswordResult() {
        return changePasswordResult;
    }

    /**
     * 获取短信验证码; null when the account's phone is not known.
     */
    public void requestSmsCode() {
        String phone = AppConfig.getPhoneNo();
        if (phone == null) {
            // The observer still receives a value, null, even though no request was sent.
            sendCodeResult.setValue(null);
            return;
        }
        // Sends the same changepwd purpose that verifySmsCode checks against.
        model.sendSmsCode(phone, AppConfig.getUserName(), "YOUR_SMS_APP_KEY", "changepwd", sendCodeResult::setValue, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Log.e("onError", "获取短信验证码异常：" + throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 验证短信验证码; null when the phone or the code is missing.
     */
    public void verifySmsCode() {
        String phone = AppConfig.getPhoneNo();
        // smsPassword starts as an empty string, so an untouched field still passes the null check
        // below and an empty code is sent.
        String smsCode = smsPassword.getValue();
        if (phone == null || smsCode == null) {
            verifyCodeResult.setValue(null);
            return;
        }
        model.checkSmsCode(phone, smsCode, "changepwd", verifyCodeResult::setValue, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Log.e("onError", "校验短信验证码异常：" + throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 修改密码; the server's OutComeBean is handed on as code 1 (errNum 0) or 0 with its message.
     */
    public void changePassword() {
        // getPassword() reads confirmPassword, the first entry, not newPassword.
        HttpRequestHelper.changeUserPasswordAsync(getPassword().getValue(), this::onChangePasswordResult, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                String msg = "修改密码异常：" + throwable.getMessage();
                // Unlike the two SMS calls, this failure is also shown to the user.
                Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
                Log.e("onError", msg);
                throwable.printStackTrace();
            }
        });
    }

    private void onChangePasswordResult(OutComeBean outComeBean) {
        CommonResultBean result = new CommonResultBean();
        // Maps errNum onto CommonResultBean's success code; for example, errNum 44 gives code 0,
        // and the server's errMsg is copied either way.
        result.setCode(outComeBean.getErrNum() == 0 ? 1 : 0);
        result.setMsg(outComeBean.getErrMsg());
        // setValue must run on the main thread, so this relies on HttpRequestHelper delivering its
        // results there.
        changePasswordResult.setValue(result);
    }
}
