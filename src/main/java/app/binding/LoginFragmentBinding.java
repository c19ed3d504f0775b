/*
 * Two-way binds a LoginViewModel to two edit fields and three check boxes. executeBindings takes
 * and clears the dirty bits. For each LiveData whose bit is set, it fetches the LiveData from the
 * model, registers it under its local field id and pushes its value into the view. The inverse
 * listeners, attached on a full pass, write user edits back into the same LiveData. onFieldChange
 * turns a LiveData change into its bit, setViewModel sets a bit that rereads every field, and
 * invalidateAll sets one that also reattaches the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telbetix.marsip.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import login.LoginViewModel;

/**
 * Each per-field mask in executeBindings is that field's own bit ORed with 0x20 and 0x40. For
 * example, 0x1 | 0x20 | 0x40 = 0x61 for loginRecycle, so a field is reread when it changes, when
 * the model changes or on a full rebind.
 */
public class LoginFragmentBinding extends LoginFragmentBaseBinding {

    /**
     * Views found by id rather than by binding tag: the submit button lands in slot 6 and the
     * register text in slot 7. Slots 1 to 5 hold the tagged fields and boxes, and slot 0 the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_login_submit, 6);
        sViewsWithIds.put(R.id.register_now, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;
    // Inverse bindings: write the state of the views back into the view model
    public InverseBindingListener autoLoginCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box at the moment of the change. With no model or a null LiveData, the new
            // state is dropped rather than stored.
            boolean checked = autoLoginCheckBox.isChecked();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelAutoLogin = viewModel.getAutoLogin();
                if (viewModelAutoLogin != null) {
                    // While this LiveData is observed, setValue comes back through onFieldChange
                    // as bit 0x2. The next pass then calls setChecked with the same state, which
                    // the adapter skips because the box already shows it.
                    viewModelAutoLogin.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener rememberPasswordCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = rememberPasswordCheckBox.isChecked();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelRememberPassword = viewModel.getRememberPassword();
                if (viewModelRememberPassword != null) {
                    viewModelRememberPassword.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener loginRecycleCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = loginRecycleCheckBox.isChecked();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelLoginRecycle = viewModel.getLoginRecycle();
                if (viewModelLoginRecycle != null) {
                    viewModelLoginRecycle.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener userNameTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called on each text change of userNameEdit, so the LiveData follows the field
            // character by character while the user types.
            String text = TextViewBindingAdapter.getTextString(userNameEdit);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelUserName = viewModel.getUserName();
                if (viewModelUserName != null) {
                    viewModelUserName.setValue(text);
                }
            }
        }
    };
    public InverseBindingListener passwordTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(text);
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * the first pass. Bits 0x1 to 0x10 come from onFieldChange and 0x20 from setViewModel.
     */
    public long dirtyFlags = -1;
    public LoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the five tagged views at 1 to 5 and the two id-mapped views
        // at 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields. Their ids 0 to 4 must match the indices passed to
        // updateLiveDataRegistration in executeBindings() and the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (Button) bindings[6]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[5]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[7]
            );
        // Drops the binding tags that mapBindings used to locate the five bound views; the root's
        // tag is dropped below.
        this.autoLoginCheckBox.setTag(null);
        this.rememberPasswordCheckBox.setTag(null);
        this.loginRecycleCheckBox.setTag(null);
        this.userNameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be retrieved from the view later.
        setRootTag(root);
        // Kept last because it schedules the first pass, which needs every view field assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x40, which every mask in executeBindings() includes. The
            // first pass therefore reads every value, sets every view and attaches all listeners.
            dirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it in place.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Handles local field 1 (autoLogin). fieldId 0 means the LiveData value changed; any other id
     * is ignored, and returning true asks the base class for a pass. Example: autoLogin turns
     * true, so bit 0x2 is set. The next pass rereads only autoLogin (0x2 & 0x62 is non-zero) and
     * rechecks only its box, since 0x2 misses 0x61, 0x64, 0x68, 0x70 and 0x40.
     */
    public final boolean onChangeViewModelAutoLogin(androidx.lifecycle.MutableLiveData<Boolean> viewModelAutoLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 0 (loginRecycle), bit 0x1.
     */
    public final boolean onChangeViewModelLoginRecycle(androidx.lifecycle.MutableLiveData<Boolean> viewModelLoginRecycle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2 (password), bit 0x4.
     */
    public final boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 4 (rememberPassword), bit 0x10.
     */
    public final boolean onChangeViewModelRememberPassword(androidx.lifecycle.MutableLiveData<Boolean> viewModelRememberPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 3 (userName), bit 0x8.
     */
    public final boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<String> viewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // The model is stored before its bit is set so the pass reads the new one. 0x20 lies in
        // every per-field mask, so each LiveData is fetched again from the new model and
        // registered at its id, replacing the old registration. The listeners are not reattached,
        // since they read mViewModel at each change. With a null model, every box is unchecked and
        // both fields get null text.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies listeners of property id 14, the same id setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the flags under the lock. A change that arrives during this pass
        // therefore sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // Defaults for fields not reread in this pass or lacking a model or LiveData. A skipped
        // field's view update is gated by the same mask, so a default never reaches it.
        boolean viewModelLoginRecycleValue = false;
        String viewModelPasswordValue = null;
        String viewModelUserNameValue = null;
        boolean viewModelRememberPasswordValue = false;
        boolean viewModelAutoLoginValue = false;

        // 0x7f is all seven bits ORed, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelLoginRecycle = null;
                if (viewModel != null) {
                    viewModelLoginRecycle = viewModel.getLoginRecycle();
                }
                // Local id 0 must equal case 0 in onFieldChange. Passing null drops any earlier
                // registration at that id.
                updateLiveDataRegistration(0, viewModelLoginRecycle);
                // safeUnbox turns a null LiveData or null value into false.
                viewModelLoginRecycleValue = ViewDataBinding.safeUnbox(viewModelLoginRecycle != null ? (Boolean) viewModelLoginRecycle.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelAutoLogin = null;
                if (viewModel != null) {
                    viewModelAutoLogin = viewModel.getAutoLogin();
                }
                updateLiveDataRegistration(1, viewModelAutoLogin);
                viewModelAutoLoginValue = ViewDataBinding.safeUnbox(viewModelAutoLogin != null ? (Boolean) viewModelAutoLogin.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = (String) viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(3, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameValue = (String) viewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelRememberPassword = null;
                if (viewModel != null) {
                    viewModelRememberPassword = viewModel.getRememberPassword();
                }
                updateLiveDataRegistration(4, viewModelRememberPassword);
                viewModelRememberPasswordValue = ViewDataBinding.safeUnbox(viewModelRememberPassword != null ? (Boolean) viewModelRememberPassword.getValue() : null);
            }
        }

        // Each view update uses the same mask as its read above, so it only applies a value
        // fetched in this pass.
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.autoLoginCheckBox, viewModelAutoLoginValue);
        }
        // Only a full rebind attaches listeners, so value changes never reattach them. On that
        // pass the auto-login box is checked before its listener exists. The other four views are
        // set after their listeners, so a value that changes one of them is written back to its
        // own LiveData.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.autoLoginCheckBox, null, autoLoginCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(this.rememberPasswordCheckBox, null, rememberPasswordCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(this.loginRecycleCheckBox, null, loginRecycleCheckedCallback);
            TextViewBindingAdapter.setTextWatcher(this.userNameEdit, null, null, null, userNameTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordTextCallback);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rememberPasswordCheckBox, viewModelRememberPasswordValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.loginRecycleCheckBox, viewModelLoginRecycleValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.userNameEdit, viewModelUserNameValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordValue);
        }
    }

    /**
     * @return true if the field data are invalidated; false otherwise.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 4 fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginRecycle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAutoLogin((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelRememberPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 is the only accepted variable; a value of another type fails the cast with a
        // ClassCastException.
        if (14 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.loginRecycle
        flag 1 (0x2L): viewModel.autoLogin
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.rememberPassword
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all bindings
    flag mapping end*/
}
