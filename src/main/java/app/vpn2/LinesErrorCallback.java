/*
 * Handles a failed line-list request for VpnViewModel: it clears fetchingLines so fetchLinesAsync
 * can start a new fetch, and posts -4 to the lines load state.
 */
package app.vpn2;

import android.util.Log;

import androidx.annotation.NonNull;

import app.callback.ErrorCallback;

public class LinesErrorCallback implements ErrorCallback {
	private final VpnViewModel viewModel;

	public LinesErrorCallback(VpnViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onError(@NonNull Throwable e) {
		viewModel.fetchingLines = false;
		viewModel.getLinesLoadState().postValue(-4);
		e.printStackTrace();
		Log.e("onError", "获取所有线路异常：" + e.getMessage());
	}
}
