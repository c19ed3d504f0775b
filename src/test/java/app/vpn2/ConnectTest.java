package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.vpn.StartVpnConfigs;

import org.junit.Test;

import prefs.SpHelper;
import tun2socks.Tun2socks;

/**
 * Job 8: connect and disconnect from Home.
 */
public class ConnectTest extends HomePages {

    @Test
    public void aChosenLineConnectsAndDisconnects() {
        home("conn1", 3600);
        String home = connectTo("北京电信01");
        assertTrue(home.contains("已连接"));
        assertTrue(home.contains("127.0.0.11"));
        assertTrue(home.contains("北京电信01"));
        assertTrue(Tun2socks.running);
        assertTrue(new String(Tun2socks.config).contains("\"address\":\"127.0.0.11\""));
        assertEquals(1001, ((StartVpnConfigs) SpHelper.getInstance("ip_proxy_sp").get("regionKey")).getLineId());
        assertEquals(1, loginsOf("conn1").size());

        device.tap("rl_action_connect");
        device.tap("确定");
        assertTrue(until("连接已断开").contains("连接已断开"));
        assertFalse(Tun2socks.running);
        assertTrue(loginsOf("conn1").isEmpty());
    }
}
