/*
 * Holds the view references of the forgot-password form and its ForgetPwdViewModel variable.
 * Because the class is abstract, a subclass such as ForgetPwdBinding resolves the views and passes
 * them to the constructor, which stores each one unchanged. The subclass's setter fills viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.forgetpwd.ForgetPwdViewModel;

public abstract class ForgetPwdBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText userNameInput;
    @NonNull
    public final EditText smsCodeInput;
    @NonNull
    public final Button getSmsCodeButton;
    @NonNull
    public final EditText newPasswordInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText confirmPasswordInput;
    @NonNull
    public final Button submitButton;
    @Bindable
    public ForgetPwdViewModel viewModel;

    /**
     * The parameters are in a different order from the fields, so a caller must pass each view in
     * its exact position. Two Buttons and five EditTexts share types, so a call in the wrong order
     * still compiles but silently swaps views.
     */
    public ForgetPwdBaseBinding(Object bindingComponent, View root, int localFieldCount, Button getSmsCodeButton, Button submitButton, EditText confirmPasswordInput, EditText userNameInput, EditText phoneInput, EditText newPasswordInput, EditText smsCodeInput) {
        super(bindingComponent, root, localFieldCount);
        this.getSmsCodeButton = getSmsCodeButton;
        this.submitButton = submitButton;
        this.confirmPasswordInput = confirmPasswordInput;
        this.userNameInput = userNameInput;
        this.phoneInput = phoneInput;
        this.newPasswordInput = newPasswordInput;
        this.smsCodeInput = smsCodeInput;
    }
}
