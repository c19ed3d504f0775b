package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import password.ResetPasswordViewModel;

/**
 * Views of the change-password screen plus its view model. The view fields are final, while
 * viewModel may be replaced or null.
 */
public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final AppCompatButton sendSmsButton;
    @NonNull
    public final ImageView returnButton;
    @NonNull
    public final TextView confirmPasswordTitle;
    @NonNull
    public final EditText confirmPasswordEdit;
    @NonNull
    public final EditText newPasswordEdit;
    @NonNull
    public final EditText smsCodeEdit;
    @NonNull
    public final TextView newPasswordTitle;
    @NonNull
    public final TextView smsPasswordTitle;
    /**
     * Assigned through setViewModel in ChangePasswordBinding, which also sets dirty bit 0x8.
     */
    @Bindable
    public ResetPasswordViewModel viewModel;

    /**
     * Arguments are positional. ChangePasswordBinding passes newPasswordEdit as bindings[1],
     * confirmPasswordEdit as bindings[2] and smsCodeEdit as bindings[3].
     */
    public ChangePasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, AppCompatButton sendSmsButton, ImageView returnButton
        , TextView confirmPasswordTitle, EditText confirmPasswordEdit, EditText newPasswordEdit
        , EditText smsCodeEdit, TextView newPasswordTitle, TextView smsPasswordTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.sendSmsButton = sendSmsButton;
        this.returnButton = returnButton;
        this.confirmPasswordTitle = confirmPasswordTitle;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.newPasswordTitle = newPasswordTitle;
        this.smsPasswordTitle = smsPasswordTitle;
    }

}
