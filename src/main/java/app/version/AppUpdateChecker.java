/*
 * Checks for a new app version and starts the APK download. checkUpdate asks ApiRepository for
 * software info and routes the reply into softwareInfoLiveData. A successful reply is tagged with
 * whether the user started the check, a failed request posts null, and a reply without an outcome
 * is only logged. downloadApk is called separately with the chosen version's details and builds
 * and runs a DownloadManager.
 */
package app.version;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.azhon.appupdate.manager.DownloadManager;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.SoftVersionInfoBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;

import app.callback.ErrorCallback;
import app.core.ApiRepository;

import com.azhon.appupdate.listener.OnButtonClickListener;

public class AppUpdateChecker {
    public String TAG = "CheckAppVersion";
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public MutableLiveData<SoftwareInfoBean> softwareInfoLiveData = new MutableLiveData<>();

    /**
     * A reply counts as successful only when both the bean and its outcome are present; its
     * version info, if there is any, records isClick for observers to read.
     */
    private void handleResult(boolean isClick, SoftwareInfoBean softwareInfoBean) {
        boolean bSuccess = false;
        if (softwareInfoBean != null && softwareInfoBean.getOutCome() != null) {
            bSuccess = true;
        }
        if (bSuccess) {
            SoftVersionInfoBean versionInfo = softwareInfoBean.getSoftVersionInfo();
            if (versionInfo != null) {
                versionInfo.setIsClick(isClick);
            }
            // setValue must run on the main thread, so loadSoftwareInfo has to deliver its
            // callbacks there.
            softwareInfoLiveData.setValue(softwareInfoBean);
        } else {
            String msg = softwareInfoBean != null && softwareInfoBean.getOutCome() != null ? softwareInfoBean.getOutCome().getErrMsg() : "获取软件版本信息http请求出错";
            Log.e(TAG, msg);
        }
    }

    public void downloadApk(Activity activity, OnButtonClickListener listener, int versionCode,
                            String versionName, String apkUrl, String content, boolean forceUpdate) {
        // content must be non-null; an empty string is replaced by a default two-line description.
        String apkDownLoadDesc = content.equals("") ? "1、修复一些bug\n2、兼容更多的机型" : content;

        DownloadManager.Builder builder = new DownloadManager
                .Builder(activity)
                .apkUrl(apkUrl) //下载地址
                .apkName("marsip.apk") //APK文件名
                .smallIcon(R.mipmap.ic_launcher)//图标
                .apkVersionCode(versionCode) //版本号
                .apkVersionName(versionName) //版本名
                .apkSize("27.4MB") //APK大小
                .apkDescription(apkDownLoadDesc) //新APK信息
                .showBgdToast(true)
                .jumpInstallPage(true)
                .enableLog(true);
        // The listener is attached only for optional updates. Forced updates set forcedUpgrade(true) instead
        // and never attach the listener.
        if (!forceUpdate) {
            if (listener != null) {
                builder = builder.onButtonClickListener(listener);
            }
        } else {
            builder = builder.forcedUpgrade(true);
        }
        // The download starts only when build returns a manager.
        DownloadManager manager = builder.build();
        if (manager != null)
            manager.download();
    }

    public void checkUpdate(ApiRepository apiRepository, boolean isUserClick) {

        // Both callbacks feed the same LiveData: an observer sees null for a failed request and no
        // update at all for a reply without an outcome.
        apiRepository.loadSoftwareInfo(1021, softwareInfoBean -> handleResult(isUserClick, softwareInfoBean),
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        softwareInfoLiveData.setValue(null);
                        Log.e("onError", "获取软件新版本异常：" + t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    public MutableLiveData<SoftwareInfoBean> getSoftwareInfoLiveData() {
        return softwareInfoLiveData;
    }

}
