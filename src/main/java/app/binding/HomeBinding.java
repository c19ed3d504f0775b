/*
 * Binds a connection screen layout to a VpnViewModel: five LiveData values (validity text, line
 * IP, line name, connected state and status text) are written into four text views and into the
 * enabled state of one icon. A 64-bit dirty mask, always read and written under
 * synchronized(this), links the methods: setViewModel, invalidateAll and the onChange* callbacks
 * set bits in it. executeBindings takes and clears the mask, then re-reads and re-observes only
 * the LiveData whose bits are set and writes only the matching views. The constructor ends with
 * invalidateAll, so the first pass fills every view and registers every observer.
 */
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

public class HomeBinding extends HomeBaseBinding {

    /*
        ip 连接主界面布局
     */

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots 6 to 9 of the array
        // built by mapBindings, and the constructor passes those four to the base class.
        // layoutRoot and the bound views take slots 0 to 5.
        sViewsWithIds.put(R.id.rl_action_connect, 6);
        sViewsWithIds.put(R.id.iv_ip_start_anim, 7);
        sViewsWithIds.put(R.id.main_time_left, 8);
        sViewsWithIds.put(R.id.rl_go_ip_choose, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final TextView lineNameText;
    // 脏标记位
    public long mDirtyFlags = -1L;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 10 must be one more than the highest slot used, which is 9 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots. It must match the ids 0 to 4 passed to
        // updateLiveDataRegistration and handled by onFieldChange.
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
        this.lineIpText.setTag(null);
        // mapBindings has already placed each view in the bindings array, so its tag is reset to
        // null here.
        this.connectIcon.setTag(null);
        // layoutRoot and lineNameText are held by this class rather than by the base class, so
        // they are assigned here from slots 0 and 5.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.lineNameText = (android.widget.TextView) bindings[5];
        this.lineNameText.setTag(null);
        this.timeLeftText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag attaches this binding to the root view so it can later be found from that
        // view.
        this.setRootTag(root);

        // 标记全部数据为脏并请求重新绑定
        invalidateAll();
    }
    // 监听数据变化
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, so case 2 is lineName and
        // case 3 is connected. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidityText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLineIp((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLineName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelConnected((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelStatusText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what a LiveData change reports. Returning true tells the base class to schedule
     * executeBindings, and any other fieldId returns false and leaves the mask unchanged. The five
     * onChange* methods differ only in the bit they set.
     */
    public final boolean onChangeViewModelValidityText(MutableLiveData<String> viewModelValidityText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // The lock is the same one executeBindings holds while it reads and zeroes the
                // mask, so a bit set during a running pass is kept for the next pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLineIp(MutableLiveData<String> viewModelLineIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLineName(MutableLiveData<String> viewModelLineName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelConnected(MutableLiveData<Boolean> viewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatusText(MutableLiveData<String> viewModelStatusText, int fieldId) {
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
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step, so any change that arrives after this
        // point sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelValidityTextValue = null;
        LiveData<String> viewModelLineName = null;
        String viewModelLineNameValue = null;
        LiveData<String> viewModelValidityText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConnected = null;
        java.lang.Boolean viewModelConnectedValue = null;
        boolean viewModelConnectedUnboxed = false;
        java.lang.String viewModelStatusTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLineIp = null;
        VpnViewModel viewModel = this.mViewModel;
        java.lang.String viewModelLineIpValue = null;
        LiveData<String> viewModelStatusText = null;

        // 0x7f covers all seven flags. Each inner mask is one field's bit plus 0x20 (view model
        // replaced) and 0x40 (full rebind). For example, a lineIp change alone gives 0x2, so only
        // the 0x62 block runs and only lineIpText is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.validityText
                    viewModelValidityText = viewModel.getValidityText();
                }
                // Registration runs even when the LiveData is null, so an earlier observer is
                // dropped when the view model is cleared or returns a different LiveData. The slot
                // id must equal the onFieldChange case for that field.
                updateLiveDataRegistration(0, viewModelValidityText);


                // With no view model or no LiveData, the value stays null and the view is given
                // null.
                if (viewModelValidityText != null) {
                    // read viewModel.validityText.getValue()
                    viewModelValidityTextValue = viewModelValidityText.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lineIp
                    viewModelLineIp = viewModel.getLineIp();
                }
                updateLiveDataRegistration(1, viewModelLineIp);


                if (viewModelLineIp != null) {
                    // read viewModel.lineIp.getValue()
                    viewModelLineIpValue = viewModelLineIp.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.connected
                    viewModelConnected = viewModel.getConnected();
                }
                updateLiveDataRegistration(3, viewModelConnected);


                if (viewModelConnected != null) {
                    // read viewModel.connected.getValue()
                    viewModelConnectedValue = viewModelConnected.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.connected.getValue())
                viewModelConnectedUnboxed = ViewDataBinding.safeUnbox(viewModelConnectedValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lineName
                    viewModelLineName = viewModel.getLineName();
                }
                updateLiveDataRegistration(2, viewModelLineName);


                if (viewModelLineName != null) {
                    // read viewModel.lineName.getValue()
                    viewModelLineNameValue = viewModelLineName.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                }
                updateLiveDataRegistration(4, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.getValue()
                    viewModelStatusTextValue = viewModelStatusText.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {
            // The writes come after all reads and use the same masks as the reads, so each view is
            // written only with a value fetched in this pass.
            TextViewBindingAdapter.setText(this.lineIpText, viewModelLineIpValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.setEnabled(this.connectIcon, viewModelConnectedUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.lineNameText, viewModelLineNameValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.timeLeftText, viewModelValidityTextValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextValue);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. It replaces the initial -1 and any pending bits
            // with the full-rebind flag alone, and that flag is part of every read mask, so all
            // five values are re-read.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }


    /**
     * 设置数据源
     * @param viewModel
     */
    public void setViewModel(@Nullable VpnViewModel viewModel) {
        // The field is written before the bit is set, so the pass requested below always reads the
        // new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // 8 is the same variable id that setVariable accepts, so both routes report the same
        // property.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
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
            // This is true right after construction, because invalidateAll leaves 0x40 set until
            // the first executeBindings.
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
