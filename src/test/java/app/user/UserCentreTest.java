/*
 * Drives the user centre tab through the fake server and device. atUserCentre sets up a logged-in
 * account with paid time and opens the tab. opens checks that a button shows a screen with the
 * expected title and that back returns to MainActivity. The tests check the shown account, the
 * update check against the server's newest version, and a version reply that carries no version
 * info.
 */
package app.user;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowVpnService;

import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.ui.main.MainActivity;

import host.AppTest;

/**
 * Job 11: the user centre shows the account and opens its pages and screens.
 */
public class UserCentreTest extends AppTest {

    public void atUserCentre(String name, String phone, int lines) {
        // A null prepare result means the VPN is already allowed, so no consent screen comes
        // between launch and Home.
        ShadowVpnService.setPrepareResult(null);
        server.addAccount(name, "secret1", phone);
        server.accounts.get(name).lines = lines;
        // 2 days and 30 s at member level 3 make 172830 s, shown as 2天0小时0分, since the leftover 30
        // s falls below a minute.
        server.grantTime(name, 2 * 86400 + 30, 3);
        savedLogin(name, "secret1");
        device.launch();
        device.settle(1000);
        device.tap("我的");
    }

    public void opens(String button, String screen, String title) {
        device.tap(button);
        String shown = device.describe();
        // The dump is the failure message, so a wrong screen shows what was on top.
        assertTrue(shown, shown.startsWith("== " + screen) && shown.contains(title));
        device.back();
        assertTrue(device.describe().startsWith("== MainActivity"));
    }

    @Test
    public void theUserCentreShowsTheAccountAndOpensItsPages() {
        atUserCentre("ulla", "13920000001", 3);
        String shown = device.describe();
        assertTrue(shown, shown.contains("ulla") && shown.contains("独享会员") && shown.contains("2天0小时0分")
                && shown.contains("1/3个"));

        opens("bt_xufei", "WebActivity", "购买套餐");
        opens("user_info", "WebActivity", "个人信息");
        opens("use_record", "WebActivity", "使用记录");
        opens("about_us", "WebActivity", "关于我们");
        opens("user_set", "SetActivity", "系统设置");
        opens("security_center", "SecurityActivity", "账号与安全");
        device.tap("my_update");
        assertTrue(device.describe().contains("此版本已是最新版本"));
    }

    @Test
    public void aNewerVersionIsOfferedFromTheUserCentre() {
        atUserCentre("uwe", "13920000002", 1);
        // A newest version on the server makes the update tap offer 立即更新 instead of the up-to-date
        // note.
        server.newestVersion = 1050;
        device.tap("my_update");
        String shown = device.describe();
        assertTrue(shown, shown.contains("立即更新") && !shown.contains("此版本已是最新版本"));
        // a version the user ignored is not offered again
        prefs().edit().putInt("hasIgnoreAppVersion", 1050).commit();
        device.back();
        device.tap("my_update");
        assertTrue(device.describe().contains("此版本已是最新版本"));
    }

    @Test
    public void aVersionReplyWithNoVersionInfoLeavesTheUpdateButtonWorking() {
        atUserCentre("uli", "13920000003", 1);
        // The fragment at index 3 of MainActivity's list is the user centre's.
        UserFragment user = (UserFragment) ((MainActivity) device.top()).fragments.get(3);
        // a check under way is answered with success but no version info
        user.isRequesting = true;
        SoftwareInfoBean reply = new SoftwareInfoBean();
        reply.setOutCome(new OutComeBean());
        reply.getOutCome().setErrNum(0);
        // setValue hands the reply straight to the fragment's observer, as if the running check
        // had answered.
        user.updateChecker.getSoftwareInfoLiveData().setValue(reply);
        device.tap("my_update");
        assertTrue(device.describe().contains("此版本已是最新版本"));
    }
}
