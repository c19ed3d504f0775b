/*
 * Abstract holder for the change-phone screen: eight view references fixed in the constructor,
 * plus a ChangePhoneViewModel that can be replaced. ChangePhoneBinding supplies the views from its
 * bindings array by position and changes viewModel through its setViewModel.
 */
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

import phone.ChangePhoneViewModel;

public abstract class ChangePhoneBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final AppCompatButton resetSmsCodeButton;
    @NonNull
    public final ImageView returnButton;
    @NonNull
    public final EditText smsCodeEdit;
    @NonNull
    public final EditText newPhoneEdit;
    @NonNull
    public final TextView newPhoneTitle;
    @NonNull
    public final TextView oldPhoneTitle;
    @NonNull
    public final TextView smsPhoneTitle;
    @Bindable
    public ChangePhoneViewModel viewModel;

    /**
     * Arguments are positional. ChangePhoneBinding passes the SMS-code edit as bindings[3] and
     * the new-phone edit as bindings[2].
     */
    public ChangePhoneBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, AppCompatButton resetSmsCodeButton, ImageView returnButton
        , EditText smsCodeEdit, EditText newPhoneEdit, TextView newPhoneTitle
        , TextView oldPhoneTitle, TextView smsPhoneTitle) {
        // The local field count passed on sets how many LiveData observer slots the base class
        // keeps. ChangePhoneBinding passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.resetSmsCodeButton = resetSmsCodeButton;
        this.returnButton = returnButton;
        this.smsCodeEdit = smsCodeEdit;
        this.newPhoneEdit = newPhoneEdit;
        this.newPhoneTitle = newPhoneTitle;
        this.oldPhoneTitle = oldPhoneTitle;
        this.smsPhoneTitle = smsPhoneTitle;
    }

}
