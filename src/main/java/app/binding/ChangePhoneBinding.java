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

import phone.ChangePhoneViewModel;

/**
 * Two-way binding between the change-phone views and three String LiveData. Bits in dirtyFlags:
 * 0x1 smsCode changed, 0x2 newPhone changed, 0x4 oldPhone changed, 0x8 view model replaced, 0x10
 * full rebind.
 */
public class ChangePhoneBinding extends ChangePhoneBaseBinding{
    @Nullable
    public static final SparseIntArray idViews;

    static {
        // Slots 4 to 9 are views reached only by id. Slots 1 to 3 are the bound text views and
        // slot 0 is the root, giving the 10 slots passed below.
        idViews = new SparseIntArray();
        idViews.put(R.id.change_phone_ret, 4);
        idViews.put(R.id.old_phone_title, 5);
        idViews.put(R.id.new_phone_title, 6);
        idViews.put(R.id.sms_phone_title, 7);
        idViews.put(R.id.bt_reset_phone_sms_code, 8);
        idViews.put(R.id.bt_chgphone_confirm, 9);
    }

    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView currentPhoneText;

    public ChangePhoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idViews));
    }

    public ChangePhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers slots 0 to 2, which executeBindings fills with smsCode,
        // newPhone and oldPhone in that order.
        super(bindingComponent, root, 3
            , (Button) bindings[9]
            , (AppCompatButton) bindings[8]
            , (ImageView) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
        );
        this.smsCodeEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentPhoneText = (TextView) bindings[1];
        this.currentPhoneText.setTag(null);
        this.newPhoneEdit.setTag(null);
        // Every final view field is assigned before the first full rebind is requested. The
        // watcher fields are already set too, because field initializers run before this
        // constructor body.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated then sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSmsCodeAndroidStringValue = null;
        String viewModelNewPhoneAndroidStringValue = null;
        // Read once so that a concurrent setViewModel cannot mix two models within one pass.
        ChangePhoneViewModel viewModel = this.viewModel;
        String viewModelOldPhoneAndroidStringValue = null;

        // 0x1f is the union of all five bits. With none set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x08 | 0x01. smsCode is re-read on a full rebind, a new view model, or
            // its own change, but not when only a phone field changed.
            if ((dirtyFlags & 0x19L) != 0) {

                    LiveData<String> viewModelSmsCode = null;
                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.getSmsCode();
                    }
                    // Called even with null, so slot 0 always follows the current LiveData or none
                    // when the view model is absent.
                    updateLiveDataRegistration(0, viewModelSmsCode);
                    if (viewModelSmsCode != null) {
                        viewModelSmsCodeAndroidStringValue = viewModelSmsCode.getValue();
                    }
            }
            // 0x1a = 0x10 | 0x08 | 0x02, the same rule for newPhone.
            if ((dirtyFlags & 0x1aL) != 0) {

                    LiveData<String> viewModelNewPhone = null;
                    if (viewModel != null) {
                        // read viewModel.newPhone
                        viewModelNewPhone = viewModel.getNewPhone();
                    }
                    updateLiveDataRegistration(1, viewModelNewPhone);
                    if (viewModelNewPhone != null) {
                        viewModelNewPhoneAndroidStringValue = viewModelNewPhone.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x08 | 0x04, the same rule for oldPhone.
            if ((dirtyFlags & 0x1cL) != 0) {

                    LiveData<String> viewModelOldPhone = null;
                    if (viewModel != null) {
                        // read viewModel.oldPhone
                        viewModelOldPhone = viewModel.getOldPhone();
                    }
                    updateLiveDataRegistration(2, viewModelOldPhone);
                    if (viewModelOldPhone != null) {
                        viewModelOldPhoneAndroidStringValue = viewModelOldPhone.getValue();
                    }
            }
        }
        // The value stays null when the view model or its LiveData is missing, and that null is
        // passed on as is.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEdit, viewModelNewPhoneAndroidStringValue);
        }
        // Only the full-rebind bit attaches the watchers, so they are installed per
        // invalidateAll and not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, null, null, null, smsCodeEditAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPhoneText, null, null, null, currentPhoneTextAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPhoneEdit, null, null, null, newPhoneEditAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPhoneText, viewModelSmsCodeAndroidStringValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPhoneEdit, viewModelOldPhoneAndroidStringValue);
        }
    }

    /**
     * Sets only 0x10 and replaces any pending bits. 0x10 alone satisfies every mask in
     * executeBindings, so all three values are still re-read.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the order in executeBindings: 0 smsCode, 1 newPhone, 2 oldPhone. An
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsCode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPhone((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelOldPhone((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSmsCode(androidx.lifecycle.MutableLiveData<String> ViewModelSmsCode, int fieldId) {
        // Only field id 0 marks the view dirty. Any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNewPhone(androidx.lifecycle.MutableLiveData<String> ViewModelNewPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOldPhone(androidx.lifecycle.MutableLiveData<String> ViewModelOldPhone, int fieldId) {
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
        // Variable id 3 must match the id passed to notifyPropertyChanged in setViewModel. Any
        // other id is rejected with false.
        if (3 == variableId) {
            setViewModel((ChangePhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChangePhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Set before notifying so the pass that follows sees the new model, even when it is
            // null.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    //listener

    public androidx.databinding.InverseBindingListener smsCodeEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPhone: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ChangePhoneBinding.this.smsCodeEdit);
            // viewModel
            ChangePhoneViewModel viewModel = ChangePhoneBinding.this.viewModel;

            // With no view model or no newPhone LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelNewPhone = viewModel.getNewPhone();
                if (viewModelNewPhone != null) {
                    viewModelNewPhone.setValue(text);
                }
            }
        }
    };
    /**
     * Watches currentPhoneText, a TextView, and writes its text into smsCode.
     */
    public androidx.databinding.InverseBindingListener currentPhoneTextAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(currentPhoneText);
            // viewModel
            ChangePhoneViewModel viewModel = ChangePhoneBinding.this.viewModel;

            // With no view model or no smsCode LiveData, the text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelSmsCode = viewModel.getSmsCode();
                if (viewModelSmsCode != null) {
                    viewModelSmsCode.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener newPhoneEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPhone: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPhoneEdit);
            // viewModel
            ChangePhoneViewModel viewModel = ChangePhoneBinding.this.viewModel;

            // With no view model or no oldPhone LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelOldPhone = viewModel.getOldPhone();
                if (viewModelOldPhone != null) {
                    viewModelOldPhone.setValue(text);
                }
            }
        }
    };

}
