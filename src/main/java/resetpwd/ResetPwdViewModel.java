package resetpwd;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;

import app.callback.ErrorCallback;
import app.callback.HttpRequestHelper;
import app.core.ApiRepository;

/**
 * The reset-password screen (ResetPwdActivity, layout activity_reset_pwd): a forgotten password
 * reset with an SMS code, or, for a user who has logged in, the password changed with the session.
 * ResetPwdActivity reads newPasswordEdit as the new password, confirmPasswordEdit as its repeat,
 * smsCodeEdit as the SMS code, phoneEdit as the phone and userNameEdit as the user name;
 * ResetPwdBinding binds those inputs to getPassword(), getConfirmPassword(), getSmsCode(),
 * getPhone() and getUserName().
 */
public class ResetPwdViewModel extends BaseViewModel<ApiRepository> {

    public MutableLiveData<String> userName = new MutableLiveData<>();//用户名
    public MutableLiveData<String> phone = new MutableLiveData<>();//手机号
    public MutableLiveData<String> password = new MutableLiveData<>();//新密码
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>();//确认密码
    public MutableLiveData<String> smsCode = new MutableLiveData<>();//短信验证码
    public MutableLiveData<Boolean> haveLoggedIn = new MutableLiveData<>(false);//已登录时为修改密码
    public MutableLiveData<CommonResultBean> sendCodeResult = new MutableLiveData<>();//请求发送验证码的结果
    public MutableLiveData<CommonResultBean> resetResult = new MutableLiveData<>();//重置或修改密码的结果

    public ResetPwdViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    public MutableLiveData<String> getUserName() {
        return userName;
    }

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public MutableLiveData<String> getSmsCode() {
        return smsCode;
    }

    public MutableLiveData<Boolean> getHaveLoggedIn() {
        return haveLoggedIn;
    }

    public MutableLiveData<CommonResultBean> getSendCodeResult() {
        return sendCodeResult;
    }

    public MutableLiveData<CommonResultBean> getResetResult() {
        return resetResult;
    }

    /**
     * confirmPasswordEdit: the new password again.
     */
    public MutableLiveData<String> getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * 获取短信验证码
     */
    public void sendSmsCode() {
        model.sendSmsCode(phone.getValue(), userName.getValue(), "YOUR_SMS_APP_KEY", "changepwd", sendCodeResult::setValue, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                String msg = "获取短信验证码异常：" + throwable.getMessage();
                Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
                Log.e("onError", msg);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 重置密码: the account that owns the phone, proven by the SMS code.
     */
    public void resetPassword() {
        model.resetPassword(userName.getValue(), password.getValue(), phone.getValue(), smsCode.getValue(), resetResult::setValue, this::onRequestError);
    }

    /**
     * 修改密码: the logged-in user's, with the session; the server's OutComeBean is handed on as
     * code 1 (errNum 0) or 0 with its message.
     */
    public void modifyPassword() {
        HttpRequestHelper.changeUserPasswordAsync(password.getValue(), this::onModifyResult, this::onRequestError);
    }

    private void onModifyResult(OutComeBean outComeBean) {
        CommonResultBean result = new CommonResultBean();
        result.setCode(outComeBean.getErrNum() == 0 ? 1 : 0);
        result.setMsg(outComeBean.getErrMsg());
        resetResult.setValue(result);
    }

    private void onRequestError(Throwable throwable) {
        String msg = "修改密码异常：" + throwable.getMessage();
        Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
        Log.e("onError", msg);
        throwable.printStackTrace();
    }
}
