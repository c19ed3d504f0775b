package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.ui.login.LoginActivity;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback.AppConfig;
import app.v2ray.V2CoreHelper;
import tun2socks.Tun2socks;

/**
 * Job 9: keeping the connection alive.
 */
public class KeepAliveTest extends HomePages {

    @Test
    public void afterHeartbeatError9HomeLogsInAgainAndReconnects() {
        home("alive1", 3600);
        connectTo("北京电信01");
        Set<String> before = new HashSet<>(server.lineServers.logins.keySet());
        server.endSession("alive1");
        later(30_000);
        String home = until("已连接");
        assertTrue(home.contains("已连接"));
        assertTrue(home.contains("127.0.0.11"));
        assertEquals(server.accounts.get("alive1").session, AppConfig.getSessionID());
        assertTrue(server.lineServers.logins.containsValue("alive1"));
        assertTrue(java.util.Collections.disjoint(before, server.lineServers.logins.keySet()));
    }

    @Test
    public void heartbeatErrors() {
        home("alive2", 3600);
        connectTo("北京电信01");
        server.loginElsewhere("alive2");
        later(30_000);
        String dialog = until("账号已在另外的客户端登录！");
        System.out.println("EXPLORE " + dialog);
        assertTrue(dialog.contains("账号已在另外的客户端登录！"));
        device.tap("确定");
        device.settle(500);
        System.out.println("EXPLORE " + device.describe());
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(prefs().getBoolean("AutoLogin", true));
        assertFalse(Tun2socks.running);
        assertFalse(server.lineServers.logins.containsValue("alive2"));
    }

    /** The line heartbeat's executor, whose seconds pass as milliseconds once the test starts them. */
    public static class FastBeats extends ScheduledThreadPoolExecutor {
        public final AtomicInteger beats = new AtomicInteger();
        public volatile boolean started;
        public long period;

        public FastBeats() {
            super(1);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(Runnable beat, long delay, long period, TimeUnit unit) {
            this.period = unit.toSeconds(period);
            return super.scheduleAtFixedRate(() -> {
                if (started) {
                    beats.incrementAndGet();
                    beat.run();
                }
            }, delay, period, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theLineHeartbeatDisconnectsAfterMoreThanTenFailures() {
        FastBeats beats = new FastBeats();
        V2CoreHelper.getInstance().heartBeatExecutor = beats;
        home("alive3", 3600);
        connectTo("北京电信01");
        assertEquals(30, beats.period);
        // the paid time runs out on the server, whose line server then refuses the heartbeat
        server.grantTime("alive3", -10, 1);
        beats.started = true;
        String home = until("连接已断开");
        assertTrue(home.contains("连接已断开"));
        assertEquals(11, beats.beats.get());
        assertFalse(Tun2socks.running);
    }
}
