/*
 * Opens the reset screen by name, or with haveLoggedIn set, fills its fields, and checks toasts,
 * field errors and which screen is on top. It then logs in to see which password the server now
 * holds. Codes are read from the server's record for the phone, and each successful change also
 * drops the saved password from prefs.
 */
package com.telbetix.marsip.ui.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.main.user.UserTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 15: the reset-password screen, which only its name opens.
 */
public class ResetPwdActivityTest extends UserTest {

    /**
     * Types the new password, its confirmation and the code, then settles 800 ms so the field
     * checks run before the submit.
     */
    public void fill(String password, String again, String code) {
        device.type("et_reset_pwd", password);
        device.type("et_reset_pwd_confirm", again);
        device.type("et_reset_sms_code", code);
        device.settle(800);
    }

    @Test
    public void openedByNameItResetsAForgottenPassword() {
        server.addAccount("resetuser1", "secret1", "13800001501");
        savedLogin("resetuser1", "secret1");
        device.open("ResetPwdActivity");
        device.type("et_reset_user_name", "resetuser1");
        device.type("et_reset_phone", "13800001501");
        device.tap("bt_reset_pwd_get_code");
        String code = codeSentTo("13800001501");
        // Once a code is sent, the button stays disabled for the countdown, so no second request
        // can be made.
        device.settle(300);
        // no second code while the countdown runs
        assertFalse(device.find("bt_reset_pwd_get_code").isEnabled());
        fill("newpass1", "newpass1", code);
        device.tap("bt_reset_pwd_submit");
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof LoginActivity);
        // The reset lands on the login page and clears the saved password, and only the new
        // password is accepted afterwards.
        assertFalse(prefs().contains("userPwd"));
        assertFalse(login("resetuser1", "secret1"));
        assertTrue(login("resetuser1", "newpass1"));
    }

    @Test
    public void aLoggedInUserModifiesThePasswordWithTheSession() {
        server.addAccount("resetuser2", "secret1", "13800001502");
        savedLogin("resetuser2", "secret1");
        assertTrue(login("resetuser2", "secret1"));
        // With haveLoggedIn set no code is requested here, yet a submit with 123456 still gets
        // through once the passwords match.
        device.start(new Intent(device.app, ResetPwdActivity.class).putExtra("haveLoggedIn", true), null, -1);
        // passwords that matched and then differ, by either field, are refused
        fill("newpass2", "newpass2", "123456");
        // Changing the first field after both matched leaves them different, so the submit stays
        // on the screen; the same happens below when only the confirm field differs.
        device.type("et_reset_pwd", "newpass4");
        device.settle(800);
        device.tap("bt_reset_pwd_submit");
        assertTrue(device.top() instanceof ResetPwdActivity);
        device.type("et_reset_pwd", "newpass2");
        device.type("et_reset_pwd_confirm", "newpass3");
        device.settle(2500);
        device.tap("bt_reset_pwd_submit");
        assertTrue(device.top() instanceof ResetPwdActivity);
        device.type("et_reset_pwd_confirm", "newpass2");
        device.settle(2500);
        device.tap("bt_reset_pwd_submit");
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(prefs().contains("userPwd"));
        freshProcess();
        assertTrue(login("resetuser2", "newpass2"));
    }

    @Test
    public void aResetNeedsThePhoneAndItsCode() {
        server.addAccount("resetuser3", "secret1", "13800001503");
        device.open("ResetPwdActivity");
        // a phone that is not 11 digits gets no code
        device.type("et_reset_user_name", "resetuser3");
        device.type("et_reset_phone", "1380000");
        device.tap("bt_reset_pwd_get_code");
        // The phone check runs on the code request and shows a toast; on submit the same check
        // sets an error on the phone field instead.
        assertEquals("请检查手机号码", ShadowToast.getTextOfLatestToast());
        // nothing is sent before a code was asked for
        fill("newpass3", "newpass3", "123456");
        device.tap("bt_reset_pwd_submit");
        assertEquals("请检查手机号码", ((EditText) device.find("et_reset_phone")).getError().toString());
        // a wrong code leaves the password as it was
        device.type("et_reset_phone", "13800001503");
        device.tap("bt_reset_pwd_get_code");
        String code = codeSentTo("13800001503");
        // A code different from the one sent is typed, whichever that was, so the reset is refused
        // with a wrong-code toast and the old password still logs in.
        fill("newpass3", "newpass3", code.equals("000000") ? "111111" : "000000");
        device.tap("bt_reset_pwd_submit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ResetPwdActivity);
        assertTrue(login("resetuser3", "secret1"));
    }
}
