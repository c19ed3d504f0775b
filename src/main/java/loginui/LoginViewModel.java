/*
 * Page switching runs through pageEvent observers, while userName, userPwd and loginNow are plain
 * fields that those observers read when the login page is shown. login sets loginNow and then goes
 * through showLogin, so one event path serves both a plain return and an auto-submit.
 */
package loginui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.ApiRepository;

import com.solvenor.framework.mvvm.BaseViewModel;

/**
 * LoginActivity 的 ViewModel：切换登录、注册、找回密码页面，并在页面之间带上用户名和密码。
 * 三个页面的 Fragment 取的都是 Activity 范围内的同一个实例。
 */
public class LoginViewModel extends BaseViewModel<ApiRepository> {

    /**
     * 页面事件：1 注册，2 登录，3 找回密码，0 不变。
     */
    public MutableLiveData<Integer> pageEvent = new MutableLiveData<>();
    /**
     * 标题栏文字（与 activity_login 的标题双向绑定）
     */
    public MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * 带到登录页的用户名和密码，为 null 时登录页读取保存的账号。
     */
    public String userName;
    public String userPwd;

    public LoginViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    public MutableLiveData<Integer> getPageEvent() {
        return pageEvent;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    /**
     * 回到登录页，并带上用户名和密码。
     */
    public void showLogin(String userName, String userPwd) {
        // Assigned before setValue, which notifies active observers synchronously, so they already
        // see these values.
        this.userName = userName;
        this.userPwd = userPwd;
        pageEvent.setValue(2);
    }

    /**
     * 打开注册页。
     */
    public void showRegister() {
        // Like every setValue call here, this must run on the main thread.
        pageEvent.setValue(1);
    }

    /**
     * 登录页下次显示时立即提交（注册成功后）。
     */
    public boolean loginNow;

    /**
     * 注册成功后用新账号登录：回到登录页，填好用户名和密码，由登录页提交。
     */
    public void login(String userName, String userPwd) {
        // Set before showLogin so the flag is already true when the page event is dispatched.
        loginNow = true;
        showLogin(userName, userPwd);
    }
}
