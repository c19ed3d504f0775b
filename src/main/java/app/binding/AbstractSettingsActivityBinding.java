/*
 * Holds the settings screen's views as final fields, plus a bindable SettingsViewModel that is not
 * final and stays null until assigned. A subclass builds it through the positional constructor,
 * which hands the component, root and local field count to ViewDataBinding before the views are
 * stored.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

/**
 * Views of the settings screen (activity_set) plus its view model.
 */
public abstract class AbstractSettingsActivityBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llSet1;
    /**
     * set_back: finishes the screen.
     */
    @NonNull
    public final ImageView backButton;
    /**
     * tv_logout: saves and returns RESULT_OK.
     */
    @NonNull
    public final Button saveButton;
    /**
     * set_connect_again_times: opens the dial-mix type list.
     */
    @NonNull
    public final TextView btnConnectType;
    /**
     * set_timing_connect: opens the timed-reconnect interval list.
     */
    @NonNull
    public final TextView btnRetryInterval;
    /**
     * Five Switch fields share one type, so swapped constructor arguments still compile but bind
     * the wrong switch.
     */
    @NonNull
    public final Switch cbTimingConnect;
    @NonNull
    public final Switch cbAutoConnect;
    @NonNull
    public final Switch cbEnableProxy;
    @NonNull
    public final Switch radioStatic;
    @NonNull
    public final Switch radioDynamic;
    @NonNull
    public final Switch radioShared;

    @Bindable
    public SettingsViewModel viewModel;

    /**
     * Arguments are positional, in the order SettingsActivityBinding passes them.
     */
    public AbstractSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llSet1, LinearLayout llSet2, RelativeLayout rootLayout, Switch cbTimingConnect
        , ImageView backButton, Switch cbAutoConnect, TextView btnConnectType, Switch cbEnableProxy
        , Switch radioStatic, Switch radioDynamic, Switch radioShared, TextView btnRetryInterval
        , RelativeLayout titleLayout, Button saveButton, TextView tvTitleSet) {
        // Java requires super first; it receives the count of observable local field slots the
        // subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow a different order from the parameter list, but each pairs by name, so
        // reordering these lines changes nothing.
        this.llSet1 = llSet1;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.btnConnectType = btnConnectType;
        this.btnRetryInterval = btnRetryInterval;
        this.cbTimingConnect = cbTimingConnect;
        this.cbAutoConnect = cbAutoConnect;
        this.cbEnableProxy = cbEnableProxy;
        this.radioStatic = radioStatic;
        this.radioDynamic = radioDynamic;
        this.radioShared = radioShared;
    }

}
