/*
 * Binds a profile screen: four text views show strings read from four LiveData fields of a
 * UserViewModel, while the remaining views are only mapped and passed to the UserCenterBinding
 * base. Each LiveData is registered in a numbered field slot from 0 to 3; when one changes,
 * onFieldChange sets that field's bit in dirtyFlags. setViewModel sets bit 0x10 and invalidateAll
 * sets bit 0x20. executeBindings copies and clears the flags under the lock, then re-reads and
 * re-registers only the fields whose own bit, the view-model bit or the rebind-all bit is set, and
 * writes those texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.user.UserViewModel;

public class ProfileBinding extends UserCenterBinding {

    /**
     * Holds only views with no binding expression, in slots 5 to 16; slots 0 to 4 belong to the
     * root and the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView memberLevelText;
    @NonNull
    public final TextView remainingTimeText;
    @NonNull
    public final TextView onlineCountText;
    /**
     * Starts at -1 until invalidateAll in the constructor replaces it with 0x20; the bit meanings
     * are listed in the flag mapping at the end of the class.
     */
    public long dirtyFlags = -1;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16, the highest index in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }
    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData field slots, ids 0 to 3, which updateLiveDataRegistration
        // and onFieldChange must use consistently.
        super(bindingComponent, root, 4
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (ImageView) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberLevelText = (TextView) bindings[2];
        this.memberLevelText.setTag(null);
        this.remainingTimeText = (TextView) bindings[3];
        this.remainingTimeText.setTag(null);
        this.onlineCountText = (TextView) bindings[4];
        this.onlineCountText.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is part of every mask tested in executeBindings (0x31, 0x32, 0x34, 0x38),
            // so a full invalidation re-reads all four fields.
            dirtyFlags = 0x20L;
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
        // 24 is the viewModel variable id, the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (24 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(@Nullable UserViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is also in all four masks, so a new model makes every LiveData be fetched and
            // registered again; OR keeps any field bits already pending.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 username, 1 member
        // level, 2 remaining time, 3 online count; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsername((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberLevelText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRemainingTimeText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelOnlineCountText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelUsername(MutableLiveData<String> viewModelUsername, int fieldId) {
        // Returning true tells ViewDataBinding that this change needs a rebind; any fieldId other
        // than 0 is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMemberLevelText(MutableLiveData<String> viewModelMemberLevelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0x2, so the next pass refreshes the member level text and
                    // leaves the other three views untouched.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRemainingTimeText(MutableLiveData<String> viewModelRemainingTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOnlineCountText(MutableLiveData<String> viewModelOnlineCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock is held only while copying and clearing, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUsernameValue = null;
        java.lang.String viewModelMemberLevelTextValue = null;
        java.lang.String viewModelRemainingTimeTextValue = null;
        java.lang.String viewModelOnlineCountTextValue = null;
        UserViewModel viewModel = this.viewModel;

        // 0x3f covers all six flag bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the username bit 0x1 plus 0x10 and 0x20. For example, a lone member-level
            // change gives flags 0x2; 0x2 & 0x31 is 0, so username is skipped, while 0x2 & 0x32 is
            // non-zero.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelUsername = null;
                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
                // Called even when the LiveData is null, so an observer left from an earlier model
                // or field is replaced; slot 0 must match case 0 in onFieldChange.
                updateLiveDataRegistration(0, viewModelUsername);
                if (viewModelUsername != null) {
                    viewModelUsernameValue = (String) viewModelUsername.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelMemberLevelText = null;
                if (viewModel != null) {
                    // read viewModel.memberLevelText
                    viewModelMemberLevelText = viewModel.getMemberLevelText();
                }
                // Slot 1 here pairs with case 1 in onFieldChange, the member level handler.
                updateLiveDataRegistration(1, viewModelMemberLevelText);
                if (viewModelMemberLevelText != null) {
                    viewModelMemberLevelTextValue = (String) viewModelMemberLevelText.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelRemainingTimeText = null;
                if (viewModel != null) {
                    // read viewModel.remainingTimeText
                    viewModelRemainingTimeText = viewModel.getRemainingTimeText();
                }
                updateLiveDataRegistration(2, viewModelRemainingTimeText);
                if (viewModelRemainingTimeText != null) {
                    viewModelRemainingTimeTextValue = (String) viewModelRemainingTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelOnlineCountText = null;
                if (viewModel != null) {
                    // read viewModel.onlineCountText
                    viewModelOnlineCountText = viewModel.getOnlineCountText();
                }
                updateLiveDataRegistration(3, viewModelOnlineCountText);
                if (viewModelOnlineCountText != null) {
                    viewModelOnlineCountTextValue = (String) viewModelOnlineCountText.getValue();
                }
            }
        }
        // Each setter uses the same mask as its read above, because a text whose value was not
        // recomputed still holds null in its local and would otherwise overwrite the view.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.memberLevelText, viewModelMemberLevelTextValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.remainingTimeText, viewModelRemainingTimeTextValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.onlineCountText, viewModelOnlineCountTextValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // userNameText comes from the base class; its tag was cleared in the constructor along
            // with those of the three fields declared here.
            TextViewBindingAdapter.setText(this.userNameText, viewModelUsernameValue);
        }
    }

    static {
        // The static initializer fills the map before any constructor passes it to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.telbetix.marsip.R.id.rl_my_top, 5);
        viewIdMap.put(com.telbetix.marsip.R.id.security_center, 6);
        viewIdMap.put(com.telbetix.marsip.R.id.user_set, 7);
        viewIdMap.put(com.telbetix.marsip.R.id.iv_head_pic, 8);
        viewIdMap.put(com.telbetix.marsip.R.id.rl_my_info, 9);
        viewIdMap.put(com.telbetix.marsip.R.id.available_Time_title, 10);
        viewIdMap.put(com.telbetix.marsip.R.id.maturity_title, 11);
        viewIdMap.put(com.telbetix.marsip.R.id.bt_xufei, 12);
        viewIdMap.put(com.telbetix.marsip.R.id.user_info, 13);
        viewIdMap.put(com.telbetix.marsip.R.id.my_update, 14);
        viewIdMap.put(com.telbetix.marsip.R.id.use_record, 15);
        viewIdMap.put(com.telbetix.marsip.R.id.about_us, 16);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.username
        flag 1 (0x2L): viewModel.memberLevelText
        flag 2 (0x4L): viewModel.remainingTimeText
        flag 3 (0x8L): viewModel.onlineCountText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): rebind everything
    flag mapping end*/
}
