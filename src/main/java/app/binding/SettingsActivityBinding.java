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

/**
 * Binds six Switch controls to Boolean LiveData in SettingsViewModel both ways. Model values set
 * the checked state, and checked-change listeners write the state back.
 */
public class SettingsActivityBinding extends AbstractSettingsActivityBinding  {

    /**
     * Maps untagged views to binding slots 7 to 14. Slots 0 to 6 are the root and the six
     * switches, found through binding tags.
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
     * Each listener copies one switch's checked state into one LiveData of the current view model.
     * It does nothing when the view model or that LiveData is null. LiveData.setValue must be
     * called on the main thread.
     */
    public InverseBindingListener enableProxyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wifi.getValue()
            boolean checked = cbEnableProxy.isChecked();
            // viewModel.wifi.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelWifi = viewModel.getWifi();
                if (viewModelWifi != null) {
                    viewModelWifi.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener staticModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.push.getValue()
            boolean checked = radioStatic.isChecked();
            // viewModel.push.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelPush = viewModel.getPush();
                if (viewModelPush != null) {
                    viewModelPush.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener dynamicModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sound.getValue()
            boolean checked = radioDynamic.isChecked();
            // viewModel.sound.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelSound = viewModel.getSound();
                if (viewModelSound != null) {
                    viewModelSound.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener sharedModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.vibrate.getValue()
            boolean checked = radioShared.isChecked();
            // viewModel.vibrate.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelVibrate = viewModel.getVibrate();
                if (viewModelVibrate != null) {
                    viewModelVibrate.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener autoConnectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.autoUpdate.getValue()
            boolean checked = cbAutoConnect.isChecked();
            // viewModel.autoUpdate.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelAutoUpdate = viewModel.getAutoUpdate();
                if (viewModelAutoUpdate != null) {
                    viewModelAutoUpdate.setValue(checked);
                }
            }
        }
    };
    public InverseBindingListener timingConnectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notify.getValue()
            boolean checked = cbTimingConnect.isChecked();
            // viewModel.notify.setValue(checked)
            boolean viewModelNotNull = false;
            SettingsViewModel viewModel = SettingsActivityBinding.this.viewModel;
            // viewModel != null ?
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                MutableLiveData<java.lang.Boolean> viewModelNotify = viewModel.getNotify();
                if (viewModelNotify != null) {
                    viewModelNotify.setValue(checked);
                }
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x80.
     */
    public long mDirtyFlags = -1L;

    public SettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14, the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15/*numBindings*/, null, sViewsWithIds));
    }

    public SettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings){
        // 6 LiveData observer slots, numbered 0 to 5 as in onFieldChange. The arguments follow the
        // parent constructor's parameter order, and each cast throws if the layout element has
        // another type.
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
        // The binding tags used for lookup are cleared once the views are found.
        this.llSet1.setTag(null);
        this.cbEnableProxy.setTag(null);
        this.radioStatic.setTag(null);
        this.radioDynamic.setTag(null);
        this.radioShared.setTag(null);
        this.cbAutoConnect.setTag(null);
        this.cbTimingConnect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x80 alone requests a full refresh, because every mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 22 is the viewModel variable id, also passed to notifyPropertyChanged. Other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 makes the next pass fetch all six LiveData from the new model and move the
     * observers to them.
     */
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slot to bit: 0 autoUpdate 0x1, 1 wifi 0x2, 2 vibrate 0x4, 3 push 0x8, 4 notify 0x10, 5 sound
     * 0x20.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAutoUpdateData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWifiData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVibrateData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePushData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeNotifyData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSoundData((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the value itself, marks the switch dirty and asks for a rebind.
     */
    public final boolean onChangeAutoUpdateData(MutableLiveData<java.lang.Boolean> viewModelAutoUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWifiData(MutableLiveData<java.lang.Boolean> viewModelWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVibrateData(MutableLiveData<java.lang.Boolean> viewModelVibrate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePushData(MutableLiveData<java.lang.Boolean> viewModelPush, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotifyData(MutableLiveData<java.lang.Boolean> viewModelNotify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSoundData(MutableLiveData<java.lang.Boolean> viewModelSound, int fieldId) {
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
        // The snapshot and clear happen under the lock, so a change arriving mid-pass sets new
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.Boolean> viewModelAutoUpdate = null;
        MutableLiveData<java.lang.Boolean> viewModelWifi = null;
        MutableLiveData<java.lang.Boolean> viewModelVibrate = null;
        MutableLiveData<java.lang.Boolean> viewModelPush = null;
        MutableLiveData<java.lang.Boolean> viewModelNotify = null;
        MutableLiveData<java.lang.Boolean> viewModelSound = null;
        java.lang.Boolean viewModelAutoUpdateGetValue = null;
        java.lang.Boolean viewModelWifiGetValue = null;
        java.lang.Boolean viewModelVibrateGetValue = null;
        java.lang.Boolean viewModelPushGetValue = null;
        java.lang.Boolean viewModelNotifyGetValue = null;
        java.lang.Boolean viewModelSoundGetValue = null;
        boolean viewModelAutoUpdateGetValueUnboxed = false;
        boolean viewModelWifiGetValueUnboxed = false;
        boolean viewModelVibrateGetValueUnboxed = false;
        boolean viewModelPushGetValueUnboxed = false;
        boolean viewModelNotifyGetValueUnboxed = false;
        boolean viewModelSoundGetValueUnboxed = false;
        SettingsViewModel viewModel = this.viewModel;

        // 0xff covers all eight flags.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 = 0x80 | 0x40 | 0x1, so autoUpdate is re-read on a full refresh, a new view
                // model, or its own change.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.autoUpdate
                            viewModelAutoUpdate = viewModel.getAutoUpdate();
                        }
                        // With no view model the LiveData is null, and registering null removes
                        // any earlier observer in slot 0.
                        updateLiveDataRegistration(0, viewModelAutoUpdate);


                        // A missing LiveData or a null value leaves the Boolean null. safeUnbox
                        // turns that null into false, so the switch shows unchecked instead of
                        // throwing.
                        if (viewModelAutoUpdate != null) {
                            // read viewModel.autoUpdate.getValue()
                            viewModelAutoUpdateGetValue = viewModelAutoUpdate.getValue();
                        }

                        // read safeUnbox(viewModel.autoUpdate.getValue())
                        viewModelAutoUpdateGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoUpdateGetValue);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.wifi
                            viewModelWifi = viewModel.getWifi();
                        }
                        updateLiveDataRegistration(1, viewModelWifi);


                        if (viewModelWifi != null) {
                            // read viewModel.wifi.getValue()
                            viewModelWifiGetValue = viewModelWifi.getValue();
                        }

                        // read safeUnbox(viewModel.wifi.getValue())
                        viewModelWifiGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWifiGetValue);
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.vibrate
                            viewModelVibrate = viewModel.getVibrate();
                        }
                        updateLiveDataRegistration(2, viewModelVibrate);


                        if (viewModelVibrate != null) {
                            // read viewModel.vibrate.getValue()
                            viewModelVibrateGetValue = viewModelVibrate.getValue();
                        }

                        // read safeUnbox(viewModel.vibrate.getValue())
                        viewModelVibrateGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVibrateGetValue);
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.push
                            viewModelPush = viewModel.getPush();
                        }
                        updateLiveDataRegistration(3, viewModelPush);


                        if (viewModelPush != null) {
                            // read viewModel.push.getValue()
                            viewModelPushGetValue = viewModelPush.getValue();
                        }

                        // read safeUnbox(viewModel.push.getValue())
                        viewModelPushGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushGetValue);
                }
                // 0xd0 = 0x80 | 0x40 | 0x10, the notify bits.
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.notify
                            viewModelNotify = viewModel.getNotify();
                        }
                        updateLiveDataRegistration(4, viewModelNotify);


                        if (viewModelNotify != null) {
                            // read viewModel.notify.getValue()
                            viewModelNotifyGetValue = viewModelNotify.getValue();
                        }

                        // read safeUnbox(viewModel.notify.getValue())
                        viewModelNotifyGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotifyGetValue);
                }
                // 0xe0 = 0x80 | 0x40 | 0x20, the sound bits.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sound
                            viewModelSound = viewModel.getSound();
                        }
                        updateLiveDataRegistration(5, viewModelSound);


                        if (viewModelSound != null) {
                            // read viewModel.sound.getValue()
                            viewModelSoundGetValue = viewModelSound.getValue();
                        }

                        // read safeUnbox(viewModel.sound.getValue())
                        viewModelSoundGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSoundGetValue);
                }
        }
        // A switch's checked state is set only when one of its bits is dirty. Otherwise it keeps
        // whatever state it has.
        if ((dirtyFlags & 0xc2L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbEnableProxy, viewModelWifiGetValueUnboxed);
        }
        // Only invalidateAll sets 0x80, so the listeners are attached once per full refresh.
        if ((dirtyFlags & 0x80L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.cbEnableProxy, null, enableProxyListener);
            CompoundButtonBindingAdapter.setListeners(this.radioStatic, null, staticModeListener);
            CompoundButtonBindingAdapter.setListeners(this.radioDynamic, null, dynamicModeListener);
            CompoundButtonBindingAdapter.setListeners(this.radioShared, null, sharedModeListener);
            CompoundButtonBindingAdapter.setListeners(this.cbAutoConnect, null, autoConnectListener);
            CompoundButtonBindingAdapter.setListeners(this.cbTimingConnect, null, timingConnectListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioStatic, viewModelPushGetValueUnboxed);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioDynamic, viewModelSoundGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioShared, viewModelVibrateGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbAutoConnect, viewModelAutoUpdateGetValueUnboxed);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbTimingConnect, viewModelNotifyGetValueUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.autoUpdate
        flag 1 (0x2L): viewModel.wifi
        flag 2 (0x4L): viewModel.vibrate
        flag 3 (0x8L): viewModel.push
        flag 4 (0x10L): viewModel.notify
        flag 5 (0x20L): viewModel.sound
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
