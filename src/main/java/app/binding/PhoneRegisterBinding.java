/*
 * Keeps a phone registration form and a RegisterViewModel in two-way sync through androidx data
 * binding. Each of the five String LiveData fields (password, realName, confirmPassword,
 * phoneNumber, smsCode) has its own observer slot and dirty bit. A LiveData change sets its bit
 * through onFieldChange, and executeBindings later reads only the flagged fields and writes them
 * into the matching EditText. In the other direction, five InverseBindingListener fields are
 * attached on a full refresh and copy typed text back into the same LiveData. All pending work
 * lives in mDirtyFlags under the instance lock, and the constructor must run invalidateAll so that
 * the first pass reads every field and attaches the watchers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telbetix.marsip.R;

public class PhoneRegisterBinding extends PhoneRegisterBaseBinding  {

    /**
     * Maps layout view ids to slots of the array that mapBindings fills. Slots 6 to 13 come from
     * this table, while slots 0 to 5 hold the root and the five edit fields.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_des, 6);
        sViewsWithIds.put(R.id.rl_register_password, 7);
        sViewsWithIds.put(R.id.iv_show_hide_pwd, 8);
        sViewsWithIds.put(R.id.rl_register_password2, 9);
        sViewsWithIds.put(R.id.iv_show_hide_pwd_confirm, 10);
        sViewsWithIds.put(R.id.bt_bind_phone_code, 11);
        sViewsWithIds.put(R.id.btn_register_submit, 12);
        sViewsWithIds.put(R.id.reset_login_now, 13);
    }
    /**
     * The form's root layout, taken from slot 0 of the bindings array; its tag is cleared in the
     * constructor like those of the edit fields.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Runs after the phone field's text changes, once setTextWatcher in executeBindings has
     * attached it, and writes the text into viewModel.phoneNumber. If the view model or its
     * LiveData is null, the text is dropped, so typing before setViewModel leaves no trace in the
     * model. Setting the value fires the slot 3 observer, which sets bit 0x8 and leads to a
     * rebind. TextViewBindingAdapter.setText then finds the same text already shown and leaves the
     * field alone, so an edit does not loop back into itself.
     */
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            String phoneNumber = TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel.phoneNumber.setValue(phoneNumber)
            boolean viewModelNotNull = false;
            app.register.RegisterViewModel viewModel = PhoneRegisterBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.String> viewModelPhoneNumber = viewModel.getPhoneNumber();
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumber.setValue(phoneNumber);
                }
            }
        }
    };
    /**
     * Same pattern as phoneWatcher, for the password field and viewModel.password, which is
     * observed in slot 0 with bit 0x1.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            String password = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel.password.setValue(password)
            boolean viewModelNotNull = false;
            app.register.RegisterViewModel viewModel = PhoneRegisterBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(password);
                }
            }
        }
    };
    /**
     * Same pattern as phoneWatcher, for the confirm-password field and viewModel.confirmPassword,
     * which is observed in slot 2 with bit 0x4.
     */
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.getValue()
            String confirmPassword = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // viewModel.confirmPassword.setValue(confirmPassword)
            boolean viewModelNotNull = false;
            app.register.RegisterViewModel viewModel = PhoneRegisterBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.String> viewModelConfirmPassword = viewModel.getConfirmPassword();
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPassword.setValue(confirmPassword);
                }
            }
        }
    };
    /**
     * Same pattern as phoneWatcher, for the real-name field and viewModel.realName, which is
     * observed in slot 1 with bit 0x2.
     */
    public InverseBindingListener realNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.realName.getValue()
            String realName = TextViewBindingAdapter.getTextString(realNameEdit);
            // viewModel.realName.setValue(realName)
            boolean viewModelNotNull = false;
            app.register.RegisterViewModel viewModel = PhoneRegisterBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.String> viewModelRealName = viewModel.getRealName();
                if (viewModelRealName != null) {
                    viewModelRealName.setValue(realName);
                }
            }
        }
    };
    /**
     * Same pattern as phoneWatcher, for the SMS code field and viewModel.smsCode, which is
     * observed in slot 4 with bit 0x10.
     */
    public InverseBindingListener smsCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.getValue()
            String smsCode = TextViewBindingAdapter.getTextString(smsCodeEdit);
            // viewModel.smsCode.setValue(smsCode)
            boolean viewModelNotNull = false;
            app.register.RegisterViewModel viewModel = PhoneRegisterBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.String> viewModelSmsCode = viewModel.getSmsCode();
                if (viewModelSmsCode != null) {
                    viewModelSmsCode.setValue(smsCode);
                }
            }
        }
    };

    /**
     * Holds pending-work bits laid out in the flag mapping at the end of the class. It starts as
     * -1, with all bits set, but the constructor's invalidateAll replaces it with 0x40 before any
     * pass runs. Every access is under synchronized(this), so a bit set by onFieldChange or
     * setViewModel cannot slip in between executeBindings' read and its reset.
     */
    public long mDirtyFlags = -1L;

    /**
     * On the inflation path, mapBindings walks the views under root and fills a 14-slot array,
     * putting each view listed in sViewsWithIds at its mapped slot. That array then goes to the
     * three-argument constructor.
     */
    public PhoneRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14/*numBindings*/, null, sViewsWithIds));
    }

    /**
     * Passes 5 as the local field count, one for each observer slot 0 to 4 used by
     * updateLiveDataRegistration, and hands the base class its views by slot index.
     */
    public PhoneRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings){
        super(bindingComponent, root, 5
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[12]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[6]
                );
        // Clears the tags that marked these edit fields as bound, now that mapBindings has read
        // them.
        this.phoneEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.realNameEdit.setTag(null);
        this.smsCodeEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties root to this binding. invalidateAll then sets 0x40 and requests the
        // first pass, which reads all five fields and attaches the watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough. Every read and write mask
                // in executeBindings includes it (for example 0x61 & 0x40 = 0x40), so all fields
                // are refreshed and the watchers are attached again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means work is waiting. executeBindings zeroes the flags at its start, so
        // this turns false as soon as a pass begins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 18, the same id that setViewModel reports through notifyPropertyChanged, is
        // accepted. Any other id returns false, telling the caller that the variable was not used
        // here.
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((app.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.register.RegisterViewModel viewModel) {
        // Bit 0x20 is part of every field mask, so the next pass re-reads all five LiveData from
        // the new model and moves each observer slot onto them. With a null model, every slot is
        // registered with null and every edit field is given null text. The watchers are not
        // attached again, because each one reads this.viewModel at the moment it fires.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Reports id 18 to any property listeners; requestRebind then schedules executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * The slot picks the dirty bit: 0 password, 1 realName, 2 confirmPassword, 3 phoneNumber, 4
     * smsCode, matching the updateLiveDataRegistration calls.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRealName((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmPassword((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSmsCode((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report fieldId 0 for a value change. That case sets the password bit and
     * returns true so that a rebind follows; any other fieldId is ignored and returns false.
     */
    public final boolean onChangeViewModelPassword(MutableLiveData<java.lang.String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeViewModelPassword, for realName and bit 0x2.
     */
    public final boolean onChangeViewModelRealName(MutableLiveData<java.lang.String> viewModelRealName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeViewModelPassword, for confirmPassword and bit 0x4.
     */
    public final boolean onChangeViewModelConfirmPassword(MutableLiveData<java.lang.String> viewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeViewModelPassword, for phoneNumber and bit 0x8.
     */
    public final boolean onChangeViewModelPhoneNumber(MutableLiveData<java.lang.String> viewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeViewModelPassword, for smsCode and bit 0x10.
     */
    public final boolean onChangeViewModelSmsCode(MutableLiveData<java.lang.String> viewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags inside one lock. Bits set while this pass runs therefore
        // survive for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start as null. A field whose read mask is not hit keeps null, but it is not
        // written either, because each write mask below equals its read mask.
        MutableLiveData<java.lang.String> viewModelPassword = null;
        MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        MutableLiveData<java.lang.String> viewModelRealName = null;
        java.lang.String viewModelRealNameGetValue = null;
        java.lang.String viewModelConfirmPasswordGetValue = null;
        MutableLiveData<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelSmsCodeGetValue = null;
        app.register.RegisterViewModel viewModel = this.viewModel;

        // 0x7f covers all seven bits, so the read blocks run only when at least one bit is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 = 0x40 | 0x20 | 0x1. If only phoneNumber changed, dirtyFlags is 0x8, 0x8 &
                // 0x61 is 0, and this block is skipped.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        // Re-registers slot 0 on the password LiveData currently held, or on null,
                        // so the observer follows whatever object the model holds now.
                        updateLiveDataRegistration(0, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.getValue()
                            viewModelPasswordGetValue = viewModelPassword.getValue();
                        }
                }
                // 0x62 = 0x40 | 0x20 | 0x2, covering realName's own bit plus a full refresh or a
                // new model.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.realName
                            viewModelRealName = viewModel.getRealName();
                        }
                        updateLiveDataRegistration(1, viewModelRealName);


                        if (viewModelRealName != null) {
                            // read viewModel.realName.getValue()
                            viewModelRealNameGetValue = viewModelRealName.getValue();
                        }
                }
                // 0x64 = 0x40 | 0x20 | 0x4, covering confirmPassword.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPassword = viewModel.getConfirmPassword();
                        }
                        updateLiveDataRegistration(2, viewModelConfirmPassword);


                        if (viewModelConfirmPassword != null) {
                            // read viewModel.confirmPassword.getValue()
                            viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                        }
                }
                // 0x68 = 0x40 | 0x20 | 0x8, covering phoneNumber.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                        }
                        updateLiveDataRegistration(3, viewModelPhoneNumber);


                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.getValue()
                            viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                        }
                }
                // 0x70 = 0x40 | 0x20 | 0x10, covering smsCode.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelSmsCode = viewModel.getSmsCode();
                        }
                        updateLiveDataRegistration(4, viewModelSmsCode);


                        if (viewModelSmsCode != null) {
                            // read viewModel.smsCode.getValue()
                            viewModelSmsCodeGetValue = viewModelSmsCode.getValue();
                        }
                }
        }
        // Writes to the views start only after all reads are done. As an example, a phoneNumber
        // change (0x8) passes only this mask and the phone read mask, so only phoneEdit is
        // rewritten.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneNumberGetValue);
        }
        // Only a full refresh attaches the watchers, so they are installed once per invalidateAll
        // rather than on every value change.
        if ((dirtyFlags & 0x40L) != 0) {

            // With only the last argument set, setTextWatcher installs a watcher that calls
            // phoneWatcher after each text change.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, null, null, null, confirmPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.realNameEdit, null, null, null, realNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, null, null, null, smsCodeWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // setText leaves the field untouched when the text already matches, so a password just
            // typed is not set again.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.realNameEdit, viewModelRealNameGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Writing the SMS code field last has no effect on the others, since each field is
            // written independently.
            TextViewBindingAdapter.setText(this.smsCodeEdit, viewModelSmsCodeGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.realName
        flag 2 (0x4L): viewModel.confirmPassword
        flag 3 (0x8L): viewModel.phoneNumber
        flag 4 (0x10L): viewModel.smsCode
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
