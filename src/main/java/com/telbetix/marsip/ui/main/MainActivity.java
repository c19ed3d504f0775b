/*
 * Main screen with four pages in a ViewPager (home, browser, help, user), kept in step with a
 * four-button RadioGroup. A swipe checks the matching button in onPageSelected, and a checked
 * button moves the pager in onCheckedChanged, so each side drives the other. onCreate registers
 * for network updates, checks the device time and starts the view model. It then builds the pager
 * before the tab ids, because checking the home tab already moves the pager. An exit event from
 * the view model releases the home page, broadcasts exit_application, opens LoginActivity and
 * finishes.
 */
package com.telbetix.marsip.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.binding.NavHostBaseBinding;
import browser.BrowserFragment;
import app.core.ViewModelFactory;
import dialog.DialogUtils;
import main.MainViewModel;
import netstat.NetStateListener;
import netstat.NetStateManager;
import shop.HelpFragment;
import app.ui.adapter.FragmentListPagerAdapter;
import app.user.UserFragment;
import app.vpn2.HomeFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.solvenor.framework.netstat.NetWorkState;
import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvvmActivity<NavHostBaseBinding, MainViewModel> implements ViewPager.OnPageChangeListener, NetStateListener, RadioGroup.OnCheckedChangeListener {

    public ViewPager viewPager;
    public RadioGroup tabGroup;
    public List<Fragment> fragments;

    /**
     * Held in its own field so the tab listener can ask whether its WebView exists.
     */
    public BrowserFragment browserFragment = null;
    
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int getVariableId() {
        return 0x0f;
    }

    @Override
    public MainViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(MainViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getExitEvent().observe(this, exit -> exitToLogin(exit));
    }

    private void exitToLogin(Boolean exit) {
        // Only a true value acts; false does nothing, and null would throw on unboxing.
        if (exit) {
            // Relies on initPager putting HomeFragment first in the list.
            HomeFragment home = (HomeFragment) fragments.get(0);
            if (home != null) {
                home.release();
            }
            Intent intent = new Intent();
            // The broadcast goes out through the application context before login starts and this
            // activity finishes.
            intent.setAction("exit_application");
            getApplication().sendBroadcast(intent);
            startActivity(new Intent(getApplication(), LoginActivity.class));
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetStateManager.getInstance().register(this);
        checkTimeValid();
        viewModel.loadData();
        viewModel.attach();
        // initPager must run before initTabIds, since checking the home tab fires
        // onCheckedChanged, which calls setCurrentItem on viewPager.
        initPager();
        initTabIds();
    }

    public void checkTimeValid() {
        if (!viewModel.isTimeValid()) {
            showTimeErrorDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Home is released first, and the list is dropped (super has destroyed the fragments).
        HomeFragment home = (HomeFragment) fragments.get(0);
        if (home != null) {
            home.release();
        }
        fragments.clear();
        fragments = null;
        NetStateManager.getInstance().unregister(this);
        viewModel.detach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back moves the whole task to the background instead of finishing, so the main screen
            // stays alive.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageSelected(int position) {
        // Child index equals page index, so the button at the new position gets checked; this
        // fires onCheckedChanged, which asks for the page that is already shown.
        RadioButton tabView = (RadioButton) tabGroup.getChildAt(position);
        tabGroup.check(tabView.getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void initTabIds() {
        // Child order maps to pages: child 0 is homeTabId, 1 is buyTabId, 2 is helpTabId and
        // 3 is userTabId. onCheckedChanged relies on this mapping.
        tabGroup = binding.navView;
        tabGroup.setOnCheckedChangeListener(this);
        ((RadioButton) tabGroup.getChildAt(0)).setId(homeTabId);
        ((RadioButton) tabGroup.getChildAt(1)).setId(buyTabId);
        ((RadioButton) tabGroup.getChildAt(2)).setId(helpTabId);
        ((RadioButton) tabGroup.getChildAt(3)).setId(userTabId);
        tabGroup.check(homeTabId);
    }

    /**
     * Ids given to the tab buttons at runtime; as final fields with constant values, they can
     * serve as case labels in onCheckedChanged.
     */
    public final int firstTabId = 20200401;
    public final int buyTabId = 20200402;
    public final int helpTabId = 20200403;
    public final int homeTabId = 20200404;
    public final int fifthTabId = 20200405;
    public final int userTabId = 20200406;

    public final void initPager() {
        // Builds the list only when it is null or empty, and sets up the pager only while
        // viewPager is still null, so a second call reuses both.
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            browserFragment = new BrowserFragment();
            fragments.add(browserFragment);
            fragments.add(new HelpFragment());
            fragments.add(new UserFragment());
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        if (viewPager == null) {
            viewPager = binding.navHostViewPager;
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            // A limit of 4 with four pages keeps the fragment of every page alive while another
            // page is shown.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case homeTabId:
                viewPager.setCurrentItem(0, true);
                break;
            case buyTabId:
                // The browser tab opens only when its WebView exists. Otherwise an error dialog is
                // shown, the pager stays where it was and the tab of its page is checked again.
                if (browserFragment != null && browserFragment.getWebView() != null) {
                    viewPager.setCurrentItem(1, true);
                } else {
                    showErrorDialog("无法显示购买页面，系统缺失浏览器组件");
                    // Checking the button of the current page fires this listener again with that
                    // button's id.
                    tabGroup.check(tabGroup.getChildAt(viewPager.getCurrentItem()).getId());
                }
                break;
            case helpTabId:
                viewPager.setCurrentItem(2, true);
                break;
            case userTabId:
                // Tells the view model whether the browser WebView exists, then switches to the
                // user page without animation.
                boolean hasWebView = browserFragment.getWebView() != null;
                viewModel.setBrowserAvailable(hasWebView);
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onNetStateUpdate(NetWorkState netWorkState) {
        // Only logs the state; both branches below do nothing.
        Log.d(className, "onNetStateUpdate: ========main activity===="+netWorkState);
        if (netWorkState == null || netWorkState == NetWorkState.NONE) {

        } else {

        }
    }

    public final void showErrorDialog(String message) {
        DialogUtils.showMessageDialog(this, "错误", message);
    }

    // 时间校验错误框
    public final void showTimeErrorDialog() {
        // Confirm and cancel act alike: each dismisses the dialog and opens the system date
        // settings.
        DialogUtils.showConfirmDialog(this, "时间错误","请在系统设置界面设置或者同步系统时间，确保时间正确，否则连接的网络将不可用", this::onTimeErrorConfirm, this::onTimeErrorCancel);
    }

    private void onTimeErrorConfirm(MaterialDialog dialog, DialogAction which){
        dialog.dismiss();
        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
    }

    private void onTimeErrorCancel(MaterialDialog dialog, DialogAction which){
        dialog.dismiss();
        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
    }
}
