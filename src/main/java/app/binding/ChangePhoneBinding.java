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
 * 0x1 currentPhone changed, 0x2 code changed, 0x4 phone changed, 0x8 view model replaced, 0x10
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
        // Local field count 3 covers slots 0 to 2, which executeBindings fills with currentPhone,
        // code and phone in that order.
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
        String viewModelCurrentPhoneAndroidStringValue = null;
        String viewModelCodeAndroidStringValue = null;
        // Read once so that a concurrent setViewModel cannot mix two models within one pass.
        ChangePhoneViewModel viewModel = this.viewModel;
        String viewModelPhoneAndroidStringValue = null;

        // 0x1f is the union of all five bits. With none set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x08 | 0x01. currentPhone is re-read on a full rebind, a new view model, or
            // its own change, but not when only a phone field changed.
            if ((dirtyFlags & 0x19L) != 0) {

                    LiveData<String> viewModelCurrentPhone = null;
                    if (viewModel != null) {
                        // read viewModel.currentPhone
                        viewModelCurrentPhone = viewModel.getCurrentPhone();
                    }
                    // Called even with null, so slot 0 always follows the current LiveData or none
                    // when the view model is absent.
                    updateLiveDataRegistration(0, viewModelCurrentPhone);
                    if (viewModelCurrentPhone != null) {
                        viewModelCurrentPhoneAndroidStringValue = viewModelCurrentPhone.getValue();
                    }
            }
            // 0x1a = 0x10 | 0x08 | 0x02, the same rule for code.
            if ((dirtyFlags & 0x1aL) != 0) {

                    LiveData<String> viewModelCode = null;
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateLiveDataRegistration(1, viewModelCode);
                    if (viewModelCode != null) {
                        viewModelCodeAndroidStringValue = viewModelCode.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x08 | 0x04, the same rule for phone.
            if ((dirtyFlags & 0x1cL) != 0) {

                    LiveData<String> viewModelPhone = null;
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(2, viewModelPhone);
                    if (viewModelPhone != null) {
                        viewModelPhoneAndroidStringValue = viewModelPhone.getValue();
                    }
            }
        }
        // The value stays null when the view model or its LiveData is missing, and that null is
        // passed on as is.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEdit, viewModelCodeAndroidStringValue);
        }
        // Only the full-rebind bit attaches the watchers, so they are installed per
        // invalidateAll and not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, null, null, null, smsCodeEditAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPhoneText, null, null, null, currentPhoneTextAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPhoneEdit, null, null, null, newPhoneEditAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPhoneText, viewModelCurrentPhoneAndroidStringValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPhoneEdit, viewModelPhoneAndroidStringValue);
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
        // Slot ids follow the order in executeBindings: 0 currentPhone, 1 code, 2 phone. An
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPhone((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCurrentPhone(androidx.lifecycle.MutableLiveData<String> ViewModelCurrentPhone, int fieldId) {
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
    public final boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<String> ViewModelPhone, int fieldId) {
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
            // Inverse of viewModel.code: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ChangePhoneBinding.this.smsCodeEdit);
            // viewModel
            ChangePhoneViewModel viewModel = ChangePhoneBinding.this.viewModel;

            // With no view model or no code LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.setValue(text);
                }
            }
        }
    };
    /**
     * Watches currentPhoneText, a TextView, and writes its text into currentPhone.
     */
    public androidx.databinding.InverseBindingListener currentPhoneTextAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPhone: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(currentPhoneText);
            // viewModel
            ChangePhoneViewModel viewModel = ChangePhoneBinding.this.viewModel;

            // With no view model or no currentPhone LiveData, the text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelCurrentPhone = viewModel.getCurrentPhone();
                if (viewModelCurrentPhone != null) {
                    viewModelCurrentPhone.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener newPhoneEditAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone: writes the edited text back
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPhoneEdit);
            // viewModel
            ChangePhoneViewModel viewModel = ChangePhoneBinding.this.viewModel;

            // With no view model or no phone LiveData, the typed text is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(text);
                }
            }
        }
    };

}
