/*
 * View model that supplies the user's phone number to the UI through LiveData. A phone number
 * already stored in AppConfig is published at once; otherwise the brief user info is fetched from
 * the repository, saved to AppConfig and then published. Failures are shown as toasts and do not
 * change the LiveData.
 */
package app.user2;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.core.ApiRepository;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.vpnapi.GetIpUserBriefInfoBean;

public class UserInfoViewModel extends BaseViewModel<ApiRepository> {

    public MutableLiveData<String> phoneNoLiveData = new MutableLiveData<>();

    public UserInfoViewModel(@NonNull Application app, ApiRepository model) {
        super(app, model);
    }

    private void handleUserInfo(GetIpUserBriefInfoBean bean) {
        // Fails on a missing bean, a missing outcome or a non-zero error number; for example a
        // bean whose outcome has errNum 3 shows that outcome's message, while a null bean shows
        // "connect fail".
        if (bean == null || bean.outCome == null || bean.outCome.getErrNum() != 0) {
            String errMsg = bean != null && bean.outCome != null ? bean.outCome.getErrMsg() : "connect fail";
            Toast.makeText(getApplication(), "获取用户信息失败：" + errMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name and number are saved before the LiveData is set, so a later loadUserInfo finds
        // the stored number and skips the request.
        AppConfig.savePhoneNo(bean.userBriefInfo.phoneNo);
        AppConfig.saveUserName(bean.userBriefInfo.userName);
        // setValue must run on the main thread, so this relies on the repository invoking its
        // callbacks there.
        phoneNoLiveData.setValue(bean.userBriefInfo.phoneNo);
    }

    public void loadUserInfo() {
        final String phoneNo = AppConfig.getPhoneNo();
        if (phoneNo != null) {
            // A stored number is trusted as is and no request is made, so the stored name and
            // number are not refreshed from the server.
            phoneNoLiveData.setValue(phoneNo);
        } else {
            model.loadUserBriefInfo(bean -> handleUserInfo(bean), new ErrorCallback() {
                @Override
                public void onError(@NonNull Throwable e) {
                    // This covers request exceptions; error replies that do reach the success
                    // callback are handled in handleUserInfo instead.
                    String msg = "获取用户信息异常：" + e.getMessage();
                    Toast.makeText(UserInfoViewModel.this.getApplication(), msg, Toast.LENGTH_LONG).show();
                    Log.e("onError", msg);
                    e.printStackTrace();
                }
            });
        }
    }

    public MutableLiveData<String> getPhoneNoLiveData() {
        return phoneNoLiveData;
    }

}
