/*
 * Checks that NotificationResumeActivity closes on resume, leaving the login screen on top.
 */
package com.solvenor.framework.notification;

import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.ui.login.LoginActivity;

import org.junit.Test;

import host.AppTest;

public class NotificationResumeActivityTest extends AppTest {

    @Test
    public void itClosesAsSoonAsItIsResumed() {
        // isFirst false skips the guide, so launch ends at login.
        prefs().edit().putBoolean("isFirst", false).commit();
        device.launch();
        device.settle(1000);
        device.open("NotificationResumeActivity");
        assertTrue(device.top() instanceof LoginActivity);
    }
}
