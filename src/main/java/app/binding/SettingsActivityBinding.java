/*
 * Keeps six checkable views on the settings screen in two-way sync with six Boolean LiveData
 * fields of a SettingsViewModel. Each LiveData has an observer slot and a dirty bit. onFieldChange
 * sets the bit, and executeBindings re-reads only the flagged values, unboxes them and sets the
 * checked state of the matching view. Six InverseBindingListener fields, attached on a full
 * refresh, push each view's checked state back into its LiveData. mDirtyFlags, guarded by the
 * instance lock, carries all pending work, and the constructor's invalidateAll starts the first
 * full pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.settings.SettingsViewModel;
import com.telbetix.marsip.R;

public class SettingsActivityBinding extends AbstractSettingsActivityBinding  {

    /**
     * Slots 7 to 14 of the bindings array come from these ids; slots 0 to 6 hold the root and the
     * six toggles.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.set_back, 8);
        sViewsWithIds.put(R.id.tv_title_set, 9);
        sViewsWithIds.put(R.id.ll_set1, 10);
        sViewsWithIds.put(R.id.set_connect_again_times, 11);
        sViewsWithIds.put(R.id.set_timing_connect, 12);
        sViewsWithIds.put(R.id.ll_set2, 13);
        sViewsWithIds.put(R.id.tv_logout, 14);
    }
    /**
     * Runs when cbEnableProxy's checked state changes, once setListeners in executeBindings has
     * attached it, and copies the state into viewModel.proxyEnabled. That LiveData is observed in
     * slot 1 with bit 0x2. A null model or LiveData drops the change. The new value fires the slot
     * observer and a rebind, and setChecked then finds the state already matching.
     */
    public InverseBindingListener enableProxyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.proxyEnabled.getValue()
            boolean checked = cbEnableProxy.isChecked();
            // viewModel.proxyEnabled.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelProxyEnabled = viewModel.getProxyEnabled();
                if (viewModelProxyEnabled != null) {
                    viewModelProxyEnabled.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern as enableProxyListener, for radioStatic and viewModel.staticMode, which is
     * observed in slot 3 with bit 0x8.
     */
    public InverseBindingListener staticModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.staticMode.getValue()
            boolean checked = radioStatic.isChecked();
            // viewModel.staticMode.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelStaticMode = viewModel.getStaticMode();
                if (viewModelStaticMode != null) {
                    viewModelStaticMode.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern as enableProxyListener, for radioDynamic and viewModel.dynamicMode, which is
     * observed in slot 5 with bit 0x20.
     */
    public InverseBindingListener dynamicModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dynamicMode.getValue()
            boolean checked = radioDynamic.isChecked();
            // viewModel.dynamicMode.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelDynamicMode = viewModel.getDynamicMode();
                if (viewModelDynamicMode != null) {
                    viewModelDynamicMode.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern as enableProxyListener, for radioShared and viewModel.sharedMode, which is
     * observed in slot 2 with bit 0x4.
     */
    public InverseBindingListener sharedModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sharedMode.getValue()
            boolean checked = radioShared.isChecked();
            // viewModel.sharedMode.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelSharedMode = viewModel.getSharedMode();
                if (viewModelSharedMode != null) {
                    viewModelSharedMode.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern as enableProxyListener, for cbAutoConnect and viewModel.autoConnect, which is
     * observed in slot 0 with bit 0x1.
     */
    public InverseBindingListener autoConnectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.autoConnect.getValue()
            boolean checked = cbAutoConnect.isChecked();
            // viewModel.autoConnect.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelAutoConnect = viewModel.getAutoConnect();
                if (viewModelAutoConnect != null) {
                    viewModelAutoConnect.setValue(checked);
                }
            }
        }
    };
    /**
     * Same pattern as enableProxyListener, for cbTimingConnect and viewModel.timingConnect, which
     * is observed in slot 4 with bit 0x10.
     */
    public InverseBindingListener timingConnectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.timingConnect.getValue()
            boolean checked = cbTimingConnect.isChecked();
            // viewModel.timingConnect.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelTimingConnect = viewModel.getTimingConnect();
                if (viewModelTimingConnect != null) {
                    viewModelTimingConnect.setValue(checked);
                }
            }
        }
    };

    /**
     * Holds pending-work bits laid out in the flag mapping below. It starts as -1, but the
     * constructor's invalidateAll overwrites it with 0x80. It is always read and written under
     * synchronized(this), so bits set by onFieldChange or setViewModel are not lost during a pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 15-slot array from the views under root, using sViewsWithIds for the
     * slots listed there, and hands it to the three-argument constructor.
     */
    public SettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15/*numBindings*/, null, sViewsWithIds));
    }

    public SettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings){
        // Passes 6 as the local field count, matching observer slots 0 to 5, and hands the base
        // class its views by slot index.
        super(bindingComponent, root, 6
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.Switch) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.Switch) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.Switch) bindings[4]
                , (android.widget.Switch) bindings[2]
                , (android.widget.Switch) bindings[5]
                , (android.widget.Switch) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.Button) bindings[14]
                , (android.widget.TextView) bindings[9]
                );
        // Clears the tags that marked these views as bound, now that mapBindings has read them.
        this.llSet1.setTag(null);
        this.cbEnableProxy.setTag(null);
        this.radioStatic.setTag(null);
        this.radioDynamic.setTag(null);
        this.radioShared.setTag(null);
        this.cbAutoConnect.setTag(null);
        this.cbTimingConnect.setTag(null);
        // setRootTag ties root to this binding. invalidateAll then requests the first pass, which
        // reads all six values and attaches the listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 outright. Every mask in executeBindings includes it (for example
                // 0xc4 & 0x80 = 0x80), so all six toggles are refreshed and all six listeners are
                // attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still pending. executeBindings zeroes them at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 22, the id also passed to notifyPropertyChanged, reaches setViewModel; other ids
        // return false.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Bit 0x40 is part of every read mask from 0xc1 to 0xe0, so all six LiveData are re-read
        // from the new model and each slot is re-registered, with null if the model is null. 0x80
        // is not set, so the listeners stay as they are; they read this.viewModel when they fire.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of id 22; requestRebind then schedules the pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slot to bit: 0 autoConnect 0x1, 1 proxyEnabled 0x2, 2 sharedMode 0x4, 3 staticMode 0x8,
     * 4 timingConnect 0x10, 5 dynamicMode 0x20.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAutoConnectData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProxyEnabledData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSharedModeData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeStaticModeData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTimingConnectData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDynamicModeData((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData reports fieldId 0 for a value change. That case sets bit 0x1 and returns true so
     * that a rebind follows; other ids return false.
     */
    public final boolean onChangeAutoConnectData(MutableLiveData<java.lang.Boolean> viewModelAutoConnect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeAutoConnectData, with bit 0x2 for proxyEnabled.
     */
    public final boolean onChangeProxyEnabledData(MutableLiveData<java.lang.Boolean> viewModelProxyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeAutoConnectData, with bit 0x4 for sharedMode.
     */
    public final boolean onChangeSharedModeData(MutableLiveData<java.lang.Boolean> viewModelSharedMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeAutoConnectData, with bit 0x8 for staticMode.
     */
    public final boolean onChangeStaticModeData(MutableLiveData<java.lang.Boolean> viewModelStaticMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeAutoConnectData, with bit 0x10 for timingConnect.
     */
    public final boolean onChangeTimingConnectData(MutableLiveData<java.lang.Boolean> viewModelTimingConnect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeAutoConnectData, with bit 0x20 for dynamicMode.
     */
    public final boolean onChangeDynamicModeData(MutableLiveData<java.lang.Boolean> viewModelDynamicMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets a fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The LiveData and Boolean locals start as null and the unboxed flags as false. A toggle
        // whose mask is missed is left unwritten, since its write mask equals its read mask.
        MutableLiveData<java.lang.Boolean> viewModelAutoConnect = null;
        MutableLiveData<java.lang.Boolean> viewModelProxyEnabled = null;
        MutableLiveData<java.lang.Boolean> viewModelSharedMode = null;
        MutableLiveData<java.lang.Boolean> viewModelStaticMode = null;
        MutableLiveData<java.lang.Boolean> viewModelTimingConnect = null;
        MutableLiveData<java.lang.Boolean> viewModelDynamicMode = null;
        java.lang.Boolean viewModelAutoConnectGetValue = null;
        java.lang.Boolean viewModelProxyEnabledGetValue = null;
        java.lang.Boolean viewModelSharedModeGetValue = null;
        java.lang.Boolean viewModelStaticModeGetValue = null;
        java.lang.Boolean viewModelTimingConnectGetValue = null;
        java.lang.Boolean viewModelDynamicModeGetValue = null;
        boolean viewModelAutoConnectGetValueUnboxed = false;
        boolean viewModelProxyEnabledGetValueUnboxed = false;
        boolean viewModelSharedModeGetValueUnboxed = false;
        boolean viewModelStaticModeGetValueUnboxed = false;
        boolean viewModelTimingConnectGetValueUnboxed = false;
        boolean viewModelDynamicModeGetValueUnboxed = false;
        SettingsViewModel viewModel = this.viewModel;

        // 0xff covers all eight bits, so the read blocks are skipped only when nothing is pending.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 = 0x80 | 0x40 | 0x1, so autoConnect is re-read on a full refresh, a new view
                // model, or its own change.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.autoConnect
                            viewModelAutoConnect = viewModel.getAutoConnect();
                        }
                        // Moves observer slot 0 onto the autoConnect LiveData currently held, or
                        // onto null, so later changes keep arriving through onFieldChange case 0.
                        updateLiveDataRegistration(0, viewModelAutoConnect);


                        // A null LiveData or a null value leaves the Boolean null, and safeUnbox
                        // then yields false, so the toggle shows unchecked.
                        if (viewModelAutoConnect != null) {
                            // read viewModel.autoConnect.getValue()
                            viewModelAutoConnectGetValue = viewModelAutoConnect.getValue();
                        }

                        // read safeUnbox(viewModel.autoConnect.getValue())
                        viewModelAutoConnectGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoConnectGetValue);
                }
                // 0xc2 = 0x80 | 0x40 | 0x2, covering proxyEnabled's own bit plus a full refresh or
                // a new model.
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.proxyEnabled
                            viewModelProxyEnabled = viewModel.getProxyEnabled();
                        }
                        // Observer slot 1 now follows the proxyEnabled LiveData held by the
                        // current model.
                        updateLiveDataRegistration(1, viewModelProxyEnabled);


                        if (viewModelProxyEnabled != null) {
                            // read viewModel.proxyEnabled.getValue()
                            viewModelProxyEnabledGetValue = viewModelProxyEnabled.getValue();
                        }

                        // read safeUnbox(viewModel.proxyEnabled.getValue())
                        viewModelProxyEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProxyEnabledGetValue);
                }
                // 0xc4 = 0x80 | 0x40 | 0x4, covering sharedMode.
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sharedMode
                            viewModelSharedMode = viewModel.getSharedMode();
                        }
                        updateLiveDataRegistration(2, viewModelSharedMode);


                        if (viewModelSharedMode != null) {
                            // read viewModel.sharedMode.getValue()
                            viewModelSharedModeGetValue = viewModelSharedMode.getValue();
                        }

                        // read safeUnbox(viewModel.sharedMode.getValue())
                        viewModelSharedModeGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSharedModeGetValue);
                }
                // 0xc8 = 0x80 | 0x40 | 0x8, covering staticMode.
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.staticMode
                            viewModelStaticMode = viewModel.getStaticMode();
                        }
                        // Observer slot 3 now follows the staticMode LiveData, which matches case
                        // 3 in onFieldChange.
                        updateLiveDataRegistration(3, viewModelStaticMode);


                        if (viewModelStaticMode != null) {
                            // read viewModel.staticMode.getValue()
                            viewModelStaticModeGetValue = viewModelStaticMode.getValue();
                        }

                        // read safeUnbox(viewModel.staticMode.getValue())
                        viewModelStaticModeGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStaticModeGetValue);
                }
                // 0xd0 = 0x80 | 0x40 | 0x10, the timingConnect bits.
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.timingConnect
                            viewModelTimingConnect = viewModel.getTimingConnect();
                        }
                        // Observer slot 4 follows timingConnect, which matches case 4 in
                        // onFieldChange.
                        updateLiveDataRegistration(4, viewModelTimingConnect);


                        if (viewModelTimingConnect != null) {
                            // read viewModel.timingConnect.getValue()
                            viewModelTimingConnectGetValue = viewModelTimingConnect.getValue();
                        }

                        // read safeUnbox(viewModel.timingConnect.getValue())
                        viewModelTimingConnectGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTimingConnectGetValue);
                }
                // 0xe0 = 0x80 | 0x40 | 0x20, the dynamicMode bits.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dynamicMode
                            viewModelDynamicMode = viewModel.getDynamicMode();
                        }
                        // Observer slot 5 follows dynamicMode, which matches case 5 in
                        // onFieldChange.
                        updateLiveDataRegistration(5, viewModelDynamicMode);


                        if (viewModelDynamicMode != null) {
                            // read viewModel.dynamicMode.getValue()
                            viewModelDynamicModeGetValue = viewModelDynamicMode.getValue();
                        }

                        // read safeUnbox(viewModel.dynamicMode.getValue())
                        viewModelDynamicModeGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDynamicModeGetValue);
                }
        }
        // Writes to the views start only after every read is done. If proxyEnabled alone changed,
        // dirtyFlags is 0x2, and only this mask and the proxyEnabled read mask match it.
        if ((dirtyFlags & 0xc2L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbEnableProxy, viewModelProxyEnabledGetValueUnboxed);
        }
        // Only a full refresh attaches the listeners, once for each invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            // With a null first argument, setListeners installs a checked-change listener that
            // only calls the given InverseBindingListener.
            CompoundButtonBindingAdapter.setListeners(this.cbEnableProxy, null, enableProxyListener);
            CompoundButtonBindingAdapter.setListeners(this.radioStatic, null, staticModeListener);
            CompoundButtonBindingAdapter.setListeners(this.radioDynamic, null, dynamicModeListener);
            CompoundButtonBindingAdapter.setListeners(this.radioShared, null, sharedModeListener);
            CompoundButtonBindingAdapter.setListeners(this.cbAutoConnect, null, autoConnectListener);
            CompoundButtonBindingAdapter.setListeners(this.cbTimingConnect, null, timingConnectListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // setChecked leaves the view alone when its state already matches, so a change just
            // pushed by staticModeListener does not bounce back.
            CompoundButtonBindingAdapter.setChecked(this.radioStatic, viewModelStaticModeGetValueUnboxed);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioDynamic, viewModelDynamicModeGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioShared, viewModelSharedModeGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // autoConnect uses the same 0xc1 mask for reading and for writing.
            CompoundButtonBindingAdapter.setChecked(this.cbAutoConnect, viewModelAutoConnectGetValueUnboxed);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The timingConnect toggle is written last; each setChecked works independently of the
            // others.
            CompoundButtonBindingAdapter.setChecked(this.cbTimingConnect, viewModelTimingConnectGetValueUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.autoConnect
        flag 1 (0x2L): viewModel.proxyEnabled
        flag 2 (0x4L): viewModel.sharedMode
        flag 3 (0x8L): viewModel.staticMode
        flag 4 (0x10L): viewModel.timingConnect
        flag 5 (0x20L): viewModel.dynamicMode
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
