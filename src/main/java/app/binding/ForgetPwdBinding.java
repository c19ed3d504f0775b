/*
 * Keeps the form's five text inputs and the five String LiveData of ForgetPwdViewModel in step in
 * both directions. Incoming changes become bits in dirtyFlags: a LiveData change sets its slot bit
 * through onFieldChange, a new view model sets 0x20, and invalidateAll sets 0x40. requestRebind
 * then leads to executeBindings, which rereads only the LiveData whose mask is hit, moves the
 * observer registrations and pushes the text into the views. Typing flows back through the five
 * InverseBindingListener fields, which a full pass attaches as text watchers. Every update of
 * dirtyFlags after construction takes the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.forgetpwd.ForgetPwdViewModel;

import com.telbetix.marsip.R;

public class ForgetPwdBinding extends ForgetPwdBaseBinding  {

    /**
     * Maps view ids to slots in the bindings array, so that mapBindings places the two buttons at
     * indexes 6 and 7. The static block at the end fills it before any constructor runs.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    // Each listener copies the edited text back into the matching view model field.
    public InverseBindingListener confirmPasswordInputAttrChanged = new InverseBindingListener() {
        // Runs after each text change of confirmPasswordInput once setTextWatcher has attached it.
        // If there is no view model, or its LiveData is null, the typed text is dropped rather
        // than stored.
        @Override
        public void onChange() {
            boolean notNull = false;
            MutableLiveData<String> viewModelConfirmPassword = null;
            ForgetPwdViewModel currentViewModel = null;
            java.lang.String confirmPasswordText = null;

            // confirmPasswordInput writes to confirmPassword(), the same LiveData that
            // executeBindings reads into it (slot 4). Each listener must write the field its view
            // reads, or the typed text and the shown text diverge.
            confirmPasswordText =  TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // Reads the field at the moment of typing, so the edit goes to whichever view model is
            // set then, not the one set when the watcher was attached.
            currentViewModel = viewModel;

            notNull = (currentViewModel) != (null);
            if (notNull) {
                viewModelConfirmPassword = currentViewModel.confirmPassword();

                notNull = (viewModelConfirmPassword) != (null);
                if (notNull) {
                    // setValue fires the observer registered in slot 4, which sets 0x10 and reruns
                    // executeBindings. TextViewBindingAdapter.setText then finds the same text and
                    // leaves the view alone, so the round trip neither loops nor moves the cursor.
                    viewModelConfirmPassword.setValue(confirmPasswordText);
                }
            }
        }
    };
    /**
     * Same steps as the confirm-password listener; a stored value comes back to this binding as
     * flag 0x4.
     */
    public InverseBindingListener userNameInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean notNull = false;
            MutableLiveData<String> viewModelUserName = null;
            ForgetPwdViewModel currentViewModel = null;
            java.lang.String userNameText = null;

            userNameText =  TextViewBindingAdapter.getTextString(userNameInput);
            currentViewModel = viewModel;

            notNull = (currentViewModel) != (null);
            if (notNull) {
                // userNameInput pairs with getUserName(), slot 2.
                viewModelUserName = currentViewModel.getUserName();

                notNull = (viewModelUserName) != (null);
                if (notNull) {
                    viewModelUserName.setValue(userNameText);
                }
            }
        }
    };
    /**
     * Same steps again; a stored phone value returns as flag 0x8.
     */
    public InverseBindingListener phoneInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean notNull = false;
            MutableLiveData<String> viewModelPhone = null;
            ForgetPwdViewModel currentViewModel = null;
            java.lang.String phoneText = null;

            phoneText =  TextViewBindingAdapter.getTextString(phoneInput);
            currentViewModel = viewModel;

            notNull = (currentViewModel) != (null);
            if (notNull) {
                // phoneInput pairs with getPhone(), slot 3.
                viewModelPhone = currentViewModel.getPhone();

                notNull = (viewModelPhone) != (null);
                if (notNull) {
                    viewModelPhone.setValue(phoneText);
                }
            }
        }
    };
    /**
     * Same steps; a stored value returns as flag 0x1 and is shown only in newPasswordInput.
     */
    public InverseBindingListener newPasswordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean notNull = false;
            MutableLiveData<String> viewModelNewPassword = null;
            ForgetPwdViewModel currentViewModel = null;
            java.lang.String newPasswordText = null;

            newPasswordText =  TextViewBindingAdapter.getTextString(newPasswordInput);
            currentViewModel = viewModel;

            notNull = (currentViewModel) != (null);
            if (notNull) {
                // newPasswordInput pairs with getPassword(), slot 0. That is a different
                // LiveData from the confirmPassword() used by confirmPasswordInput.
                viewModelNewPassword = currentViewModel.getPassword();

                notNull = (viewModelNewPassword) != (null);
                if (notNull) {
                    viewModelNewPassword.setValue(newPasswordText);
                }
            }
        }
    };
    /**
     * Same steps; a stored value returns as flag 0x2.
     */
    public InverseBindingListener smsCodeInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean notNull = false;
            MutableLiveData<String> viewModelSmsCode = null;
            ForgetPwdViewModel currentViewModel = null;
            java.lang.String smsCodeText = null;

            smsCodeText =  TextViewBindingAdapter.getTextString(smsCodeInput);
            currentViewModel = viewModel;

            notNull = (currentViewModel) != (null);
            if (notNull) {
                // smsCodeInput pairs with getSmsCode(), slot 1.
                viewModelSmsCode = currentViewModel.getSmsCode();

                notNull = (viewModelSmsCode) != (null);
                if (notNull) {
                    viewModelSmsCode.setValue(smsCodeText);
                }
            }
        }
    };
    /**
     * Starts at -1, with every bit set, so hasPendingBindings already reports work before the
     * constructor's invalidateAll narrows it to 0x40. The flag mapping at the end lists what each
     * bit means.
     */
    public long dirtyFlags = -1;
    /**
     * Slot 0 of the bindings array, the root view; the base class holds no reference to it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ForgetPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 8 slots: the root and the five inputs
        // at 0 to 5, and the two buttons, found through viewIdMap, at 6 and 7. The null argument
        // means the layout has no include entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    public ForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, 0 to 4, that executeBindings registers. The
        // casts must follow the base constructor's parameter order; for example, bindings[3]
        // becomes confirmPasswordInput and bindings[1] becomes userNameInput.
        super(bindingComponent, root, 5
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these views, once the views are
        // held as fields.
        this.confirmPasswordInput.setTag(null);
        this.userNameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.smsCodeInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // Schedules the first full pass; without it no text would be shown and no watcher attached
        // until some other change arrived.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x40 alone is enough because every mask in executeBindings
            // contains it, so all five values are reread and all watchers reattached.
            dirtyFlags = 0x40L;
        }
        // Posts the pass instead of running it now, so several invalidations before the next frame
        // collapse into one executeBindings.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; a pass clears all bits at once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id this binding uses for the view model variable, the same id setViewModel
        // passes to notifyPropertyChanged. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (6 == variableId) {
            setViewModel((ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(@Nullable ForgetPwdViewModel viewModel) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 lies in all five field masks, so a new model rereads all five LiveData and
            // moves each observer to the new model's LiveData. Watchers are not reattached,
            // because 0x40 stays clear.
            dirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and returning true makes
        // the base class schedule a rebind. Example: the phone LiveData in slot 3 changes,
        // onChangeViewModelPhone sets 0x8, and the next pass runs only the 0x68 blocks, rereading
        // phone and setting phoneInput. Unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPassword((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelConfirmPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelNewPassword(MutableLiveData<String> viewModelNewPassword, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is not a change this binding
        // tracks, so no bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSmsCode(MutableLiveData<String> viewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUserName(MutableLiveData<String> viewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(MutableLiveData<String> viewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelConfirmPassword(MutableLiveData<String> viewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during the
        // pass sets a fresh bit and gets a pass of its own, instead of being wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPhoneValue = null;
        java.lang.String viewModelSmsCodeValue = null;
        java.lang.String viewModelUserNameValue = null;
        java.lang.String viewModelNewPasswordValue = null;
        java.lang.String viewModelConfirmPasswordValue = null;
        ForgetPwdViewModel viewModel = this.viewModel;

        // All reads happen before any view is written, so each view receives the value fetched in
        // this same pass.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each read block runs when its own LiveData bit, the view model bit 0x20 or the
            // full-pass bit 0x40 is set. For the password that is 0x61, which is 0x40 | 0x20 |
            // 0x1.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelNewPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelNewPassword = viewModel.getPassword();
                }
                // Points slot 0's observer at the current LiveData, dropping the old one when the
                // model changed. With no model, null is passed, the observer is removed and the
                // view is cleared.
                updateLiveDataRegistration(0, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    // The value is read after registering, so the view shows the current value; a
                    // LiveData that was never set yields null.
                    viewModelNewPasswordValue = (String) viewModelNewPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelSmsCode = null;
                if (viewModel != null) {
                    // read viewModel.smsCode
                    viewModelSmsCode = viewModel.getSmsCode();
                }
                updateLiveDataRegistration(1, viewModelSmsCode);
                if (viewModelSmsCode != null) {
                    viewModelSmsCodeValue = (String) viewModelSmsCode.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelUserName = null;
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(2, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameValue = (String) viewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(3, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = (String) viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelConfirmPassword = null;
                if (viewModel != null) {
                    // read viewModel.confirmPassword()
                    viewModelConfirmPassword = viewModel.confirmPassword();
                }
                updateLiveDataRegistration(4, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordValue = (String) viewModelConfirmPassword.getValue();
                }
            }
        }
        // Uses the same mask as the confirm-password read, so the view is written only when its
        // value was just reread.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPasswordValue);
        }
        // Watchers are attached only on a full pass (0x40), after invalidateAll, not on every field
        // change.
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener in the last argument is called after each edit; the three nulls mean no
            // extra before, on or after text-change handlers.
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userNameInput, null, null, null, userNameInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.smsCodeInput, null, null, null, smsCodeInputAttrChanged);
        }
        // Each view write repeats the mask of its read: phone with 0x68, smsCode with 0x62,
        // userName with 0x64 and password with 0x61.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.smsCodeInput, viewModelSmsCodeValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.userNameInput, viewModelUserNameValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelNewPasswordValue);
        }
    }

    static {
        // Only the two buttons are located through this map; bt_get_sms_code fills slot 6 and
        // btn_return_login slot 7, the two Button arguments of the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bt_get_sms_code, 6);
        viewIdMap.put(R.id.btn_return_login, 7);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.smsCode
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.confirmPassword()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): rebind everything
    flag mapping end*/
}
