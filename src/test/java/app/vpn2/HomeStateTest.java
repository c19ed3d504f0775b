/*
 * Checks Home's display of the account: an unpaid account's zero time with its blocked connect and
 * line choice, and a paid countdown that matches on Home and in the user centre as the test's
 * clock moves.
 */
package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.ui.main.MainActivity;
import com.telbetix.marsip.ui.route.LinesChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVpnService;

import java.util.concurrent.TimeUnit;

import host.AppTest;

/**
 * Job 8, the display: Home shows the account's state from the server; with no paid time it shows
 * the expiry message and neither connects nor opens the line choice.
 */
public class HomeStateTest extends AppTest {

    public void loggedIn(String name, String phone, long paidSeconds) {
        ShadowVpnService.setPrepareResult(null);
        server.addAccount(name, "secret1", phone);
        // With 0 s no time is granted, so the server holds no paid time for the account.
        if (paidSeconds > 0) {
            server.grantTime(name, paidSeconds, 2);
        }
        savedLogin(name, "secret1");
        device.launch();
        device.settle(1000);
    }

    public String homeTime() {
        // Reads the time text of the HomeFragment among MainActivity's fragments; get fails if
        // there is none.
        return ((MainActivity) device.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).map(f -> ((HomeFragment) f).binding.timeLeftText.getText().toString())
                .findFirst().get();
    }

    @Test
    public void anUnpaidAccountSeesTheExpiryAndCannotConnectOrChooseALine() {
        loggedIn("una", "13910000001", 0);
        assertEquals("0天0小时0分", homeTime());
        device.tap("rl_action_connect");
        assertTrue(device.describe().contains("套餐已经过期，请续费后再试！"));
        device.tap("确定");
        device.tap("rl_go_ip_choose");
        assertTrue(device.describe().contains("套餐已经过期，请续费后再试！"));
        device.tap("确定");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(device.describe().contains("未连接"));
    }

    @Test
    public void paidTimeCountsDownAlikeOnHomeAndInTheUserCentre() {
        // From here the countdown moves only with clock.advanceTimeBy.
        useOwnClock();
        // 277230 s is 3 days, 5 hours and 30 s, shown as 3天5小时0分.
        loggedIn("paula", "13910000002", 3 * 86400 + 5 * 3600 + 30);
        assertEquals("3天5小时0分", homeTime());
        device.tap("我的");
        assertTrue(device.describe().contains("3天5小时0分"));

        // 40 s later 277190 s remain, which is 3 days 4 hours 59 min 50 s, so both screens show 59
        // minutes.
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        device.settle(300);
        assertTrue(device.describe().contains("3天4小时59分"));
        device.tap("首页");
        assertEquals("3天4小时59分", homeTime());

        // paid time opens the line choice
        device.tap("rl_go_ip_choose");
        assertTrue(device.top() instanceof LinesChooseActivity);
    }
}
