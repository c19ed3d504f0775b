package viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.UserLoginReturnInfoBean;

import app.callback.AppConfig;
import app.callback.HttpRequestHelper;
import app.core.ApiRepository;
import app.core.BrandConfig;
import util.NetworkUtils;

/**
 * The splash screen's ViewModel: whether the network is up, and the result of the auto-login.
 */
public class SplashViewModel extends BaseViewModel<ApiRepository> {
    /**
     * A check that follows a failed one waits this long, so an offline start retries slowly.
     */
    public static final long RETRY_DELAY_MS = 3000;
    public static final int APP_VERSION = 1049;
    public final MutableLiveData<Boolean> networkState = new MutableLiveData<>();
    public final MutableLiveData<UserLoginReturnInfoBean> loginResult = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * Once the network is up, the server's init info is fetched, which also checks the clock.
     */
    public void checkNetwork() {
        long delay = Boolean.FALSE.equals(networkState.getValue()) ? RETRY_DELAY_MS : 0;
        handler.postDelayed(() -> {
            boolean available = NetworkUtils.isNetworkAvailable(getApplication());
            if (available) {
                HttpRequestHelper.init(APP_VERSION, result -> Log.d(className, "init: " + result.getMessage()));
            }
            networkState.setValue(available);
        }, delay);
    }

    public LiveData<Boolean> getNetworkState() {
        return networkState;
    }

    public LiveData<UserLoginReturnInfoBean> getLoginResult() {
        return loginResult;
    }

    public ApiRepository getUpdateSource() {
        return model;
    }

    /**
     * Logs in with saved credentials; the result is the login info, or null when it failed.
     */
    public void login(String userName, String password, boolean forceLogin) {
        model.login(userName, password, BrandConfig.getBrandType(), forceLogin,
                bean -> onLoginResult(password, bean), error -> loginResult.setValue(null));
    }

    public void onLoginResult(String password, GetUserLoginReturnInfoBean bean) {
        if (bean != null && bean.outCome != null && bean.outCome.getErrNum() == 0 && bean.userLoginReturnInfo != null) {
            AppConfig.saveLoginInfo(bean.userLoginReturnInfo);
            AppConfig.savePassword(password);
            loginResult.setValue(bean.userLoginReturnInfo);
        } else {
            loginResult.setValue(null);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
