/*
 * Drives the login screen's forgot-password page against the server the tests control, through
 * fill, which opens the page and types the user, both passwords and the phone. The tests cover a
 * full reset followed by a login with the new password. They check that no code is sent while the
 * passwords differ and that a wrong code blocks the reset. They check that leaving the page ends
 * the countdown and that a two-character password is refused. After each refusal the server still
 * holds the old password's MD5.
 */
package app.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.login.LoginPages;

import org.junit.Test;

import app.callback.AppConfig;

/**
 * Job 6: forgot password - the SMS code, its check, the reset, the new password kept, the way
 * back to login.
 */
public class ForgetPwdTest extends LoginPages {

    public void fill(String password, String confirmation, String phone) {
        device.tap("tv_forget_pwd");
        device.type("et_forget_user_name", "reset01");
        device.type("et_new_password", password);
        device.type("et_new_password_confirm", confirmation);
        enter("et_forget_phone", phone);
    }

    @Test
    public void aResetPasswordLogsIn() {
        server.addAccount("reset01", "oldpass1", "13700000001");
        savedLogin("reset01", "oldpass1");
        prefs().edit().putBoolean("AutoLogin", false).commit();
        LoginActivity login = toLogin();
        fill("newpass1", "newpass1", "13700000001");
        device.tap("bt_get_sms_code");
        enter("et_forget_sms_code", server.smsCode("13700000001"));
        device.tap("确认修改");
        // The new password is written to prefs under userPwd as soon as the reset succeeds, before
        // the user goes back to login.
        assertEquals("newpass1", prefs().getString("userPwd", null));
        later(3000);
        device.tap("返回登录");
        // 返回登录 must bring back the same LoginActivity's login fragment, with the new password
        // already filled into et_password.
        assertTrue(login.loginFragment.isResumed());
        assertEquals("newpass1", ((TextView) device.find("et_password")).getText().toString());
        tapTowardsMain("btn_login_submit");
        assertEquals("reset01", AppConfig.loginInfo.userName);
    }

    @Test
    public void theCodeAndPasswordRules() {
        server.addAccount("reset02", "oldpass1", "13700000002");
        toLogin();
        // no code is sent while the passwords differ
        fill("newpass1", "newpass2", "13700000002");
        device.tap("bt_get_sms_code");
        assertEquals(null, server.smsCode("13700000002"));
        assertEquals(device.app.getString(R.string.error_formate_user_pwd_not_equal),
                ((EditText) device.find("et_forget_sms_code")).getError().toString());

        // a wrong code fails its check, and the reset is refused
        enter("et_new_password_confirm", "newpass1");
        later(3000);
        device.tap("bt_get_sms_code");
        // Picks a code sure to differ from the one sent: 000000, unless that was the real code, in
        // which case 111111.
        enter("et_forget_sms_code", "000000".equals(server.smsCode("13700000002")) ? "111111" : "000000");
        assertNotNull(((EditText) device.find("et_forget_sms_code")).getError());
        device.tap("确认修改");
        assertTrue(device.describe().contains("无法通过短信验证！"));
        // Comparing MD5 values shows that the refused reset left the account's password on the
        // server untouched.
        assertTrue(server.accounts.get("reset02").passwordMd5.equals(standin.StandInServer.md5("oldpass1")));
    }

    @Test
    public void theCountdownEndsWithThePageAndAShortenedPasswordIsRefused() {
        server.addAccount("reset03", "oldpass1", "13700000003");
        LoginActivity login = toLogin();
        fill("newpass1", "newpass1", "13700000003");
        device.tap("bt_get_sms_code");
        // leaving the page while the code's countdown runs
        device.tap("注册账号");
        // Moving to another page must dispose of the countdown's disposable at once, not when it
        // runs out.
        assertTrue(login.findPasswordFragment.disposable.isDisposed());

        // back again: the password, once long enough, is cut to two characters
        fill("newpass1", "newpass1", "13700000003");
        device.tap("bt_get_sms_code");
        enter("et_forget_sms_code", server.smsCode("13700000003"));
        // The passwords are retyped after the code check and cut to two characters, so only the
        // reset's own strength check can refuse them.
        device.type("et_new_password", "ab");
        enter("et_new_password_confirm", "ab");
        device.tap("确认修改");
        assertTrue(device.describe().contains("密码过于简单，请重新设置！"));
        assertTrue(server.accounts.get("reset03").passwordMd5.equals(standin.StandInServer.md5("oldpass1")));
    }
}
