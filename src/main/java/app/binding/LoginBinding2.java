package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.forgetpwd.ForgetPwdViewModel;

/**
 * Holds a form of five text inputs and two buttons, plus the bound ForgetPwdViewModel.
 */
public abstract class LoginBinding2 extends ViewDataBinding {
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText inviteInput;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText nickInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final Button registerButton;
    @Bindable
    public ForgetPwdViewModel viewModel;

    /**
     * The buttons come first, then the five inputs. All inputs are EditText, so swapped arguments
     * compile but bind the wrong field.
     */
    public LoginBinding2(Object bindingComponent, View root, int localFieldCount, Button loginButton, Button registerButton, EditText phoneInput, EditText codeInput, EditText passwordInput, EditText nickInput, EditText inviteInput) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.nickInput = nickInput;
        this.inviteInput = inviteInput;
    }
}
