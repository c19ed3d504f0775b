/*
 * Keeps the login form state in LiveData fields bound to the layout, seeds them from passed-in
 * credentials or saved preferences, and sends a login request through the ApiRepository. The
 * outcome is published on loginSuccess, and the fragment reacts to it. Successful logins also save
 * the returned user info and password through AppConfig.
 */
package login;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.core.ApiRepository;
import app.core.BrandConfig;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;

import prefs.SpHelper;

import util.StringUtils;

public class LoginViewModel extends BaseViewModel<ApiRepository> {

    public LoginViewModel(@NonNull Application app, ApiRepository apiRepository) {
        super(app, apiRepository);
    }

    public MutableLiveData<String> userName = new MutableLiveData<>("");
    public MutableLiveData<String> userPassword = new MutableLiveData<>("");
    /**
     * These defaults of true are overwritten by initLoginState with the stored values, which
     * default to false.
     */
    public MutableLiveData<Boolean> rememberPassword = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> autoLogin = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> loginRecycle = new MutableLiveData<>(true);
    /**
     * Starts false, so observers first receive a failure value before any request has been made.
     */
    public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>(false);


    public MutableLiveData<String> getUserName() {
        return userName;
    }

    public MutableLiveData<Boolean> getLoginRecycle() {
        return loginRecycle;
    }

    public MutableLiveData<Boolean> getRememberPassword() {
        return rememberPassword;
    }

    public MutableLiveData<Boolean> getAutoLogin() {
        return autoLogin;
    }


    public MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public MutableLiveData<String> getPassword() {
        return userPassword;
    }

    public void initLoginState(String defaultUserName,String defaultUserPwd) {
        SpHelper sp = SpHelper.getInstance("ip_proxy_sp");
        boolean isAutoLogin=sp.getBoolean("AutoLogin",false);
        boolean rememberPwd = sp.getBoolean("rememberPwd",false);
        boolean loginRecycle = sp.getBoolean("loginRecycle",false);
        // Passed-in credentials win only when both are non-null; for example a name with a null
        // password falls back to the stored values.
        if(defaultUserName!=null && defaultUserPwd != null ) {
            userName.setValue(defaultUserName);
            userPassword.setValue(defaultUserPwd);
        }else{
            String username="";
            String password="";
            // Stored credentials are loaded only if auto-login or remember-password was saved;
            // otherwise both fields are cleared to empty strings.
            if(isAutoLogin||rememberPwd) {
                username = sp.getString("userName", "");
                password = sp.getString("userPwd", "");
            }
            userPassword.setValue(password);
            userName.setValue(username);
        }

        // The three flags always come from preferences, whichever credential source was used.
        autoLogin.setValue(isAutoLogin);
        rememberPassword.setValue(rememberPwd);
        this.loginRecycle.setValue(loginRecycle);
    }

    /**
     * 登录信息校验
     */
    public void login() {
        // An empty name or password shows a toast and returns without sending a request and
        // without setting loginSuccess.
        if (StringUtils.isEmpty(getUserName().getValue())
            || StringUtils.isEmpty(getPassword().getValue())) {
            Toast.makeText(getApplication(), R.string.input_name_or_pwd, Toast.LENGTH_LONG).show();
            return;
        }


        // The recycle flag is sent as its current LiveData value. The success callback goes to
        // handleLoginResponse, and the error callback publishes false.
        this.model.login(getUserName().getValue(), getPassword().getValue(), BrandConfig.getBrandType(),getLoginRecycle().getValue(), bean -> {
            handleLoginResponse(bean);
        }, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                loginSuccess.setValue(false);
                throwable.printStackTrace();
                Log.e("loginUser", "登录异常：" + throwable.getMessage());
            }
        });
    }

    private void handleLoginResponse(GetUserLoginReturnInfoBean bean) {
        boolean loginState = true;
        OutComeBean outCome = bean.outCome;
        // Any of these counts as failure: no outcome, a nonzero error number, or no user info.
        // With no outcome the network message is shown; otherwise the server's error message is
        // shown.
        if (outCome == null||outCome.getErrNum()!=0 || bean.userLoginReturnInfo==null) {
            loginState = false;
            String errMsg = bean.outCome == null ? "登录请求出错，请检查网络" : bean.outCome.getErrMsg();
            Toast.makeText(getApplication(), errMsg, Toast.LENGTH_LONG).show();
        } else {
            // Login info and password are saved before true is published, so observers of
            // loginSuccess see them already stored.
            AppConfig.saveLoginInfo(bean.userLoginReturnInfo);
            AppConfig.savePassword(userPassword.getValue());
        }
        loginSuccess.setValue(loginState);
    }
}
