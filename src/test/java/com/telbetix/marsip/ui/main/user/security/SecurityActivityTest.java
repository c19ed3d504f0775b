/*
 * Logs in through LoginViewModel, opens the security screens by name, and drives them with taps
 * and typing. Results are read from the dialog message, field errors, the SMS codes the server
 * recorded, and the top screen. The 800 ms settles after typing give each field's check time to
 * run before the next tap. The last test puts every failure on one account and ends by logging in
 * with the old password, showing that none of them changed it.
 */
package com.telbetix.marsip.ui.main.user.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.main.user.UserTest;
import com.telbetix.marsip.ui.main.user.security.password.ChangePasswordActivity;
import com.telbetix.marsip.ui.main.user.security.phone.ChangePhoneActivity;

import org.junit.Test;

import app.callback.AppConfig;

/**
 * Job 14: the security screen, changing the phone and changing the password.
 */
public class SecurityActivityTest extends UserTest {

    @Test
    public void thePhoneIsShownAndChanged() {
        server.addAccount("safeuser1", "secret1", "13800001401");
        assertTrue(login("safeuser1", "secret1"));
        device.open("SecurityActivity");
        // The phone registered with the account is shown on screen and held in AppConfig after the
        // login.
        assertTrue(device.describe().contains("13800001401"));
        assertEquals("13800001401", AppConfig.getPhoneNo());

        device.tap("safety_change_phone");
        assertTrue(device.top() instanceof ChangePhoneActivity);
        device.type("et_new_phone", "13900001401");
        device.settle(800);
        // The code is asked for only after the new phone's format check has run; codeSentTo then
        // waits until the server has recorded a code for that number.
        device.tap("bt_reset_phone_sms_code");
        device.type("et_phone_sms_code", codeSentTo("13900001401"));
        device.settle(800);
        device.tap("bt_chgphone_confirm");
        // message reads the dialog text and dismisses it, after which the phone screen has closed
        // back to the security screen.
        assertEquals("修改手机号成功", message());
        assertTrue(device.top() instanceof SecurityActivity);
    }

    @Test
    public void aChangedPasswordReplacesTheOldOne() {
        server.addAccount("safeuser2", "secret1", "13800001402");
        // The saved login is written first so the check below can show that a password change
        // removes the saved password.
        savedLogin("safeuser2", "secret1");
        assertTrue(login("safeuser2", "secret1"));
        device.open("SecurityActivity");
        device.tap("safety_change_psw");
        device.tap("bt_psw_get_sms");
        device.type("et_new_psw", "newpass1");
        device.type("et_confirm_psw", "newpass1");
        device.type("et_psw_sms_code", codeSentTo("13800001402"));
        device.settle(800);
        device.tap("bt_chgpsw_confirm");
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(prefs().contains("userPwd"));

        // After a fresh process the old password is refused and the new one accepted, so the
        // change reached the server.
        freshProcess();
        assertFalse(login("safeuser2", "secret1"));
        assertTrue(login("safeuser2", "newpass1"));
    }

    @Test
    public void eachCheckStopsAChangeItDoesNotPass() {
        server.addAccount("safeuser3", "secret1", "13800001403");
        assertTrue(login("safeuser3", "secret1"));
        // a phone that is not 11 digits gets no code
        device.open("ChangePhoneActivity");
        device.type("et_new_phone", "1390000");
        device.settle(800);
        device.tap("bt_reset_phone_sms_code");
        // A seven-digit phone sets an error on the field and the server records no code for it;
        // confirming anyway fails on the missing code.
        assertEquals("手机号码格式错误", ((EditText) device.find("et_new_phone")).getError().toString());
        assertNull(server.smsCode("1390000"));
        device.type("et_phone_sms_code", "123");
        device.settle(800);
        device.tap("bt_chgphone_confirm");
        assertEquals("获取短信验证码失败！", message());
        device.back();

        // the password screen: too short, a wrong code, two different entries, then a lost session
        device.open("ChangePasswordActivity");
        device.type("et_new_psw", "ab");
        device.settle(800);
        device.tap("bt_chgpsw_confirm");
        assertEquals("密码过于简单，请重新设置！", message());
        device.tap("bt_psw_get_sms");
        String code = codeSentTo("13800001403");
        device.type("et_new_psw", "newpass1");
        // Whatever code the server sent, a different six-digit code is typed, so the entry is
        // always wrong; the field flags it and the confirm is refused.
        device.type("et_psw_sms_code", code.equals("000000") ? "111111" : "000000");
        device.settle(800);
        assertEquals("验证码格式错误", ((EditText) device.find("et_psw_sms_code")).getError().toString());
        device.tap("bt_chgpsw_confirm");
        assertEquals("无法通过短信验证！", message());
        device.type("et_psw_sms_code", code);
        device.type("et_confirm_psw", "newpass2");
        device.settle(800);
        device.tap("bt_chgpsw_confirm");
        assertEquals("前后两次输入的密码不一致！", message());
        device.type("et_confirm_psw", "newpass1");
        device.settle(800);
        // With every field right, the session is cleared on the server just before confirming, so
        // the lost session is the only failure left; the screen stays and the old password still
        // works.
        server.accounts.get("safeuser3").session = "";
        device.tap("bt_chgpsw_confirm");
        assertEquals("修改密码失败：会话已失效", message());
        assertTrue(device.top() instanceof ChangePasswordActivity);
        assertTrue(login("safeuser3", "secret1"));
    }
}
