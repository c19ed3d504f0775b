package app.vpn2;

import org.junit.Before;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import host.AppTest;

/**
 * Base of the tests of Home's VPN (jobs 8-9). The main screen's timers (the remaining-time
 * countdown, the user heartbeat, the button throttles) run on a clock the test moves (later).
 */
public abstract class HomePages extends AppTest {
    @Before
    public void ownClock() {
        useOwnClock();
    }

    /** A user of the member level whose paid time ends seconds from now, logged in on Home. */
    public void home(String user, long seconds, int vipType) {
        server.addAccount(user, "secret1", "13800000061");
        server.grantTime(user, seconds, vipType);
        savedLogin(user, "secret1");
        device.launch();
        device.settle(1000);
    }

    /** The user's logins that the line servers hold. */
    public Set<String> loginsOf(String user) {
        Set<String> ids = new HashSet<>();
        for (Map.Entry<String, String> login : server.lineServers.logins.entrySet()) {
            if (login.getValue().equals(user)) {
                ids.add(login.getKey());
            }
        }
        return ids;
    }

    /** Chooses the line in the line chooser, which connects to it. */
    public String connectTo(String line) {
        device.tap("rl_go_ip_choose");
        until(line);
        device.tap(line);
        return until("已连接");
    }
}
