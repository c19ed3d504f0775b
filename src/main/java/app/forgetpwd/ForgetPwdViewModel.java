/*
 * Holds the reset form's values and the results of three server calls as LiveData: sending an SMS
 * code, checking it and changing the password. Each call goes through ApiRepository, and its
 * success callback posts the result into that call's LiveData for the fragment to observe. The
 * send and check calls post null without contacting the server when a value they need is null. On
 * a network error these two only log it, and changePassword also shows a toast; in all three cases
 * the result LiveData is left unchanged.
 */
package app.forgetpwd;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;

import app.callback.ErrorCallback;

import app.core.ApiRepository;

public class ForgetPwdViewModel extends BaseViewModel<ApiRepository> {
    public MutableLiveData<String> userName = new MutableLiveData<>("");//用户名
    public MutableLiveData<String> password = new MutableLiveData<>("");//密码
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>("");//确认密码
    public MutableLiveData<String> phone = new MutableLiveData<>("");//手机号
    public MutableLiveData<String> smsCode = new MutableLiveData<>("");//短信验证码
    public MutableLiveData<CommonResultBean> sendSmsResult = new MutableLiveData<>();//通用接口：请求发送验证码的结果
    public MutableLiveData<CommonResultBean> checkSmsResult = new MutableLiveData<>();//通用接口：请求检测验证码的结果
    public MutableLiveData<CommonResultBean> changePwdResult = new MutableLiveData<>();//通用接口：提交更改密码的结果

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public MutableLiveData<CommonResultBean> getSendSmsResult() {
        return sendSmsResult;
    }

    public MutableLiveData<String> confirmPassword() {
        return confirmPassword;
    }

    public MutableLiveData<CommonResultBean> checkSmsResult() {
        return checkSmsResult;
    }

    public MutableLiveData<CommonResultBean> getChangePwdResult() {
        return changePwdResult;
    }

    public MutableLiveData<String> getUserName() {
        return userName;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public MutableLiveData<String> getSmsCode() {
        return smsCode;
    }

    public ForgetPwdViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * 更改密码
     */
    public void changePassword() {
        // No null checks are made here. confirmPassword, not password, is sent as the new
        // password. The error toast uses the Application context because the view model holds no
        // activity.
        this.model.resetPassword(userName.getValue(), confirmPassword.getValue(), phone.getValue(), smsCode.getValue(), this::onChangePwdResult, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                String msg = "更改新密码异常：" + throwable.getMessage();
                Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
                Log.e("onError", msg);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 验证短信验证码
     */
    public void checkSmsCode() {
        String phone = this.phone.getValue();
        String smsCode = this.smsCode.getValue();
        if (phone != null && smsCode != null) {
            // Sends the same purpose string as requestSmsCode.
            this.model.checkSmsCode(phone, this.smsCode.getValue(), "changepwd", this::onCheckSmsResult, new ErrorCallback() {
                @Override
                public void onError(@NonNull Throwable throwable) {
                    String msg = "校验短信验证码异常：" + throwable.getMessage();
                    Log.e("onError", msg);
                    throwable.printStackTrace();
                }
            });
        } else {
            // The fragment ignores a null check result, so its state and flags stay unchanged.
            checkSmsResult.setValue(null);
            Log.e("checkSmsCode", "手机号或者短信验证码为空");
        }
    }

    /**
     * 获取短信验证码
     */
    public void requestSmsCode() {
        String userName = this.userName.getValue();
        String phone = this.phone.getValue();
        if (userName != null && phone != null) {
            // The phone number is passed before the user name.
            this.model.sendSmsCode(phone, userName, "YOUR_SMS_APP_KEY", "changepwd", this::onSendSmsResult, new ErrorCallback() {
                @Override
                public void onError(@NonNull Throwable throwable) {
                    String msg = "获取短信验证码异常：" + throwable.getMessage();
                    Log.e("onError", msg);
                    throwable.printStackTrace();
                }
            });
        } else {
            // The fragment ignores this null, so the get-code button stays disabled until its
            // countdown ends.
            sendSmsResult.setValue(null);
            Log.e("getSmsCode", "userName or phone number is null");
        }
    }

    /**
     * Success is replaced with a fresh bean holding code 1 and a fixed message, and any other
     * reply becomes null. The fragment therefore never receives the server's failure text from
     * this call.
     */
    private void onChangePwdResult(CommonResultBean commonResultBean) {
        if (commonResultBean != null && commonResultBean.getCode() == 1) {
            CommonResultBean result = new CommonResultBean();
            result.setMsg("改密码成功");
            result.setCode(1);
            changePwdResult.setValue(result);
        } else {
            changePwdResult.setValue(null);
        }
    }

    /**
     * Passes the server reply through unchanged.
     */
    private void onSendSmsResult(CommonResultBean sendSmsResult) {
        this.sendSmsResult.setValue(sendSmsResult);
    }

    /**
     * Passes the server reply through unchanged.
     */
    private void onCheckSmsResult(CommonResultBean checkSmsResult) {
        this.checkSmsResult.setValue(checkSmsResult);
    }
}
