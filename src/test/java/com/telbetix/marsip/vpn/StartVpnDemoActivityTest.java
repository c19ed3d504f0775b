/*
 * Opens the VPN demo screen by name and checks that it is on top with nothing in its content view.
 */
package com.telbetix.marsip.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import host.AppTest;

public class StartVpnDemoActivityTest extends AppTest {

    @Test
    public void itOpensWithItsEmptyWindow() {
        device.open("StartVpnDemoActivity");
        assertTrue(device.top() instanceof StartVpnDemoActivity);
        assertEquals(0, ((ViewGroup) device.top().findViewById(android.R.id.content)).getChildCount());
    }
}
