/*
 * Declares the abstract data-binding base for a phone registration form. It holds final references
 * to its two buttons, five edit fields, two eye icons, login link, two password rows and title,
 * plus the bindable view model. PhoneRegisterBinding casts entries of its bindings array and
 * passes them to this constructor once.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

/**
 * Views of reset_fragment (a phone register form) and the bound RegisterViewModel.
 * PhoneRegisterBinding fills them from its bindings array.
 */
public abstract class PhoneRegisterBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btBindPhoneCode;
    @NonNull
    public final Button btnRegisterSubmit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText confirmPasswordEdit;
    @NonNull
    public final EditText realNameEdit;
    @NonNull
    public final EditText smsCodeEdit;
    @NonNull
    public final ImageView ivShowHidePwd;
    @NonNull
    public final ImageView ivShowHidePwdConfirm;
    @NonNull
    public final TextView resetLoginNow;
    @NonNull
    public final RelativeLayout rlRegisterPassword;
    @NonNull
    public final RelativeLayout rlRegisterPassword2;
    @NonNull
    public final TextView titleDes;
    /**
     * Assign this through PhoneRegisterBinding.setViewModel. That setter also sets dirty bit 0x20
     * and requests a rebind, which a plain write here does not.
     */
    @Bindable
    public RegisterViewModel viewModel;

    /**
     * Arguments are positional: the two buttons, the five edit fields, the two eye icons, the
     * login link, the two password rows and the title.
     */
    public PhoneRegisterBaseBinding(Object bindingComponent, View root, int localFieldCount,
            Button btBindPhoneCode, Button btnRegisterSubmit, EditText phoneEdit, EditText passwordEdit,
            EditText confirmPasswordEdit, EditText realNameEdit, EditText smsCodeEdit,
            ImageView ivShowHidePwd, ImageView ivShowHidePwdConfirm, TextView resetLoginNow,
            RelativeLayout rlRegisterPassword, RelativeLayout rlRegisterPassword2, TextView titleDes) {
        // localFieldCount is the number of LiveData observer slots. PhoneRegisterBinding passes 5,
        // for slots 0 to 4.
        super(bindingComponent, root, localFieldCount);
        // Each final field is set only here. Arguments of the same type can be swapped without a
        // compile error, which would tie a LiveData to the wrong view. For example, the subclass
        // passes bindings[3] as passwordEdit and bindings[2] as realNameEdit, which is not slot
        // order.
        this.btBindPhoneCode = btBindPhoneCode;
        this.btnRegisterSubmit = btnRegisterSubmit;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.realNameEdit = realNameEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.ivShowHidePwd = ivShowHidePwd;
        this.ivShowHidePwdConfirm = ivShowHidePwdConfirm;
        this.resetLoginNow = resetLoginNow;
        this.rlRegisterPassword = rlRegisterPassword;
        this.rlRegisterPassword2 = rlRegisterPassword2;
        this.titleDes = titleDes;
    }
}
