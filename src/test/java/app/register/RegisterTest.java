package app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.login.LoginActivity;
import com.telbetix.marsip.ui.login.LoginPages;
import com.telbetix.marsip.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.callback.AppConfig;

/**
 * Job 5: register, then the login with the new account; the field checks, code 101 and the
 * refusals after it, the 10 s watch on the reply.
 */
public class RegisterTest extends LoginPages {

    public RegisterFragment toRegister() {
        LoginActivity login = toLogin();
        device.tap("tv_action_register");
        return login.registerFragment;
    }

    /** Fills the form, asks for the SMS code and types the one the server sent. */
    public void fill(String userName, String idNo, String phone) {
        device.type("et_real_name", "张三");
        device.type("et_id_card", idNo);
        device.type("et_reg_user_name", userName);
        device.type("et_reg_password", "secret123");
        device.type("et_reg_password_confirm", "secret123");
        enter("et_reg_phone", phone);
        device.tap("btn_get_code");
        device.type("et_reg_sms_code", server.smsCode(phone));
        device.tap("cb_agree");
    }

    @Test
    public void aNewAccountIsRegisteredAndLogsIn() {
        toRegister();
        fill("newuser01", "11010519491231002X", "13800000001");
        tapTowardsMain("btn_register");
        // the login went by phone and password, and the server knows the account by its name
        assertEquals("newuser01", AppConfig.loginInfo.userName);
        assertEquals("13800000001", server.accounts.get("newuser01").phone);
    }

    @Test
    public void fieldChecksAndTheRealNameRefusals() {
        server.addAccount("taken01", "secret123", "13800000002");
        RegisterFragment page = toRegister();
        // the agreement opens in the web page
        device.tap("tv_agreement");
        assertTrue(device.top() instanceof WebActivity);
        assertEquals("webAgreementAction", device.top().getIntent().getStringExtra("webAction"));
        device.back();
        assertTrue(page.isResumed());

        enter("et_reg_user_name", "taken01");
        assertEquals(device.app.getString(R.string.user_name_exist), ((EditText) device.find("et_reg_user_name")).getError().toString());
        enter("et_reg_password", "abc");
        assertNotNull(((EditText) device.find("et_reg_password")).getError());

        // a wrong check digit: the server's real-name check answers 101
        fill("newuser02", "110105194912310021", "13800000003");
        assertNull(((EditText) device.find("et_reg_user_name")).getError());
        device.tap("btn_register");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("注册出错: 实名认证失败"));
        assertFalse(device.find("btn_register").isEnabled());
        // the button comes back at the next 10 s tick
        later(10000);
        assertTrue(device.find("btn_register").isEnabled());

        // the same name, real name and ID again are refused here
        device.tap("btn_register");
        assertEquals("实名认证失败，请提供在电信运营商注册的真名、身份证号和手机号", ShadowToast.getTextOfLatestToast());

        // after nine 101s no more tries
        page.failedAttempts = 9;
        enter("et_id_card", "11010519491231002X");
        later(3000);
        device.tap("btn_register");
        assertEquals("实名认证失败次数过多，请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(server.accounts.containsKey("newuser02"));
    }

    @Test
    public void theCodeButtonComesBackAfterTheUserWasAway() {
        toRegister();
        enter("et_reg_phone", "13800000004");
        device.tap("btn_get_code");
        assertFalse(device.find("btn_get_code").isEnabled());
        // away to read the agreement, and back
        device.tap("tv_agreement");
        device.back();
        later(60000);
        assertTrue(device.find("btn_get_code").isEnabled());
    }
}
