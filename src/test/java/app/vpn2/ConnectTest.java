package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.vpn.StartVpnConfigs;

import org.junit.Test;

import host.AppTest;
import prefs.SpHelper;
import tun2socks.Tun2socks;

/**
 * Job 8: connect and disconnect from Home.
 */
public class ConnectTest extends AppTest {

    /** A user with paid time on Home. */
    public void home(String user) {
        server.addAccount(user, "secret1", "13800000061");
        server.grantTime(user, 3600, 1);
        savedLogin(user, "secret1");
        device.launch();
        device.settle(1000);
    }

    /** Lets the app work until the screen shows the text, for at most 5 s. */
    public void until(String text) {
        for (int i = 0; i < 100 && !device.describe().contains(text); i++) {
            device.settle(50);
        }
    }

    @Test
    public void aChosenLineConnectsAndDisconnects() {
        home("conn1");
        device.tap("rl_go_ip_choose");
        until("北京电信01");
        device.tap("北京电信01");
        until("已连接");
        String screen = device.describe();
        System.out.println(screen);
        assertTrue(screen.contains("已连接"));
        assertTrue(screen.contains("127.0.0.11"));
        assertTrue(screen.contains("北京电信01"));
        assertTrue(Tun2socks.running);
        assertTrue(new String(Tun2socks.config).contains("\"address\":\"127.0.0.11\""));
        assertEquals(1001, ((StartVpnConfigs) SpHelper.getInstance("ip_proxy_sp").get("regionKey")).getLineId());
        assertTrue(server.lineServers.logins.containsValue("conn1"));

        device.tap("rl_action_connect");
        device.tap("确定");
        until("连接已断开");
        System.out.println(device.describe());
        assertFalse(Tun2socks.running);
        assertFalse(server.lineServers.logins.containsValue("conn1"));
    }
}
