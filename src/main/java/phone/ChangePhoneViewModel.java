package phone;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpUserBriefInfoBean;

import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.core.ApiRepository;

/**
 * The change-phone screen (ChangePhoneActivity, layout activity_change_phone): the phone now on the
 * account, the phone typed in and the SMS code sent to it. ChangePhoneBinding binds
 * currentPhoneText, newPhoneEdit and smsCodeEdit to getCurrentPhone(), getPhone() and getCode().
 */
public class ChangePhoneViewModel extends BaseViewModel<ApiRepository> {

    public MutableLiveData<String> currentPhone = new MutableLiveData<>("");//账号当前的手机号
    public MutableLiveData<String> phone = new MutableLiveData<>("");//输入的手机号
    public MutableLiveData<String> code = new MutableLiveData<>("");//短信验证码
    public MutableLiveData<CommonResultBean> changePhoneResult = new MutableLiveData<>();//请求发送验证码的结果

    public ChangePhoneViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * Shown in currentPhoneText: the phone now on the account.
     */
    public MutableLiveData<String> getCurrentPhone() {
        return currentPhone;
    }

    /**
     * Typed into newPhoneEdit: the phone the code is sent to.
     */
    public MutableLiveData<String> getPhone() {
        return phone;
    }

    /**
     * Typed into smsCodeEdit: the SMS code.
     */
    public MutableLiveData<String> getCode() {
        return code;
    }

    public MutableLiveData<CommonResultBean> getChangePhoneResult() {
        return changePhoneResult;
    }

    /**
     * Shows the account's phone, from AppConfig or, when none is stored, from the server.
     */
    public void refresh() {
        String phoneNo = AppConfig.getPhoneNo();
        if (phoneNo != null) {
            currentPhone.setValue(phoneNo);
        } else {
            model.loadUserBriefInfo(this::onUserInfo, new ErrorCallback() {
                @Override
                public void onError(@NonNull Throwable throwable) {
                    Log.e("onError", "获取用户信息异常：" + throwable.getMessage());
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * 获取短信验证码
     */
    public void requestPhoneCode() {
        model.sendSmsCode(phone.getValue(), AppConfig.getUserName(), "YOUR_SMS_APP_KEY", "changephone", changePhoneResult::setValue, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                String msg = "获取短信验证码异常：" + throwable.getMessage();
                Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
                Log.e("onError", msg);
                throwable.printStackTrace();
            }
        });
    }

    private void onUserInfo(GetIpUserBriefInfoBean bean) {
        if (bean != null && bean.outCome != null && bean.outCome.getErrNum() == 0) {
            AppConfig.savePhoneNo(bean.userBriefInfo.phoneNo);
            currentPhone.setValue(bean.userBriefInfo.phoneNo);
        }
    }
}
