package com.solvenor.v2core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telbetix.marsip.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVpnService;

import host.AppTest;
import host.Device;

/**
 * The VPN permission: Home asks for it through GrantPermissionsActivity, which shows the system's
 * consent and hands the answer back.
 */
public class GrantPermissionsActivityTest extends AppTest {

    @Test
    public void homeAsksForTheVpnPermissionAndTheAnswerIsHandedBack() {
        Intent consent = new Intent().setComponent(Device.VPN_CONSENT);
        ShadowVpnService.setPrepareResult(consent);
        server.addAccount("grant1", "secret1", "13800000018");
        savedLogin("grant1", "secret1");
        device.launch();
        device.settle(1000);
        Activity grant = device.top();
        assertTrue(grant instanceof GrantPermissionsActivity);
        assertTrue(device.describe().contains("com.android.vpndialogs"));
        device.allow();
        assertEquals(Activity.RESULT_OK, shadowOf(grant).getResultCode());
        assertTrue(device.top() instanceof MainActivity);

        // Once allowed, it hands back the permission at once.
        device.open("GrantPermissionsActivity");
        assertTrue(device.top() instanceof MainActivity);
    }
}
