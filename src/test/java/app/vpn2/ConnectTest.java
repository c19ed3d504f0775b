/*
 * Tests connecting and disconnecting from Home against the fake server, line servers, VPN builder
 * and Tun2socks, on the clock that HomePages lets the test move. Each Home test logs in a fresh
 * account with home, then reads the screen dump, Tun2socks's state and the line servers' logins.
 * Waits of 3000 ms let the connect button's throttle pass before the next tap. The last tests work
 * below the screen: the tun descriptor, the config's parcel form and a request's error callback.
 */
package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.solvenor.v2core.bean.V2ConfigBean;
import com.solvenor.v2core.service.ArmVpnService;
import com.solvenor.v2core.service.GrantPermissionsActivity;
import com.telbetix.marsip.vpn.StartVpnConfigs;
import com.telbetix.marsip.vpn.VpnType;

import org.junit.Test;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.HttpRequestHelper;
import app.vpn.VpnCallback;
import app.vpn.VpnManager;
import host.Device;
import host.ShadowVpnBuilder;
import prefs.SpHelper;
import tun2socks.Tun2socks;

/**
 * Job 8: connect and disconnect from Home.
 */
public class ConnectTest extends HomePages {

    @Test
    public void aChosenLineConnectsAndDisconnects() {
        home("conn1", 3600, 1);
        String home = connectTo("北京电信01");
        assertTrue(home.contains("已连接"));
        assertTrue(home.contains("127.0.0.11"));
        assertTrue(home.contains("北京电信01"));
        assertTrue(Tun2socks.running);
        // The core's config carries the chosen line's address.
        assertTrue(new String(Tun2socks.config).contains("\"address\":\"127.0.0.11\""));
        // All IPv4 traffic is routed into the tunnel, while the app's own package is kept out.
        assertTrue(ShadowVpnBuilder.settings.containsAll(Arrays.asList("route 0.0.0.0/0", "disallowed com.telbetix.marsip")));
        // The chosen line is saved under regionKey, and 北京电信01 has line id 1001.
        assertEquals(1001, ((StartVpnConfigs) SpHelper.getInstance("ip_proxy_sp").get("regionKey")).getLineId());
        assertEquals(1, loginsOf("conn1").size());

        device.tap("rl_action_connect");
        // A tap while connected asks first; 确定 confirms the disconnect.
        device.tap("确定");
        assertTrue(until("连接已断开").contains("连接已断开"));
        assertFalse(Tun2socks.running);
        // Disconnecting also drops the login that the line server held.
        assertTrue(loginsOf("conn1").isEmpty());
    }

    @Test
    public void withNoLineChosenConnectTakesTheNextLine() {
        // member level 3 may use every line; a dialing line is passed over at the next tap
        home("conn2", 3600, 3);
        device.tap("rl_action_connect");
        assertTrue(device.describe().contains("请先选择选路再进行连接!"));
        device.tap("确定");
        // the line chooser has loaded the lines; the user goes back without choosing one
        device.tap("rl_go_ip_choose");
        until("#line_detail_name");
        device.tap("line_choose_title_back");
        later(3000);
        // The chooser was left without a choice, so this tap must pick a line itself.
        device.tap("rl_action_connect");
        // (?s) lets . cross the dump's line breaks. A dialing state needs the throttle to pass and
        // then a second tap.
        if (until(() -> device.describe().matches("(?s).*(已连接|正在拨号).*")).contains("正在拨号")) {
            later(3000);
            device.tap("rl_action_connect");
        }
        String home = until("已连接");
        assertTrue(home.contains("已连接"));
        assertEquals(1, loginsOf("conn2").size());
    }

    @Test
    public void anUnpaidAccountCannotConnectOrChooseALine() {
        // With zero seconds, the account has no paid time.
        home("conn3", 0, 1);
        device.tap("rl_action_connect");
        assertTrue(device.describe().contains("套餐已经过期，请续费后再试！"));
        device.tap("确定");
        device.tap("rl_go_ip_choose");
        assertTrue(device.describe().contains("套餐已经过期，请续费后再试！"));
        assertTrue(loginsOf("conn3").isEmpty());
    }

    @Test
    public void whenThePaidTimeRunsOutHomeDisconnectsAndBlocksConnect() {
        home("conn4", 30, 1);
        connectTo("北京电信01");
        // 40 s passes the 30 s paid and reaches the countdown's next tick.
        later(40_000);
        String home = until("连接已断开");
        assertTrue(home.contains("连接已断开"));
        // the screen may show it before the line server has the logout
        until(() -> loginsOf("conn4").isEmpty());
        assertTrue(loginsOf("conn4").isEmpty());
        later(3000);
        device.tap("rl_action_connect");
        assertTrue(device.describe().contains("套餐已经过期，请续费后再试！"));
    }

    @Test
    public void refusedConnectsCanBeTriedAgain() {
        // the phone has not yet allowed the app's VPN, and the user declines when Home asks
        ShadowVpnService.setPrepareResult(new Intent().setComponent(Device.VPN_CONSENT));
        home("conn5", 3600, 1);
        // Home asks for the consent at launch, and back declines it.
        assertTrue(device.top() instanceof GrantPermissionsActivity);
        device.back();
        device.tap("rl_go_ip_choose");
        until("北京电信01");
        device.tap("北京电信01");
        String home = until("连接失败");
        assertTrue(home.contains("连接失败"));

        // allowed later; now the line server refuses, as the paid time has run out on the server
        ShadowVpnService.setPrepareResult(null);
        // The end is in the past only on the server, so the app still tries, and the line server's
        // refusal shows 连接的服务出现异常.
        server.grantTime("conn5", -10, 1);
        later(3000);
        device.tap("rl_action_connect");
        home = until("连接的服务出现异常");
        assertTrue(home.contains("连接的服务出现异常"));

        // renewed, the next tap connects
        server.grantTime("conn5", 3600, 1);
        later(3000);
        device.tap("rl_action_connect");
        assertTrue(until("已连接").contains("已连接"));
    }

    @Test
    public void afterTheServiceIsReleasedHomeConnectsAgain() {
        home("conn6", 3600, 1);
        VpnManager vpn = VpnManager.getInstance();
        // The manager's private callback is reused so that the restart reports to the same
        // listener.
        VpnCallback callback = ReflectionHelpers.getField(vpn, "callback");
        vpn.release(device.app, VpnType.V2RAY);
        // settle lets the main looper finish the release before the start.
        device.settle(500);
        vpn.start(device.app, VpnType.V2RAY, callback);
        device.settle(500);
        assertTrue(connectTo("北京电信01").contains("已连接"));
        assertTrue(Tun2socks.running);
    }

    @Test
    public void theTunPassesPacketsAtTheirLengthAndTakesAnAllowListAlone() throws Exception {
        home("conn7", 3600, 1);
        connectTo("北京电信01");
        // Tun2socks holds the protector, whose service is the running ArmVpnService.
        ArmVpnService arm = (ArmVpnService) ((ArmVpnService.SocketProtector) Tun2socks.vpnService).service;
        List<Integer> lengths = new CopyOnWriteArrayList<>();
        // The list is a concurrent one, since the hook may be called off the test thread.
        Tun2socks.packetFlow = packet -> lengths.add(packet.length);
        // 40 bytes written into the tun must come out as exactly one 40-byte packet.
        new FileOutputStream(arm.tunFd.getFileDescriptor()).write(new byte[40]);
        until(() -> !lengths.isEmpty());
        assertEquals(Arrays.asList(40), lengths);

        // only the allowed app goes through the tunnel; this app is out without a disallow list
        V2ConfigBean bean = new V2ConfigBean("127.0.0.11", 9000, "uid");
        bean.setAllowApps(Arrays.asList("com.example.browser"));
        arm.connect(bean);
        assertTrue(ShadowVpnBuilder.settings.contains("allowed com.example.browser"));
        assertFalse(ShadowVpnBuilder.settings.contains("disallowed com.telbetix.marsip"));
    }

    @Test
    public void theConfigKeepsItsLineThroughAParcel() {
        V2ConfigBean bean = new V2ConfigBean("127.0.0.11", 9000, "uid");
        bean.setLineId("1001");
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading back what was written.
        parcel.setDataPosition(0);
        assertEquals("1001", V2ConfigBean.CREATOR.createFromParcel(parcel).getLineId());
        parcel.recycle();
    }

    @Test
    public void aFailedRequestReachesItsErrorCallback() {
        home("conn8", 3600, 1);
        // the user's brief info cannot be reached
        HttpRequestHelper.initResult.setIpUserInfoURL("http://127.0.0.1:1/api/ipUserBriefInfo");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Only the failure is kept, and until waits for it to arrive.
        HttpRequestHelper.getUserBriefInfoAsync(info -> { }, failure::set);
        until(() -> failure.get() != null);
        assertNotNull(failure.get());
    }
}
