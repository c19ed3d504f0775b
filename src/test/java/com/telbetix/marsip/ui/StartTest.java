/*
 * Covers start-up from launch to the guide or login: the guide's pages and dots, the device id
 * that the splash makes or reloads, the update dialog and its download, the rules that skip or
 * force an update, and the network state listeners. Prefs such as isFirst and hasIgnoreAppVersion,
 * and the server's version fields, are set before launch to choose the route.
 */
package com.telbetix.marsip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.solvenor.framework.netstat.NetWorkState;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.ui.guide.GuideActivity;
import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import app.core.AppConstants;
import host.AppTest;
import netstat.NetStateManager;

/**
 * Jobs 1-3: the start-up, the splash screen's device id, update check and routing, the guide.
 */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        // With no prefs set, the first run goes to the guide.
        device.launch();
        device.settle(1000);
        GuideActivity guide = (GuideActivity) device.top();
        // The current page's dot uses dot_current and the others use dot_pre.
        assertEquals(R.mipmap.dot_current, shadowOf(guide.dots[0].getDrawable()).getCreatedFromResId());
        device.swipe(true);
        assertEquals(1, guide.currentIndex);
        assertEquals(R.mipmap.dot_current, shadowOf(guide.dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.dot_pre, shadowOf(guide.dots[0].getDrawable()).getCreatedFromResId());
        device.swipe(true);
        // After the second swipe, the start button leads to login and sets isFirst to false.
        device.tap("guide_start");
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(prefs().getBoolean("isFirst", true));
    }

    @Test
    public void aLaterStartGoesToLoginWithTheDeviceIdKept() {
        prefs().edit().putBoolean("isFirst", false).commit();
        device.launch();
        device.settle(1000);
        assertTrue(device.top() instanceof LoginActivity);
        String made = prefs().getString(AppConstants.deviceIdSaveKey, "");
        // A new id of 32 characters is saved and held in AppConstants.deviceId.
        assertEquals(32, made.length());
        assertEquals(made, AppConstants.deviceId);

        String kept = "0123456789abcdef0123456789abcdef";
        prefs().edit().putString(AppConstants.deviceIdSaveKey, kept).commit();
        // Clearing the static shows that the splash reloads the saved id rather than keeping the
        // old one.
        AppConstants.deviceId = "";
        device.open("SplashActivity");
        assertEquals(kept, AppConstants.deviceId);
    }

    @Test
    public void anUpdateOnOfferIsDownloaded() throws Exception {
        server.newestVersion = 1050;
        device.launch();
        device.settle(1000);
        // Version 1050 on the server is offered at launch as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        device.tap("立即更新");
        device.settle(1500);
        File apk = new File(device.app.getFilesDir(), "marsip.apk");
        assertTrue(apk.isFile());
        // The saved apk must match the server's file in length.
        assertEquals(new File("stubs/server/data/marsip.apk").length(), apk.length());
    }

    @Test
    public void updateRules() {
        // the version the user ignored is not offered again
        server.newestVersion = 1050;
        prefs().edit().putInt("hasIgnoreAppVersion", 1050).commit();
        device.launch();
        device.settle(1000);
        // With 1050 ignored, no dialog stops the first run on its way to the guide.
        assertTrue(device.top() instanceof GuideActivity);

        // an update that is the lowest version allowed cannot be declined
        server.lowestVersionLimit = 1051;
        server.newestVersion = 1051;
        device.open("SplashActivity");
        device.settle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The forced dialog has no 取消 button.
        assertFalse(device.describe().contains("取消"));
    }

    @Test
    public void anUpdateReplyWithNoVersionInfoStillMovesOn() {
        // Starts the splash from the launch intent so that the test can feed its update checker
        // directly.
        device.start(device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName()), null, -1);
        SplashActivity splash = (SplashActivity) device.top();
        SoftwareInfoBean reply = new SoftwareInfoBean();
        reply.setOutCome(new OutComeBean());
        reply.getOutCome().setErrNum(0);
        // A success reply without version info must still let the splash finish.
        splash.updateChecker.getSoftwareInfoLiveData().setValue(reply);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theNetworkStateReachesItsListeners() {
        // A one-element array lets the listener lambda store the last state it was given.
        NetWorkState[] seen = new NetWorkState[1];
        NetStateManager.getInstance().register(state -> seen[0] = state);
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // The broadcast reaches the receiver and settle runs it; a disconnected network maps to
        // NONE.
        device.app.sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(50);
        assertEquals(NetWorkState.NONE, seen[0]);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected wifi network maps to WIFI.
        device.app.sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(50);
        assertEquals(NetWorkState.WIFI, seen[0]);
    }
}
