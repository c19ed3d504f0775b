/*
 * Drives the login screen with the helpers of LoginPages on the clock it owns, then checks what a
 * login leaves in AppConfig and in the prefs. Accounts are added to the server before the app
 * starts, and savedLogin writes the prefs before launch, so the first screen either goes straight
 * to Main or falls back to a filled-in login page. Pages are switched by tapping view ids or
 * visible link text, and the resumed fragment fields on LoginActivity show which page is showing.
 */
package com.telbetix.marsip.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.callback.AppConfig;

/**
 * Job 4: login with its checkboxes and prefs, the title-bar pages, the empty page offline; and
 * Splash's auto-login with the saved login.
 */
public class LoginTest extends LoginPages {

    @Test
    public void aLoginIsKeptAndOpensMain() {
        server.addAccount("lily01", "lilypass", "13900000001");
        toLogin();
        device.type("et_user_name", "lily01");
        device.type("et_password", "lilypass");
        // Both boxes are ticked so the asserts below can expect the name and password kept in
        // prefs, as well as the two flags.
        device.tap("cb_auto_login");
        device.tap("cb_login_recycle");
        // tapTowardsMain returns only after Main's start was requested and the login screen is
        // finishing, so the asserts below read the state of a finished login.
        tapTowardsMain("btn_login_submit");
        assertEquals("lily01", AppConfig.loginInfo.userName);
        assertTrue(prefs().getBoolean("loginRecycle", false));
        assertFalse(AppConfig.getSessionID().isEmpty());
        assertTrue(prefs().getBoolean("AutoLogin", false));
        assertTrue(prefs().getBoolean("rememberPwd", false));
        assertEquals("lily01", prefs().getString("userName", null));
        assertEquals("lilypass", prefs().getString("userPwd", null));
    }

    @Test
    public void aSavedLoginGoesStraightToMain() {
        server.addAccount("lily02", "lilypass", "13900000002");
        savedLogin("lily02", "lilypass");
        // Started with the package's launch intent, the first screen is on top at once, and
        // startsMain runs the looper until that screen asks for Main, with no login page in
        // between.
        device.start(device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName()), null, -1);
        startsMain(device.top());
        assertEquals("lily02", AppConfig.loginInfo.userName);
    }

    @Test
    public void refusedEmptyAndRightLogins() {
        server.addAccount("lily03", "lilypass", "13900000003");
        // a saved login the server refuses leaves the splash for the login page, filled in
        savedLogin("lily03", "oldpass");
        // The 700 ms settle gives the first screen time to try the saved login and move on, the
        // same span toLogin waits.
        device.launch();
        device.settle(700);
        assertTrue(device.top() instanceof LoginActivity);
        // The saved name is filled into the form even though the saved password was refused.
        assertEquals("lily03", ((TextView) device.find("et_user_name")).getText().toString());

        // Submitting the prefilled form is refused again: the screen stays and the error toast is
        // shown.
        device.tap("btn_login_submit");
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));

        // an empty field greys the button
        device.type("et_password", "");
        assertFalse(device.find("btn_login_submit").isEnabled());

        // auto-login needs the password remembered; unticking it unticks both
        device.tap("cb_remember_pwd");
        // The tap on remember-password is undone, so it stays checked and the toast explains why;
        // auto-login must therefore be ticked from the saved login.
        assertTrue(((CheckBox) device.find("cb_remember_pwd")).isChecked());
        assertEquals("自动登录则必须记住密码", ShadowToast.getTextOfLatestToast());
        device.tap("cb_auto_login");
        assertFalse(((CheckBox) device.find("cb_remember_pwd")).isChecked());

        device.type("et_password", "lilypass");
        // Three seconds pass on the test's clock before this submit, more than the 800 ms that
        // enter allows for a field's check.
        later(3000);
        tapTowardsMain("btn_login_submit");
        // neither box ticked: the login is not kept
        assertFalse(prefs().getBoolean("AutoLogin", true));
        assertFalse(prefs().getBoolean("rememberPwd", true));
        assertFalse(prefs().contains("userPwd"));
    }

    @Test
    public void theTitleBarSwitchesPagesAndOfflineShowsTheEmptyPage() {
        LoginActivity login = toLogin();
        device.tap("tv_action_register");
        assertTrue(login.registerFragment.isResumed());
        device.tap("返回登录");
        assertTrue(login.loginFragment.isResumed());
        device.tap("tv_forget_pwd");
        assertTrue(login.findPasswordFragment.isResumed());
        device.tap("注册账号");
        assertTrue(login.registerFragment.isResumed());

        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is set as active, and the connectivity broadcast is sent by
        // hand so the screen hears of the change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(100);
        assertTrue(login.emptyFragment.isResumed());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(100);
        // Back online, the screen returns to the login page, not to the register page that was
        // showing before the network dropped.
        assertTrue(login.loginFragment.isResumed());
    }
}
