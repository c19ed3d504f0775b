/*
 * Holds the registration form's values as LiveData and passes requests to the repository.
 * register, checkUserName and requestSmsCode read the current field values and hand the repository
 * a success method and an error callback. The success methods publish into registerResult,
 * userNameOutcome and sendCodeResult, which the fragment observes. On a network error,
 * registration and code requests publish null, while a failed user name check is only logged.
 */
package app.register;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.ErrorCallback;
import app.core.ApiRepository;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.RegistOutComeBean;
import com.telbetix.marsip.ui.bean.ResultBean;

/**
 * Every string field starts as "", so the fragment's length checks never see null unless
 * something sets it.
 */
public class RegisterViewModel extends BaseViewModel<ApiRepository> {

    public MutableLiveData<String> phoneNumber = new MutableLiveData<>("");
    public MutableLiveData<String> userName = new MutableLiveData<>("");
    public MutableLiveData<String> idCard = new MutableLiveData<>("");
    public MutableLiveData<String> password = new MutableLiveData<>("");
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>("");
    public MutableLiveData<String> realName = new MutableLiveData<>("");
    public MutableLiveData<String> smsCode = new MutableLiveData<>("");
    public MutableLiveData<String> nickname = new MutableLiveData<>("");

    /**
     * Starts false and is read by the fragment only when the agreement is shown.
     */
    public MutableLiveData<Boolean> agreementRead = new MutableLiveData<>(false);
    public MutableLiveData<OutComeBean> userNameOutcome = new MutableLiveData<>();
    public MutableLiveData<ResultBean> registerResult = new MutableLiveData<>();
    public MutableLiveData<CommonResultBean> sendCodeResult = new MutableLiveData<>();
    public MutableLiveData<CommonResultBean> userCheckResult = new MutableLiveData<>();

    public RegisterViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    public MutableLiveData<String> getPhoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<String> getNickname() {
        return nickname;
    }

    public MutableLiveData<String> getUserName() {
        return userName;
    }

    public MutableLiveData<CommonResultBean> getSendCodeResult() {
        return sendCodeResult;
    }

    public MutableLiveData<OutComeBean> getUserNameOutcome() {
        return userNameOutcome;
    }
    public MutableLiveData<Boolean> getAgreementRead() {
        return agreementRead;
    }
    public MutableLiveData<String> getRealName() {
        return realName;
    }

    public MutableLiveData<String> getIdCard() {
        return this.idCard;
    }

    public MutableLiveData<ResultBean> getRegisterResult() {
        return registerResult;
    }

    public MutableLiveData<String> getSmsCode() {
        return smsCode;
    }
    public MutableLiveData<String> getPassword() {
        return password;
    }
    public MutableLiveData<String> getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * A null outcome is replaced by a new OutComeBean, so the fragment's observer never receives
     * null.
     */
    private void onUserNameChecked(OutComeBean outCome) {
        userNameOutcome.setValue(outCome != null ? outCome
                : new OutComeBean());
    }

    /**
     * A null response is replaced by a bean carrying a generic message, so the fragment still sees
     * an error result. The phone number and password are read when the response arrives, and the
     * fragment uses them to log in.
     */
    private void onRegisterResponse(RegistOutComeBean outCome2) {
        if (outCome2 == null) {
            outCome2 = new RegistOutComeBean();
            outCome2.setErrMsg("未知错误");
        }
        ResultBean result = new ResultBean(outCome2.getErrNum(), outCome2.getErrMsg(), phoneNumber.getValue(), password.getValue());

        registerResult.setValue(result);
    }

    /**
     * Sends every form value, including the SMS code. A network error publishes null, which the
     * fragment both reports as a failure and counts as the answer that stops its polling timer.
     */
    public void register() {

        model.registerAccount(
                phoneNumber.getValue(),
                password.getValue(),
                realName.getValue(),
                idCard.getValue(),
                userName.getValue(),
                smsCode.getValue(),
                this::onRegisterResponse,
                new ErrorCallback(){

                    @Override
                    public void onError(@NonNull Throwable e) {
                        registerResult.setValue(null);
                        String msg = "注册用户异常：" + e.getMessage();
                        Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
                        Log.e("onError", msg);
                        e.printStackTrace();
                    }
                }

        );
    }
    /**
     * Errors are only logged, so userNameOutcome keeps its last value and the fragment's
     * userNameValid does not change.
     */
    public void checkUserName(String userName) {
        model.checkUserNameExist(userName,
                 this::onUserNameChecked,new ErrorCallback() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", "检查用户名是否存在信息异常：" + e.getMessage());
                        e.printStackTrace();
                    }
                }

        );
    }

    private void onSendCodeResponse(CommonResultBean sendCode) {

        sendCodeResult.setValue(sendCode);
    }

    /**
     * Sends the phone number and real name with two fixed strings. An error publishes null, which
     * the fragment ignores, so its countdown keeps running.
     */
    public void requestSmsCode() {

        model.sendSmsCode(
                phoneNumber.getValue(),
                realName.getValue(),
                "YOUR_SMS_APP_KEY",
                "register",
                 this::onSendCodeResponse, new ErrorCallback() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        sendCodeResult.setValue(null);
                        Log.e("onError", "获取短信验证码异常：" + e.getMessage());
                        e.printStackTrace();
                    }
                }

        );
    }
}
