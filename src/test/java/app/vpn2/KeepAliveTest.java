package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.vpn.StartVpnConfigs;
import com.telbetix.marsip.vpn.VpnType;

import org.junit.Test;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import app.callback.AppConfig;
import app.v2ray.V2ApiClient;
import app.v2ray.V2CoreHelper;
import app.vpn.VpnManager;
import prefs.SpHelper;
import tun2socks.Tun2socks;

/**
 * Job 9: keeping the connection alive - Home's handling of the user heartbeat's errors, the line
 * heartbeat, the line switch prefs, and leaving Home.
 */
public class KeepAliveTest extends HomePages {

    @Test
    public void afterHeartbeatError9HomeLogsInAgainAndReconnects() {
        home("alive1", 3600, 1);
        connectTo("北京电信01");
        Set<String> before = loginsOf("alive1");
        // the session ends on the server: the next user heartbeat (30 s) answers 9
        server.endSession("alive1");
        later(30_000);
        until(() -> !server.accounts.get("alive1").session.isEmpty());
        String home = until("已连接");
        assertTrue(home.contains("已连接"));
        assertTrue(home.contains("127.0.0.11"));
        assertEquals(server.accounts.get("alive1").session, AppConfig.getSessionID());
        assertEquals(1, loginsOf("alive1").size());
        assertTrue(Collections.disjoint(before, loginsOf("alive1")));
    }

    @Test
    public void afterHeartbeatError44HomeDisconnectsAndGoesBackToLogin() {
        home("alive2", 3600, 1);
        connectTo("北京电信01");
        // another client logs in with the account: the next user heartbeat answers 44
        server.loginElsewhere("alive2");
        later(30_000);
        String dialog = until("账号已在另外的客户端登录！");
        assertTrue(dialog.contains("账号已在另外的客户端登录！"));
        device.tap("确定");
        device.settle(500);
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(prefs().getBoolean("AutoLogin", true));
        assertFalse(Tun2socks.running);
        assertTrue(loginsOf("alive2").isEmpty());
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
        home("alive3", 3600, 1);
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

    @Test
    public void theLineSwitchPrefs() {
        // timed switch every 60 s, counted in the countdown's 40 s ticks: at the third tick, to a
        // static line (member level 1) of the same region (cycle model 3), here 北京电信01 again
        prefs().edit().putBoolean("autoConnectKey", true).putInt("timingConnectKey", 60).putInt("cycleModelKey", 3).commit();
        home("alive4", 3600, 1);
        connectTo("北京电信01");
        Set<String> first = loginsOf("alive4");
        later(80_000);
        assertEquals(first, loginsOf("alive4"));
        later(40_000);
        device.settle(1000);
        assertTrue(until("已连接").contains("127.0.0.11"));
        Set<String> second = loginsOf("alive4");
        assertEquals(1, second.size());
        assertTrue(Collections.disjoint(first, second));

        // switch-connect: the button goes on to the next line
        prefs().edit().putBoolean("actSwitchConnectKey", true).commit();
        later(3000);
        device.tap("rl_action_connect");
        device.settle(1000);
        assertTrue(until("已连接").contains("127.0.0.11"));
        assertEquals(1, loginsOf("alive4").size());
        assertTrue(Collections.disjoint(second, loginsOf("alive4")));
    }

    @Test
    public void leavingHomeLogsOutAndDisconnects() {
        home("alive5", 3600, 1);
        connectTo("北京电信01");
        // saved settings log the user out of the main screen
        device.tap("我的");
        device.tap("user_set");
        device.tap("保存设置");
        until(() -> loginsOf("alive5").isEmpty() && !Tun2socks.running && server.accounts.get("alive5").session.isEmpty());
        assertTrue(loginsOf("alive5").isEmpty());
        assertFalse(Tun2socks.running);
        assertTrue(server.accounts.get("alive5").session.isEmpty());
    }

    @Test
    public void aFastReconnectWhoseOldLogoutAnswersLateStillDisconnects() {
        home("alive6", 3600, 1);
        connectTo("北京电信01");
        Set<String> first = loginsOf("alive6");
        // the line server answers the old login's logout a second late
        V2ApiClient.httpClient = V2ApiClient.httpClient.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("logout")) {
                LockSupport.parkNanos(TimeUnit.SECONDS.toNanos(1));
            }
            return chain.proceed(chain.request());
        }).build();
        StartVpnConfigs configs = (StartVpnConfigs) SpHelper.getInstance("ip_proxy_sp").get("regionKey");
        configs.isFast = true;
        VpnManager.getInstance().startVpn(VpnType.V2RAY, configs, false);
        until(() -> loginsOf("alive6").size() == 1 && Collections.disjoint(first, loginsOf("alive6")));
        device.settle(500);

        device.tap("rl_action_connect");
        device.tap("确定");
        until(() -> !Tun2socks.running && loginsOf("alive6").isEmpty());
        assertFalse(Tun2socks.running);
        assertTrue(loginsOf("alive6").isEmpty());
    }
}
