/*
 * Holds user-center display state as LiveData strings for the layout, a local countdown of
 * remaining seconds, and access to the repository. startTimer lowers the countdown by 40 every 40
 * seconds on the main thread, clamps it at zero, and publishes both the formatted text and the raw
 * seconds; the fragment forwards the seconds to the activity. refreshMemberLevel turns AppConfig's
 * member type into a label, and loadOnlineCount fetches and formats the online terminal count.
 */
package app.user;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.core.ApiRepository;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.OnLineCountBean;
import com.telbetix.marsip.api.bean.vpnapi.RetOnLineCountBean;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import util.TimeUtil;

public class UserViewModel extends BaseViewModel<ApiRepository> {


    /**
     * These initial texts are placeholders shown until a refresh or load replaces them.
     */
    public MutableLiveData<String> username = new MutableLiveData<>("用户名");

    public MutableLiveData<String> remainingTimeText = new MutableLiveData<>("0分");
    public MutableLiveData<String> onlineCountText = new MutableLiveData<>("1/1个");
    public MutableLiveData<String> memberLevelText = new MutableLiveData<>("0分");
    public MutableLiveData<SoftwareInfoBean> softwareInfo = new MutableLiveData<>();

    // 时间轮询
    public MutableLiveData<Long> remainingSecondsLive = new MutableLiveData<>();
    /**
     * Null when no countdown is running; cancelTimer disposes it and resets it to null.
     */
    public Disposable timerDisposable = null;
    public long remainingSeconds = 0;



    public UserViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }


    public void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public void startTimer() {
        // Replaces the field without touching an earlier subscription; the fragment cancels in
        // onPause, so each onResume starts from no running timer. interval emits first after 40
        // seconds, so the text changes only on ticks.
        timerDisposable = Observable.interval(40, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) {
                     // Example: 100 becomes 60, then 20, then -20, which is clamped to 0 and stays
                     // 0 on later ticks.
                     remainingSeconds -= 40;
                     if (remainingSeconds == 0 || remainingSeconds < 0) {
                        remainingSeconds = 0;
                    }
                    updateRemainingText(remainingSeconds);
                    // setValue is safe here because observeOn moves every tick to the main thread.
                    remainingSecondsLive.setValue(remainingSeconds);

                }
            });
    }


    public void updateRemainingText(Long remainingSeconds) {
        String time = TimeUtil.formatTime(remainingSeconds);
        remainingTimeText.setValue(time);
    }


    public void refreshRemainingTime() {
        // Loaded from AppConfig; the fragment overrides it with setRemainingSeconds before
        // starting the timer.
        remainingSeconds = AppConfig.getRemainingTime();
        String time = TimeUtil.formatTime(remainingSeconds);
        remainingTimeText.setValue(time);
    }

    public void refreshMemberLevel() {
        username.setValue(AppConfig.getUserName());
        String levelText = "";
        // Known types are 10, 3, 2 and 1; any other value shows the error label.
        switch (AppConfig.getMemberType()) {
            case 10:
                levelText = "专线会员";
                break;
            case 3:
                levelText = "独享会员";
                break;
            case 2:
                levelText = "动态会员";
                break;
            case 1:
                levelText = "静态会员";
                break;
            default:
                levelText = "会员信息错误";
                break;
        }
        memberLevelText.setValue(levelText);
    }

    public MutableLiveData<String> getRemainingTimeText() {
        return remainingTimeText;
    }

    public MutableLiveData<String> getOnlineCountText() {
        return onlineCountText;
    }

    public MutableLiveData<String> getMemberLevelText() {
        return memberLevelText;
    }

    public ApiRepository getRepository() {
        // The fragment hands this repository to the update checker.
        return model;
    }


    public void loadOnlineCount() {
        // The success and error callbacks only change onlineCountText or show a toast and log.
        model.loadOnlineCount((OnLineCountBean bean) -> {
            showOnLineCount(bean);
        }, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable e) {
                String msg = "获取用户在线数信息异常：" + e.getMessage();
                Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
                Log.e("onError", msg);
                e.printStackTrace();
            }
        });
    }

    private void showOnLineCount(OnLineCountBean bean) {
        // Example: online 2 with 5 lines gives "2/5个"; a null bean, null outcome or non-zero error
        // number shows the retry message.
        if (bean != null && bean.getOutCome() != null && bean.getOutCome().getErrNum() == 0) {
            RetOnLineCountBean onLineCountBean = bean.getOnLineCount();
            StringBuilder str = new StringBuilder();
            str.append(String.valueOf(onLineCountBean.getOnLineCount()));
            str.append("/");
            str.append(String.valueOf(onLineCountBean.getLinesCount()));
            str.append("个");
            onlineCountText.setValue(str.toString());
        } else {
            onlineCountText.setValue("获取在线终端数失败，请重新进入用户页面刷新");
        }
    }

    public MutableLiveData<String> getUsername() {
        return username;
    }

    public MutableLiveData<Long> getRemainingSecondsLive() {
        return remainingSecondsLive;
    }

    /**
     * Must be called before startTimer, because ticks count down from this value.
     */
    public void setRemainingSeconds(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }
}
