/*
 * Holds the LiveData a web page screen observes: a title, the URL to load and a login token. About
 * and help take their URL at once from HttpRequestHelper.initResult. The other load methods ask
 * HttpRequestHelper asynchronously, and each reply goes through onUrlResult. requestToken fills
 * token in the same way. Failed requests are only logged, so url keeps its previous value.
 */
package webview;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.HttpRequestHelper;
import app.core.ApiRepository;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.CommonResultBean;

/**
 * The web page ViewModel: the page title, the page URL (taken from the init info) and the login
 * token posted to pages that need the user.
 */
public class WebViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Starts as an empty string rather than null, so observers read "" until setTitle runs.
     */
    public MutableLiveData<String> title = new MutableLiveData<>("");
    public MutableLiveData<String> url = new MutableLiveData<>();
    /**
     * The login token; null when the token request failed.
     */
    public MutableLiveData<String> token = new MutableLiveData<>();

    public WebViewModel(@NonNull Application application) {
        // Without a repository argument, the shared ApiRepository instance is used.
        this(application, ApiRepository.getInstance());
    }

    public WebViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public void setTitle(String text) {
        title.setValue(text);
    }

    public MutableLiveData<String> getUrl() {
        return url;
    }

    public MutableLiveData<String> getToken() {
        return token;
    }

    public void loadAboutUs() {
        // When initResult is null, nothing is posted and url keeps whatever it held; only the log
        // records the miss.
        if (HttpRequestHelper.initResult != null) {
            url.setValue(HttpRequestHelper.initResult.getAbout());
        } else {
            Log.e(className, "loadAboutUs: no init info");
        }
    }

    public void loadHelp() {
        if (HttpRequestHelper.initResult != null) {
            url.setValue(HttpRequestHelper.initResult.getHelp());
        } else {
            Log.e(className, "loadHelp: no init info");
        }
    }

    public void loadBuy() {
        HttpRequestHelper.getGoodsListViewAsync(this::onUrlResult, this::onError);
    }

    public void loadUserInfo() {
        HttpRequestHelper.getUserInfoUrlAsync(this::onUrlResult, this::onError);
    }

    public void loadAgreement() {
        HttpRequestHelper.getProtocolUrlAsync(this::onUrlResult, this::onError);
    }

    public void loadUseRecords() {
        HttpRequestHelper.getUseIpLogsUrlAsync(this::onUrlResult, this::onError);
    }

    public void loadOrders() {
        HttpRequestHelper.getOrderListViewAsync(this::onUrlResult, this::onError);
    }

    public void loadModifyPassword() {
        HttpRequestHelper.getForgetPasswordUrlAsync(this::onUrlResult, this::onError);
    }

    /**
     * Asks the server for the user's login token; the reply (or null on failure) goes to token.
     */
    public void requestToken() {
        HttpRequestHelper.getUserLoginTokenAsync((CommonResultBean result) -> {
            // Success is code 1 with non-null data, and the data becomes the token through
            // toString. Any other reply posts null, so observers can tell the request failed. A
            // thrown error goes to onError instead and leaves token unchanged.
            if (result != null && result.getCode() == 1 && result.getData() != null) {
                token.setValue(result.getData().toString());
            } else {
                Log.e(className, "requestToken: no token");
                token.setValue(null);
            }
        }, this::onError);
    }

    private void onUrlResult(CommonResultBean result) {
        if (result != null && result.getCode() == 1) {
            // The cast expects the data to be a String. A reply whose code is not 1 is dropped,
            // and url stays as it was.
            url.setValue((String) result.getData());
        }
    }

    private void onError(@NonNull Throwable e) {
        Log.e(className, "web request error: " + e.getMessage());
    }
}
