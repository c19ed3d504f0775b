package main;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.AppConfig;
import app.callback.HttpRequestHelper;
import app.core.ApiRepository;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.OutComeBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The main screen's ViewModel, scoped to MainActivity or NoNavMainActivity and shared with the
 * pages they host (HomeFragment, UserFragment): exit, drawer and page events, the user heartbeat
 * error, the time check, browser availability and the remaining time.
 */
public class MainViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Seconds between two user heartbeats while the main screen is attached.
     */
    public static final long HEARTBEAT_INTERVAL = 30;

    /**
     * true asks the main screen to release Home and go back to the login screen.
     */
    public MutableLiveData<Boolean> exitEvent = new MutableLiveData<>();
    /**
     * 236 opens the drawer and 237 closes it (NoNavMainActivity).
     */
    public MutableLiveData<Integer> drawerEvent = new MutableLiveData<>();
    /**
     * 234 shows the home page and 235 the buy page (NoNavMainActivity).
     */
    public MutableLiveData<Integer> pageSwitchEvent = new MutableLiveData<>();
    /**
     * A non-zero error number of the user heartbeat (1, 8, 9, 44 ...), handled by HomeFragment.
     */
    public MutableLiveData<Integer> heartbeatError = new MutableLiveData<>();

    /**
     * Whether the browser page has a WebView; the web entries of the user page open only then.
     */
    public boolean browserAvailable = true;
    /**
     * The account's remaining time in seconds, shared by the home and user pages.
     */
    public long remainingSeconds = 0;
    /**
     * The running heartbeat, null while detached.
     */
    public Disposable heartbeatDisposable = null;

    public MainViewModel(@NonNull Application application) {
        this(application, ApiRepository.getInstance());
    }

    public MainViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public MutableLiveData<Boolean> getExitEvent() {
        return exitEvent;
    }

    public MutableLiveData<Integer> getDrawerEvent() {
        return drawerEvent;
    }

    public MutableLiveData<Integer> getPageSwitchEvent() {
        return pageSwitchEvent;
    }

    public MutableLiveData<Integer> getHeartbeatError() {
        return heartbeatError;
    }

    /**
     * Takes the remaining time kept with the login.
     */
    public void loadData() {
        remainingSeconds = AppConfig.getRemainingTime();
    }

    /**
     * Starts the user heartbeat; a reply with a non-zero error number is posted to heartbeatError.
     */
    public void attach() {
        detach();
        heartbeatDisposable = Observable.interval(HEARTBEAT_INTERVAL, TimeUnit.SECONDS)
                .subscribe(tick -> HttpRequestHelper.activateIpUserHeartBeat(this::onHeartbeat,
                        e -> Log.e(className, "heart beat error: " + e.getMessage())));
    }

    /**
     * Stops the user heartbeat.
     */
    public void detach() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
        heartbeatDisposable = null;
    }

    private void onHeartbeat(OutComeBean outCome) {
        if (outCome != null && outCome.getErrNum() != 0) {
            heartbeatError.setValue(outCome.getErrNum());
        }
    }

    /**
     * Whether the device clock agrees with the server time given by the init info.
     */
    public boolean isTimeValid() {
        return HttpRequestHelper.isTimeSynced();
    }

    public void setBrowserAvailable(boolean available) {
        browserAvailable = available;
    }

    public boolean isWebViewAvailable() {
        return browserAvailable;
    }

    /**
     * A logout (true) sends the main screen back to the login screen.
     */
    public void setLogout(boolean logout) {
        exitEvent.setValue(logout);
    }

    public long getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Keeps the remaining time in seconds; null leaves it as it is.
     */
    public void updateTime(Long seconds) {
        if (seconds != null) {
            remainingSeconds = seconds;
        }
    }

    @Override
    public void onCleared() {
        detach();
        super.onCleared();
    }
}
