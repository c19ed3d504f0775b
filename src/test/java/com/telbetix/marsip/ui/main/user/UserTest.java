package com.telbetix.marsip.ui.main.user;

import app.core.ViewModelFactory;
import host.AppTest;
import login.LoginViewModel;

/**
 * Tests of the screens a logged-in user reaches from the user centre, opened by name after a login
 * made by the login screen's own view model.
 */
public abstract class UserTest extends AppTest {

    public boolean login(String userName, String password) {
        LoginViewModel login = ViewModelFactory.getInstance(device.app).create(LoginViewModel.class);
        login.getUserName().setValue(userName);
        login.getPassword().setValue(password);
        login.login();
        until(() -> login.getLoginSuccess().getValue());
        return login.getLoginSuccess().getValue();
    }

    /** The SMS code the stand-in last sent to the phone, once it has been sent. */
    public String codeSentTo(String phone) {
        until(() -> server.smsCode(phone) != null);
        return server.smsCode(phone);
    }

    /** The message of the dialog on screen, which the user then dismisses. */
    public String message() {
        String text = device.describe();
        device.tap("确定");
        return text.contains("#md_content ") ? text.replaceAll("(?s).*#md_content ([^\n]*).*", "$1") : null;
    }
}
