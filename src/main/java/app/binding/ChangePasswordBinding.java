/*
 * Keeps three EditText views and three String LiveData of a ResetPasswordViewModel in sync in both
 * directions. Each change is recorded as a bit in dirtyFlags: 0x1, 0x2 and 0x4 when smsPassword,
 * newPassword or confirmPassword reports a new value through onFieldChange, 0x8 when setViewModel
 * swaps the view model, and 0x10 for a full rebind from invalidateAll. executeBindings takes and
 * clears the bits under the lock, re-reads and re-registers only the LiveData whose masks match,
 * then pushes the values into the views. The three InverseBindingListener fields carry typed text
 * back the other way, and their setValue calls reach onFieldChange, which sets bits for the next
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telbetix.marsip.R;

import password.ResetPasswordViewModel;

public class ChangePasswordBinding extends ChangePasswordBaseBinding{
    /**
     * Maps layout ids of the views with no binding expression to their slot in the bindings array
     * built by mapBindings. Slots 0 to 3 are not listed here, and the constructor clears the tags
     * of exactly those four views once they are stored.
     */
    @Nullable
    public static final SparseIntArray idViews;

    static {
        idViews = new SparseIntArray();
        idViews.put(R.id.bt_return, 4);
        idViews.put(R.id.new_password_title, 5);
        idViews.put(R.id.confirm_password_title, 6);
        idViews.put(R.id.sms_psw_title, 7);
        idViews.put(R.id.bt_psw_get_sms, 8);
        idViews.put(R.id.bt_chgpsw_confirm, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public ChangePasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array and covers slots 0 to 9, the highest being 9 for
        // the confirm button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idViews));
    }

    /**
     * Casts are by slot. The table above fixes slots 4 to 9, and slots 0 to 3 hold the root layout
     * and the three edits. A change to the layout that moves a view changes its slot, and the
     * matching cast here must move with it.
     */
    public ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers slots 0 to 2, which executeBindings fills with smsPassword,
        // newPassword and confirmPassword.
        super(bindingComponent, root, 3
            , (Button) bindings[9]
            , (AppCompatButton) bindings[8]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
        );
        // Once the edits and the root are held in fields, their tags are reset to null.
        this.confirmPasswordEdit.setTag(null);
        this.newPasswordEdit.setTag(null);
        this.smsCodeEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view before the first pass is scheduled.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags together under the lock means a change reported during
        // this pass sets fresh bits and causes another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelNewPasswordAndroidStringValue = null;
        String viewModelConfirmPasswordAndroidStringValue = null;
        String viewModelSmsPasswordAndroidStringValue = null;
        ResetPasswordViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five bits. With none of them set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x08 | 0x01. For example, if only newPassword changed, the flags are
            // 0x2: 0x2 & 0x19 is 0, so this block is skipped, while 0x2 & 0x1a is 0x2, so only the
            // newPassword block below runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    LiveData<String> viewModelSmsPassword = null;
                    if (viewModel != null) {
                        // read viewModel.smsPassword
                        viewModelSmsPassword = viewModel.getSmsPassword();
                    }
                    // Points observer slot 0 at the current LiveData, or at nothing when it is
                    // null, so that later values arrive as onFieldChange(0, ...). The call runs
                    // even without a view model, so an old model's LiveData is not left
                    // registered.
                    updateLiveDataRegistration(0, viewModelSmsPassword);
                    if (viewModelSmsPassword != null) {
                        viewModelSmsPasswordAndroidStringValue = viewModelSmsPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    LiveData<String> viewModelNewPassword = null;
                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    // Slot 1 gets the same treatment for newPassword, so its changes arrive as
                    // onFieldChange(1, ...).
                    updateLiveDataRegistration(1, viewModelNewPassword);
                    if (viewModelNewPassword != null) {
                        viewModelNewPasswordAndroidStringValue = viewModelNewPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    LiveData<String> viewModelConfirmPassword = null;
                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
                    // Slot 2 gets the same treatment for confirmPassword.
                    updateLiveDataRegistration(2, viewModelConfirmPassword);
                    if (viewModelConfirmPassword != null) {
                        viewModelConfirmPasswordAndroidStringValue = viewModelConfirmPassword.getValue();
                    }
            }
        }
        // Each view is written only when its mask fired. When the view model or its LiveData is
        // missing, the local stays null and null is passed to setText.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelNewPasswordAndroidStringValue);
        }
        // The listeners are fields that never change, so they are attached only on a full rebind
        // (0x10) and not on each value change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, null, null, null, confirmPasswordEditAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, null, null, null, newPasswordEditAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, null, null, null, smsCodeEditAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs under mask 0x1c, the confirmPassword mask, using the value read in that block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordEdit, viewModelConfirmPasswordAndroidStringValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs under mask 0x19 with the smsPassword value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEdit, viewModelSmsPasswordAndroidStringValue);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10, which alone satisfies every mask in executeBindings.
            dirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x8 alone after setViewModel.
            return dirtyFlags != 0;
        }
    }

    /**
     * Called by the LiveData observers registered in executeBindings. A true return means a bit
     * was set and the binding needs another pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the order in executeBindings: 0 smsPassword, 1 newPassword, 2
        // confirmPassword. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The LiveData observer reports fieldId 0. Any other id leaves dirtyFlags untouched and
     * returns false.
     */
    public final boolean onChangeViewModelSmsPassword(androidx.lifecycle.MutableLiveData<String> ViewModelSmsPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeViewModelSmsPassword, setting bit 0x2.
     */
    public final boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4.
     */
    public final boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false without touching the binding.
        if (2 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is part of all three read masks, so the next pass re-reads and re-registers every
     * LiveData from the new model, or clears the registrations when the model is null.
     */
    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Uses the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    //listener

    public androidx.databinding.InverseBindingListener confirmPasswordEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ChangePasswordBinding.this.confirmPasswordEdit);
            // viewModel
            ResetPasswordViewModel viewModel = ChangePasswordBinding.this.viewModel;

            // With no view model, or no newPassword LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelNewPassword = viewModel.getNewPassword();
                if (viewModelNewPassword != null) {
                    // Through the observer in slot 1, this sets bit 0x2 and schedules a pass that
                    // writes the value back into confirmPasswordEdit.
                    viewModelNewPassword.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener newPasswordEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordEdit);
            // viewModel
            ResetPasswordViewModel viewModel = ChangePasswordBinding.this.viewModel;

            // With no view model, or no confirmPassword LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelConfirmPassword = viewModel.getConfirmPassword();
                if (viewModelConfirmPassword != null) {
                    // Through slot 2, this sets bit 0x4 and schedules a pass under mask 0x1c.
                    viewModelConfirmPassword.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener smsCodeEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsPassword: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsCodeEdit);
            // viewModel
            ResetPasswordViewModel viewModel = ChangePasswordBinding.this.viewModel;

            // With no view model, or no smsPassword LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelSmsPassword = viewModel.getSmsPassword();
                if (viewModelSmsPassword != null) {
                    // Through slot 0, this sets bit 0x1 and schedules a pass under mask 0x19.
                    viewModelSmsPassword.setValue(text);
                }
            }
        }
    };

}
