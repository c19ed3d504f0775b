package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.register.RegisterViewModel;

import com.telbetix.marsip.R;

/**
 * Binding of regiter_fragment: the eight edit fields and the agreement box of RegisterFragment,
 * two-way bound to RegisterViewModel (variable id 18). Local field i (see liveData) uses bit 1<<i,
 * 0x200 marks a new model and 0x400 a full rebind.
 */
public class RegisterBinding extends RegisterBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 are the edit fields (realNameEdit to nicknameEdit) and slot 9 the agreement
        // box, found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 10);
        sViewsWithIds.put(R.id.btn_get_code, 11);
        sViewsWithIds.put(R.id.btn_register, 12);
        sViewsWithIds.put(R.id.iv_icon1, 13);
        sViewsWithIds.put(R.id.iv_show_pwd, 14);
        sViewsWithIds.put(R.id.iv_show_pwd_confirm, 15);
        sViewsWithIds.put(R.id.layout_password, 16);
        sViewsWithIds.put(R.id.layout_password_confirm, 17);
        sViewsWithIds.put(R.id.layout_code, 18);
        sViewsWithIds.put(R.id.tv_agreement, 19);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /** One watcher per edit field, writing its text into the matching LiveData. */
    public final InverseBindingListener[] textCallbacks = new InverseBindingListener[8];
    public InverseBindingListener agreeCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            MutableLiveData<Boolean> agreementRead = viewModel != null ? viewModel.getAgreementRead() : null;
            if (agreementRead != null) {
                agreementRead.setValue(cbAgree.isChecked());
            }
        }
    };

    public long dirtyFlags = -1;

    public RegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: root, eight edit fields, the agreement box and ten views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    public RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observed local fields, ids 0 to 8.
        super(bindingComponent, root, 9
            , (RelativeLayout) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (CheckBox) bindings[9]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[19]
            );
        for (int i = 0; i < 8; i++) {
            final int field = i;
            editText(i).setTag(null);
            textCallbacks[i] = new InverseBindingListener() {
                @Override
                public void onChange() {
                    MutableLiveData<String> value = liveData(field);
                    if (value != null) {
                        value.setValue(TextViewBindingAdapter.getTextString(editText(field)));
                    }
                }
            };
        }
        this.cbAgree.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The edit field of local field i: realNameEdit, idCardEdit, userNameEdit, passwordEdit,
     * confirmPasswordEdit, phoneEdit, smsCodeEdit, nicknameEdit.
     */
    public final EditText editText(int field) {
        switch (field) {
            case 0: return realNameEdit;
            case 1: return idCardEdit;
            case 2: return userNameEdit;
            case 3: return passwordEdit;
            case 4: return confirmPasswordEdit;
            case 5: return phoneEdit;
            case 6: return smsCodeEdit;
            default: return nicknameEdit;
        }
    }

    /**
     * The LiveData of local field i (0 to 7) in the current model, or null without a model.
     */
    public final MutableLiveData<String> liveData(int field) {
        RegisterViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return null;
        }
        switch (field) {
            case 0: return viewModel.getRealName();
            case 1: return viewModel.getIdCard();
            case 2: return viewModel.getUserName();
            case 3: return viewModel.getPassword();
            case 4: return viewModel.getConfirmPassword();
            case 5: return viewModel.getPhoneNumber();
            case 6: return viewModel.getSmsCode();
            default: return viewModel.getNickname();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 18 is the viewModel id, the one RegisterFragment.getVariableId returns.
        if (18 == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks the field dirty.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 8) {
            synchronized(this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        for (int i = 0; i < 8; i++) {
            // Each field's own bit plus 0x200 and 0x400.
            if ((dirtyFlags & (0x600L | (1L << i))) != 0) {
                MutableLiveData<String> value = liveData(i);
                updateLiveDataRegistration(i, value);
                TextViewBindingAdapter.setText(editText(i), value != null ? value.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x700L) != 0) {
            MutableLiveData<Boolean> agreementRead = viewModel != null ? viewModel.getAgreementRead() : null;
            updateLiveDataRegistration(8, agreementRead);
            CompoundButtonBindingAdapter.setChecked(this.cbAgree, ViewDataBinding.safeUnbox(agreementRead != null ? agreementRead.getValue() : null));
        }
        // Listeners and watchers are attached only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            for (int i = 0; i < 8; i++) {
                TextViewBindingAdapter.setTextWatcher(editText(i), null, null, null, textCallbacks[i]);
            }
            CompoundButtonBindingAdapter.setListeners(this.cbAgree, null, agreeCheckedCallback);
        }
    }
}
