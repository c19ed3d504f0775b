/*
 * Logs in through LoginViewModel, opens the settings screen by name, taps its rows and radio
 * buttons, and reads the keys they write to prefs and the result the screen returns. A fresh
 * process checks that the choices are read back into the screen. The accounts differ only in what
 * grantTime gives them, and that changes which mix types the screen accepts.
 */
package com.telbetix.marsip.ui.main.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telbetix.marsip.ui.main.user.UserTest;

import org.junit.Test;

/**
 * Job 13: the settings screen.
 */
public class SetActivityTest extends UserTest {

    @Test
    public void settingsAreKeptAcrossARestartAndSavingReportsOk() {
        server.addAccount("setuser1", "secret1", "13800001301");
        server.grantTime("setuser1", 86400, 2);
        assertTrue(login("setuser1", "secret1"));
        device.open("SetActivity");
        device.tap("set_timing_connect");
        // The 10-minute choice is kept as 600 in timingConnectKey, ten minutes counted in seconds.
        device.tap("10分钟");
        device.tap("set_connect_again_times");
        device.tap("动态混拨");
        device.tap("自动连接");
        device.tap("动态模式");
        Activity set = device.top();
        // tv_logout here saves and ends the screen with RESULT_OK, while set_back below ends it
        // with RESULT_CANCELED.
        device.tap("tv_logout");
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        SharedPreferences prefs = prefs();
        assertEquals(600, prefs.getInt("timingConnectKey", 0));
        assertEquals("动态混拨", prefs.getString("connectTypeKey", ""));
        assertTrue(prefs.getBoolean("needToReListKey", false));
        assertTrue(prefs.getBoolean("autoConnectKey", false));
        assertEquals(2, prefs.getInt("cycleModelKey", 0));

        freshProcess();
        device.open("SetActivity");
        String screen = device.describe();
        // describe marks checked boxes and radios with [x] and the others with [ ], so this shows
        // the restored choices.
        assertTrue(screen, screen.contains("[x] 自动连接") && screen.contains("[x] 动态模式") && screen.contains("[ ] 静态模式"));
        Activity again = device.top();
        device.tap("set_back");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void theMixTypeFollowsTheMemberTypeAndTheRadiosFallBackToStatic() {
        server.addAccount("setuser2", "secret1", "13800001302");
        server.grantTime("setuser2", 86400, 1);
        assertTrue(login("setuser2", "secret1"));
        device.open("SetActivity");
        // a static member may pick only the static mix
        device.tap("set_connect_again_times");
        device.tap("动态混拨");
        assertEquals("静态会员只能选择静态混拨", message());
        // The refused pick writes no connectTypeKey at all.
        assertFalse(prefs().contains("connectTypeKey"));
        device.tap("set_connect_again_times");
        device.tap("静态混拨");
        assertEquals("静态混拨", prefs().getString("connectTypeKey", ""));
        assertTrue(prefs().getBoolean("needToReListKey", false));
        // picking the type already kept asks for no new list
        prefs().edit().putBoolean("needToReListKey", false).commit();
        device.tap("set_connect_again_times");
        device.tap("静态混拨");
        assertFalse(prefs().getBoolean("needToReListKey", false));
        // unchecking the dynamic radio falls back to the static mode
        device.tap("动态模式");
        // Two taps tick and then untick the dynamic radio; the screen then keeps 1 in
        // cycleModelKey, where the dynamic choice in the other test kept 2.
        device.tap("动态模式");
        device.tap("tv_logout");
        assertEquals(1, prefs().getInt("cycleModelKey", 0));

        // an exclusive member picks no mix at all
        freshProcess();
        server.addAccount("setuser3", "secret1", "13800001303");
        server.grantTime("setuser3", 86400, 3);
        assertTrue(login("setuser3", "secret1"));
        device.open("SetActivity");
        device.tap("set_connect_again_times");
        device.tap("动静态混拨");
        assertEquals("独享用户默认混拨所有独享线路，不能选择混拨模式", message());
        // The pick is refused, and connectTypeKey keeps the value the earlier account wrote, which
        // survived the fresh process.
        assertEquals("静态混拨", prefs().getString("connectTypeKey", ""));
    }
}
