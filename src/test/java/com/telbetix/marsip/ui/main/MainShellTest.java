/*
 * Reaches Main through a saved login and the real launch, then checks the tab group and the pager
 * against each other, back, logout, the time check and the heartbeat. It reads both the screen and
 * the server's account record. The heartbeat test switches to the test's own clock first, so
 * thirty seconds pass without real waiting.
 */
package com.telbetix.marsip.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.telbetix.marsip.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVpnService;

import java.util.concurrent.TimeUnit;

import app.callback.AppConfig;
import host.AppTest;

/**
 * Job 7: the main shell - its tabs and pager, back, the time check, the user heartbeat and the
 * exit to Login.
 */
public class MainShellTest extends AppTest {

    public MainActivity loggedIn(String name, String phone) {
        // With a null prepare result, VpnService.prepare reports the permission as granted, so no
        // consent screen is started over Main.
        ShadowVpnService.setPrepareResult(null);
        server.addAccount(name, "secret1", phone);
        savedLogin(name, "secret1");
        device.launch();
        device.settle(1000);
        return (MainActivity) device.top();
    }

    public String checkedTab(MainActivity main) {
        // The checked radio button's label names the tab, so tests compare tab text rather than
        // ids.
        return ((RadioButton) main.findViewById(main.tabGroup.getCheckedRadioButtonId())).getText().toString();
    }

    @Test
    public void theTabsFollowThePagerAndTheExitReturnsToLogin() {
        MainActivity main = loggedIn("mara", "13900000001");
        assertEquals("首页", checkedTab(main));
        device.tap("购买");
        assertEquals(1, main.viewPager.getCurrentItem());
        // A left swipe from the buy page moves the pager on to page 2, and the radio group follows
        // the pager to help.
        device.swipe(true);
        assertEquals("帮助", checkedTab(main));
        device.tap("我的");
        assertEquals(3, main.viewPager.getCurrentItem());
        // A right swipe from page 3 goes back to page 2, and help is checked again.
        device.swipe(false);
        assertEquals("帮助", checkedTab(main));
        device.tap("首页");
        assertEquals(0, main.viewPager.getCurrentItem());

        // back only sends the task to the back
        device.back();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());

        // saved settings log the user out: Home logs out on the server, every screen closes, Login opens
        device.tap("我的");
        device.tap("user_set");
        device.tap("tv_logout");
        assertTrue(device.top() instanceof LoginActivity);
        assertEquals(1, device.stack.size());
        // The logout reaches the server only after some delay, so until waits for the session to
        // be cleared before it is asserted.
        until(() -> server.accounts.get("mara").session.isEmpty());
        assertEquals("", server.accounts.get("mara").session);
        // and the saved login logs in again
        device.tap("btn_login_submit");
        device.settle(1000);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void aClockThatDisagreesWithTheServerIsReported() {
        // An offset of 120 on the server's clock makes the app's time check fail, and the dialog's
        // confirm then opens the system date settings.
        server.clockOffset = 120;
        loggedIn("tim", "13900000002");
        assertTrue(device.describe().contains("请在系统设置界面设置或者同步系统时间"));
        device.tap("确定");
        assertTrue(device.describe().contains("android.settings.DATE_SETTINGS"));
    }

    @Test
    public void aSessionEndedOnTheServerIsRenewedAfterTheHeartbeat() {
        useOwnClock();
        loggedIn("hank", "13900000003");
        String first = server.accounts.get("hank").session;
        // The session is cleared on the server. After 30 seconds on the owned clock the heartbeat
        // finds it gone, and a new session is issued and stored in AppConfig.
        server.accounts.get("hank").session = "";
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        device.settle(1000);
        String renewed = server.accounts.get("hank").session;
        assertNotEquals("", renewed);
        assertNotEquals(first, renewed);
        assertEquals(renewed, AppConfig.getSessionID());
    }
}
