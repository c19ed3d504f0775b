package app.forgetpwd;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;

import callback.ErrorCallback;

import app.core.ApiRepository;

public class ForgetPwdViewModel extends BaseViewModel<ApiRepository> {
    public t_2<String> userName = new t_2<>("");//用户名
    public t_2<String> password = new t_2<>("");//密码
    public t_2<String> confirmPassword = new t_2<>("");//确认密码
    public t_2<String> phone = new t_2<>("");//手机号
    public t_2<String> smsCode = new t_2<>("");//短信验证码
    public t_2<CommonResultBean> sendSmsResult = new t_2<>();//通用接口：请求发送验证码的结果
    public t_2<CommonResultBean> checkSmsResult = new t_2<>();//通用接口：请求检测验证码的结果
    public t_2<CommonResultBean> changePwdResult = new t_2<>();//通用接口：提交更改密码的结果

    public t_2<String> getPhone() {
        return phone;
    }

    public t_2<CommonResultBean> getSendSmsResult() {
        return sendSmsResult;
    }

    public t_2<String> confirmPassword() {
        return confirmPassword;
    }

    public t_2<CommonResultBean> checkSmsResult() {
        return checkSmsResult;
    }

    public t_2<CommonResultBean> getChangePwdResult() {
        return changePwdResult;
    }

    public t_2<String> getUserName() {
        return userName;
    }

    public t_2<String> getConfirmPassword() {
        return password;
    }

    public t_2<String> getSmsCode() {
        return smsCode;
    }

    public ForgetPwdViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * 更改密码
     */
    public void changePassword() {
        this.model.sendCommonRequest(userName.e(), confirmPassword.e(), phone.e(), smsCode.e(), this::onChangePwdResult, new ErrorCallback() {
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
        String phone = this.phone.e();
        String smsCode = this.smsCode.e();
        if (phone != null && smsCode != null) {
            this.model.postCommonRequest(phone, this.smsCode.e(), "changepwd", this::onCheckSmsResult, new ErrorCallback() {
                @Override
                public void onError(@NonNull Throwable throwable) {
                    String msg = "校验短信验证码异常：" + throwable.getMessage();
                    Log.e("onError", msg);
                    throwable.printStackTrace();
                }
            });
        } else {
            checkSmsResult.l(null);
            Log.e("checkSmsCode", "手机号或者短信验证码为空");
        }
    }

    /**
     * 获取短信验证码
     */
    public void changePwdResult() {
        String userName = this.userName.e();
        String phone = this.phone.e();
        if (this.userName != null && phone != null) {
            this.model.submitRecord(userName, phone, "YOUR_SMS_APP_KEY", "changepwd", this::onSendSmsResult, new ErrorCallback() {
                @Override
                public void onError(@NonNull Throwable throwable) {
                    String msg = "获取短信验证码异常：" + throwable.getMessage();
                    Log.e("onError", msg);
                    throwable.printStackTrace();
                }
            });
        } else {
            sendSmsResult.l(null);
            Log.e("getSmsCode", "userName or phone number is null");
        }
    }

    private void onChangePwdResult(CommonResultBean commonResultBean) {
        if (commonResultBean != null && commonResultBean.getCode() == 1) {
            CommonResultBean tmp = new CommonResultBean();
            tmp.setMsg("改密码成功");
            tmp.setCode(1);
            changePwdResult.l(tmp);
        } else {
            changePwdResult.l(null);
        }
    }

    private void onSendSmsResult(CommonResultBean sendSmsResult) {
        this.sendSmsResult.l(sendSmsResult);
    }

    private void onCheckSmsResult(CommonResultBean checkSmsResult) {
        this.checkSmsResult.l(checkSmsResult);
    }
}
