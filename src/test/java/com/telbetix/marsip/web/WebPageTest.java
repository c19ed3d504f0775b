package com.telbetix.marsip.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVpnService;

import host.AppTest;
import host.Device;
import standin.StandInServer;

/**
 * Job 12: the web pages - each webAction's URL from the init info, and with webToken the user's
 * login token posted to the page; the buy and help tabs of the main screen.
 */
public class WebPageTest extends AppTest {

    @Test
    public void pagesOpenAtTheirAddressesAndTheTokenIsPosted() {
        ShadowVpnService.setPrepareResult(null);
        server.addAccount("webb", "secret1", "13930000001");
        savedLogin("webb", "secret1");
        device.launch();
        device.settle(1000);
        StandInServer.Account account = server.accounts.get("webb");

        // the buy tab posts the token to the goods page, the help tab loads the help page
        device.tap("购买");
        Device.Pages buy = Shadow.extract(((MainActivity) device.top()).browserFragment.getWebView().getView());
        assertEquals(StandInServer.BASE + "/page/goods?softBrandType=4", buy.postedUrl);
        assertEquals("token=" + account.token, buy.posted);
        assertTrue(device.describe().contains("[page] goods 已登录：webb"));
        device.tap("帮助");
        assertTrue(device.describe().contains("[page] help"));

        // the user centre's pages: with webToken the page gets the token, the about page gets none
        device.tap("我的");
        device.tap("use_record");
        assertTrue(device.describe().contains("[page] ipLogs 已登录：webb"));
        device.back();
        device.tap("about_us");
        assertTrue(device.describe().contains("[page] about 未登录"));
    }
}
