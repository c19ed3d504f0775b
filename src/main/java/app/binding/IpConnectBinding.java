package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapter.ViewBindingAdapter;
import com.telbetix.marsip.R;
import app.vpn2.VpnViewModel;

/**
 * Binds VpnViewModel's five LiveData values to the IP connect screen. Dirty bits 0 to 4 track
 * those values, bit 5 tracks the view model itself and bit 6 means a full rebind, as listed in the
 * flag mapping at the end.
 */
public class IpConnectBinding extends CircleRotateBaseBinding {

    /*
        ip 连接主界面布局
     */

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views looked up by id fill slots 6 to 9 of the bindings array. Slots 0 to 5 come from
        // the layout's tagged views.
        sViewsWithIds.put(R.id.rl_action_connect, 6);
        sViewsWithIds.put(R.id.iv_ip_start_anim, 7);
        sViewsWithIds.put(R.id.main_time_left, 8);
        sViewsWithIds.put(R.id.rl_go_ip_choose, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final TextView tvStatus;
    // 脏标记位
    public long mDirtyFlags = -1L;

    public IpConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array and must cover every slot index used below, 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public IpConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots registered in executeBindings, ids 0 to 4.
        // onFieldChange handles exactly these.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[3]
                , (com.solvenor.framework.widget.animView.CircleRotateView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // 初始化 ui 控件变量
        this.titleText.setTag(null);
        // mapBindings has already read the view tags, so they can be cleared here.
        this.iconImage.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[5];
        this.tvStatus.setTag(null);
        this.messageText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);

        // 标记全部数据为脏并请求重新绑定
        invalidateAll();
    }
    // 监听数据变化
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, so case 2 is lineName and
        // case 3 is connected, whatever the handler names say. Unknown ids return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubtitleData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeHintData((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeEnabledData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLabelData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleData(MutableLiveData<String> viewModelTitleData, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the dirty bit. Returning true asks for
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleData(MutableLiveData<String> viewModelSubtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintData(MutableLiveData<String> viewModelHintData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabledData(MutableLiveData<Boolean> viewModelEnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabelData(MutableLiveData<String> viewModelLabelData, int fieldId) {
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
        // Flags are read and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleData = null;
        LiveData<String> viewModelMessageData = null;
        String viewModelHintDataGetValue = null;
        LiveData<String> viewModelTitleData1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledData = null;
        java.lang.Boolean viewModelEnabledDataGetValue = null;
        boolean viewModelEnabledDataGetValueUnboxViewModelEnabledDataGetValue = false;
        java.lang.String viewModelLabelDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleData = null;
        VpnViewModel viewModel = this.mViewModel;
        java.lang.String viewModelSubtitleDataGetValue1 = null;
        LiveData<String> viewModelLabelData1 = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 is bit 0 plus bit 5 plus bit 6. validityText is re-read when it changed,
            // when the view model was replaced, or on a full rebind. The other masks pair their
            // own bit with the same two.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.validityText
                    viewModelTitleData1 = viewModel.getValidityText();
                }
                // Registration runs even when the view model is null, passing null, so any
                // observer on a previous view model's LiveData is dropped.
                updateLiveDataRegistration(0, viewModelTitleData1);


                if (viewModelTitleData1 != null) {
                    // read viewModel.validityText.getValue()
                    viewModelTitleData = viewModelTitleData1.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lineIp
                    viewModelSubtitleData = viewModel.getLineIp();
                }
                updateLiveDataRegistration(1, viewModelSubtitleData);


                if (viewModelSubtitleData != null) {
                    // read viewModel.lineIp.getValue()
                    viewModelSubtitleDataGetValue1 = viewModelSubtitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.connected
                    viewModelEnabledData = viewModel.getConnected();
                }
                updateLiveDataRegistration(3, viewModelEnabledData);


                if (viewModelEnabledData != null) {
                    // read viewModel.connected.getValue()
                    viewModelEnabledDataGetValue = viewModelEnabledData.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.connected.getValue())
                viewModelEnabledDataGetValueUnboxViewModelEnabledDataGetValue = ViewDataBinding.safeUnbox(viewModelEnabledDataGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lineName
                    viewModelMessageData = viewModel.getLineName();
                }
                updateLiveDataRegistration(2, viewModelMessageData);


                if (viewModelMessageData != null) {
                    // read viewModel.lineName.getValue()
                    viewModelHintDataGetValue = viewModelMessageData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelLabelData1 = viewModel.getStatusText();
                }
                updateLiveDataRegistration(4, viewModelLabelData1);


                if (viewModelLabelData1 != null) {
                    // read viewModel.statusText.getValue()
                    viewModelLabelDataGetValue = viewModelLabelData1.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {
            // lineIp goes to title and validityText goes to message, so the field names do not
            // match their sources.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleDataGetValue1);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.setEnabled(this.iconImage, viewModelEnabledDataGetValueUnboxViewModelEnabledDataGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, viewModelHintDataGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelTitleData);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelLabelDataGetValue);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces the initial -1, leaving only bit 6 pending. Every mask in
            // executeBindings includes 0x40, so the first pass reads all five values.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }


    /**
     * 设置数据源
     * @param viewModel
     */
    public void setViewModel(@Nullable VpnViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 5 makes every LiveData block re-read from the new view model on the next pass.
            mDirtyFlags |= 0x20L;
        }
        // 8 is the same variable id that setVariable accepts, so the two must change together.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (8 == variableId) {
            setViewModel((VpnViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including before the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //flag mapping
    //flag 0 (0x1L): viewModel.validityText
    //flag 1 (0x2L): viewModel.lineIp
    //flag 2 (0x4L): viewModel.lineName
    //flag 3 (0x8L): viewModel.connected
    //flag 4 (0x10L): viewModel.statusText
    //flag 5 (0x20L): viewModel
    //flag 6 (0x40L): 全部重新绑定
    //end
}
