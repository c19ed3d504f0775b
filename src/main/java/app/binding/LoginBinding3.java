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

/**
 * Two-way binding between five ForgetPwdViewModel LiveData strings and five EditTexts. dirtyFlags
 * bits follow the flag mapping at the end of the file.
 */
public class LoginBinding3 extends LoginBinding2  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    // Each listener copies the edited text back into the matching view model field.
    public InverseBindingListener phoneModelPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPhone = null;
            ForgetPwdViewModel ViewModel = null;
            java.lang.String phoneInputGetText = null;

            // phoneInput writes to confirmPassword(), the same LiveData that executeBindings reads
            // into it (slot 4). Each listener must write the field its view reads, or the typed
            // text and the shown text diverge.
            phoneInputGetText =  TextViewBindingAdapter.getTextString(phoneInput);
            ViewModel = viewModel;

            // If the view model or its LiveData is null, the typed text is dropped.
            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = ViewModel.confirmPassword();

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(phoneInputGetText);
                }
            }
        }
    };
    public InverseBindingListener codeModelPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPhone = null;
            ForgetPwdViewModel ViewModel = null;
            java.lang.String codeInputGetText = null;

            codeInputGetText =  TextViewBindingAdapter.getTextString(codeInput);
            ViewModel = viewModel;

            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // codeInput pairs with getUserName(), slot 2.
                viewModelPhone = ViewModel.getUserName();

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(codeInputGetText);
                }
            }
        }
    };
    public InverseBindingListener passwordModelPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPhone = null;
            ForgetPwdViewModel ViewModel = null;
            java.lang.String passwordInputGetText = null;

            passwordInputGetText =  TextViewBindingAdapter.getTextString(passwordInput);
            ViewModel = viewModel;

            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // passwordInput pairs with getPhone(), slot 3.
                viewModelPhone = ViewModel.getPhone();

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(passwordInputGetText);
                }
            }
        }
    };
    public InverseBindingListener nickModelPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPhone = null;
            ForgetPwdViewModel ViewModel = null;
            java.lang.String nickInputGetText = null;

            nickInputGetText =  TextViewBindingAdapter.getTextString(nickInput);
            ViewModel = viewModel;

            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // nickInput pairs with getPassword(), slot 0. That is a different
                // LiveData from the confirmPassword() used by phoneInput.
                viewModelPhone = ViewModel.getPassword();

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(nickInputGetText);
                }
            }
        }
    };
    public InverseBindingListener inviteModelPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPhone = null;
            ForgetPwdViewModel ViewModel = null;
            java.lang.String inviteInputGetText = null;

            inviteInputGetText =  TextViewBindingAdapter.getTextString(inviteInput);
            ViewModel = viewModel;

            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // inviteInput pairs with getSmsCode(), slot 1.
                viewModelPhone = ViewModel.getSmsCode();

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(inviteInputGetText);
                }
            }
        }
    };
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public LoginBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots. Slots 0 to 5 are the tagged root and inputs, and slots 6 and 7 are
        // the two buttons found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    public LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 covers LiveData slots 0 to 4.
        super(bindingComponent, root, 5
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            );
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.nickInput.setTag(null);
        this.inviteInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned, so the first pass sees all views.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask, including the one that attaches the text watchers, so
            // this alone triggers a full pass.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false.
        if (6 == variableId) {
            setViewModel((ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(@Nullable ForgetPwdViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in each read mask from 0x61 to 0x70, so a new view model re-reads all five
            // fields.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValue0((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeValue1((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeValue2((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeValue3((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeValue4((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeValue0(MutableLiveData<String> ViewModelConfirmPassword, int fieldId) {
        // Only fieldId 0 sets the bit and lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValue1(MutableLiveData<String> ViewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValue2(MutableLiveData<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValue3(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValue4(MutableLiveData<String> ViewModelconfirmPassword, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during the pass
            // triggers a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelSmsCode = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelConfirmPassword = null;
        java.lang.String viewModelconfirmPassword = null;
        ForgetPwdViewModel ViewModel = this.viewModel;

        // 0x7f covers all seven flags.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is rebind all (0x40), plus view model (0x20), plus slot 0 (0x1). The blocks
            // below use 0x2, 0x4, 0x8 and 0x10 in place of 0x1.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData ViewModelConfirmPassword = null;
                if (ViewModel != null) {
                    // read ViewModel.password
                    ViewModelConfirmPassword = ViewModel.getPassword();
                }
                updateLiveDataRegistration(0, ViewModelConfirmPassword);
                if (ViewModelConfirmPassword != null) {
                    viewModelConfirmPassword = (String) ViewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData ViewModelSmsCode = null;
                if (ViewModel != null) {
                    // read ViewModel.smsCode
                    ViewModelSmsCode = ViewModel.getSmsCode();
                }
                updateLiveDataRegistration(1, ViewModelSmsCode);
                if (ViewModelSmsCode != null) {
                    viewModelSmsCode = (String) ViewModelSmsCode.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData ViewModelUserName = null;
                if (ViewModel != null) {
                    // read ViewModel.userName
                    ViewModelUserName = ViewModel.getUserName();
                }
                updateLiveDataRegistration(2, ViewModelUserName);
                if (ViewModelUserName != null) {
                    viewModelUserName = (String) ViewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData ViewModelPhone = null;
                if (ViewModel != null) {
                    // read ViewModel.phone
                    ViewModelPhone = ViewModel.getPhone();
                }
                updateLiveDataRegistration(3, ViewModelPhone);
                if (ViewModelPhone != null) {
                    viewModelPhone = (String) ViewModelPhone.getValue();
                }
            }
            // Slots 0 and 4 read two different getters with separate bits, so each can change on
            // its own.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData ViewModelconfirmPassword = null;
                if (ViewModel != null) {
                    // read ViewModel.confirmPassword()
                    ViewModelconfirmPassword = ViewModel.confirmPassword();
                }
                updateLiveDataRegistration(4, ViewModelconfirmPassword);
                if (ViewModelconfirmPassword != null) {
                    viewModelconfirmPassword = (String) ViewModelconfirmPassword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelconfirmPassword);
        }
        // Watchers are attached only on a full pass (0x40), after invalidateAll, not on every field
        // change.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneModelPhoneAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeModelPhoneAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordModelPhoneAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nickInput, null, null, null, nickModelPhoneAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inviteInput, null, null, null, inviteModelPhoneAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPhone);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.inviteInput, viewModelSmsCode);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelUserName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.nickInput, viewModelConfirmPassword);
        }
    }

    static {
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
