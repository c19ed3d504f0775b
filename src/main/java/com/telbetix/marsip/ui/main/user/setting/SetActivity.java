/*
 * Lets the user change connection settings. The view model loads them on each resume, and click
 * streams bound in onResume push checkbox and radio changes into it. The save button persists them
 * and returns RESULT_OK to the caller. Two list dialogs instead write the reconnect interval and
 * the connection type straight into the "ip_proxy_sp" preferences held in proxySp. proxySp is
 * assigned in onResume before the click bindings that open those dialogs, so the dialogs depend on
 * that order.
 */
package com.telbetix.marsip.ui.main.user.setting;

import app.binding.AbstractSettingsActivityBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProviders;

import app.callback.AppConfig;
import app.core.AppConstants;
import app.core.ViewModelFactory;

import dialog.DialogUtils;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;

import prefs.SpHelper;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;

import com.lxj.xpopup.XPopup;

import app.settings.SettingsViewModel;

/**
 * 系统设置页面
 */
public class SetActivity extends BaseMvvmActivity<AbstractSettingsActivityBinding, SettingsViewModel> {
    /**
     * Kept in this field as well as returned to the base class.
     */
    public SettingsViewModel settingsViewModel;

    /**
     * Preferences store read and written by both dialogs; it stays null until onResume runs.
     */
    public SpHelper proxySp;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_set;
    }

    @Override
    public int getVariableId() {
        return 22;
    }

    @Override
    public SettingsViewModel createViewModel() {
        // The view model comes from the application-wide factory, and the same instance is kept in
        // settingsViewModel so other code can reach it.
        settingsViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(SettingsViewModel.class);
        return settingsViewModel;
    }

    // 显示重连间隔对话框
    public final void showRetryIntervalDialog() {
        // choices and values are parallel arrays: the label at index i stands for the number at
        // values[i], and the picked position indexes both.
        String[] choices = getResources().getStringArray(R.array.retry_interval_entries);
        int[] values = getResources().getIntArray(R.array.retry_interval_values);

        // Falls back to 60 when nothing is stored. The loop preselects the position whose value
        // equals the stored one. With no match, item 0 stays selected, and if several match, the
        // last one wins.
        int currentValue = proxySp.getInt(AppConstants.timingConnectKey, 60);
        int checkedItem = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == currentValue) {
                checkedItem = i;
            }
        }

        new XPopup.Builder(this)
                .asCenterList(getResources().getString(R.string.timing_connect), choices, null, checkedItem,
                        (position, str) -> {
                            Log.d(className, "onSelect: ============" + str);
                            // Stored as soon as an item is picked, independent of the save button.
                            proxySp.putInt(AppConstants.timingConnectKey, values[position]);
                        })
                .show();
    }

    // 显示连接类型对话框
    public final void showConnectTypeDialog() {
        String[] choices = getResources().getStringArray(R.array.connect_type_entries);
        // The stored value is the label text itself, so the preselection compares strings against
        // the entries.
        String currentValue = proxySp.getString(AppConstants.connectTypeKey, "动静态混拨");

        int checkedItem = 0;
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].equals(currentValue)) {
                checkedItem = i;
            }
        }

        new XPopup.Builder(this)
                .asCenterList("混拨类型", choices, null, checkedItem, (which, str) -> {
                    // Membership type 1 may pick only the "静态混拨" label, and type 3 may pick
                    // nothing. In both rejected cases an error dialog is shown and the stored type
                    // stays unchanged.
                    int currentMembershipType = AppConfig.getMemberType();
                    if (currentMembershipType == 1) {
                        // 静态会员只能使用静态模式
                        if (!str.equals("静态混拨")) {
                            showErrorDialog("静态会员只能选择静态混拨");
                            return;
                        }
                    } else if (currentMembershipType == 3) {
                        // 独享用户默认混拨模式，所以不允许设置连接选项
                        showErrorDialog("独享用户默认混拨所有独享线路，不能选择混拨模式");
                        return;
                    }
                    // The re-list flag is raised only when the choice differs from what is stored,
                    // so picking the current type again writes nothing.
                    if (!proxySp.getString(AppConstants.connectTypeKey, "").equals(str)) {
                        proxySp.putString(AppConstants.connectTypeKey, str);
                        proxySp.putBoolean(AppConstants.needToReListKey, true);
                    }
                }).show();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        proxySp = SpHelper.getInstance("ip_proxy_sp");
        viewModel.loadSettings();

        RxView.clicks(binding.saveButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // 点击保存设置时，通知调用方配置已更改
                viewModel.saveSettings();
                setResult(RESULT_OK, null);
                finish();
            }
        });

        RxView.clicks(binding.backButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Leaves without calling saveSettings or setting a result, so view model changes
                // are not saved here, while dialog choices were already written to preferences.
                finish();
            }
        });

        RxView.clicks(binding.btnConnectType).subscribe(this::onConnectTypeClick);

        RxView.clicks(binding.btnRetryInterval).subscribe(this::onRetryIntervalClick);

        RxView.clicks(binding.cbTimingConnect).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state.
                viewModel.setTimingConnect(binding.cbTimingConnect.isChecked());
            }
        });

        RxView.clicks(binding.cbAutoConnect).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                boolean isChecked = binding.cbAutoConnect.isChecked();
                viewModel.setAutoConnect(isChecked);
            }
        });

        RxView.clicks(binding.cbEnableProxy).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                boolean isChecked = binding.cbEnableProxy.isChecked();
                // Turning the proxy off also clears all three dial-mode radios on screen.
                if (!isChecked) {
                    binding.radioStatic.setChecked(false);
                    binding.radioDynamic.setChecked(false);
                    binding.radioShared.setChecked(false);
                }
                viewModel.setProxyEnabled(isChecked);
            }
        });

        // The three radios are not grouped, so each handler unchecks the other two by hand. Static
        // maps to dial mode 1, dynamic to 2 and shared to 3.
        RxView.clicks(binding.radioStatic).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (binding.radioStatic.isChecked()) {
                    binding.radioDynamic.setChecked(false);
                    binding.radioShared.setChecked(false);
                    viewModel.setDialMode(1);
                }
            }
        });

        RxView.clicks(binding.radioDynamic).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (binding.radioDynamic.isChecked()) {
                    binding.radioStatic.setChecked(false);
                    binding.radioShared.setChecked(false);
                    viewModel.setDialMode(2);
                } else {
                    // Unchecking dynamic or shared falls back to mode 1, while unchecking static
                    // sends no update.
                    viewModel.setDialMode(1);
                }
            }
        });

        RxView.clicks(binding.radioShared).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (binding.radioShared.isChecked()) {
                    binding.radioDynamic.setChecked(false);
                    binding.radioStatic.setChecked(false);
                    viewModel.setDialMode(3);
                } else {
                    viewModel.setDialMode(1);
                }
            }
        });
    }

    private void onConnectTypeClick(Object o) {
        showConnectTypeDialog();
    }

    private void onRetryIntervalClick(Object o) {
        showRetryIntervalDialog();
    }

    public final void showErrorDialog(String message) {
        DialogUtils.showMessageDialog(this, "错误", message);
    }
}
