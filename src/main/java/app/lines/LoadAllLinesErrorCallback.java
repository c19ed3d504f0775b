/*
 * Error callback for the full line load: it marks the line list as failed through the view model's
 * status LiveData and logs the cause.
 */
package app.lines;

import android.util.Log;

import androidx.annotation.NonNull;

import app.callback.ErrorCallback;

/**
 * @ClassName LoadAllLinesErrorCallback
 * Founction 获取所有线路失败时的错误回调
 */
public class LoadAllLinesErrorCallback implements ErrorCallback {

    public final LineViewModel viewModel;

    public LoadAllLinesErrorCallback(LineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Posts the same -1 that onIpLinesLoaded posts for a failed response.
        viewModel.lineStatusData.postValue(-1);
        throwable.printStackTrace();
        Log.e("onError", "获取所有线路详情异常：" + throwable.getMessage());
    }
}
