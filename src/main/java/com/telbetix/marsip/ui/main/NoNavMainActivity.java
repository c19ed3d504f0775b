/*
 * Drawer-based main screen that shows either the home page or the browser page in one content
 * area, with the user page in the drawer. The view model drives it through two event streams.
 * Drawer events open or close the drawer. Page-switch events hide the current fragment and show
 * the other one, adding it on first use. currentFragment names the visible page so the next switch
 * knows what to hide. A receiver for download-notification clicks opens the system download list;
 * it is registered in onCreate and unregistered in onDestroy.
 */
package com.telbetix.marsip.ui.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.binding.DrawerBaseBinding;
import browser.BrowserFragment;
import main.MainViewModel;
import app.core.ViewModelFactory;
import proxy.ProxyHelper;
import prefs.SpHelper;
import app.user.UserFragment;
import app.vpn2.HomeFragment;

import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;

public class NoNavMainActivity extends BaseMvvmActivity<DrawerBaseBinding, MainViewModel> {

    public BaseMvvmFragment currentFragment;
    public HomeFragment homeFragment;
    public BrowserFragment shopFragment;
    public DrawerLayout drawerLayout;
    public SpHelper proxySp;
    public ProxyHelper proxyHelper;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_no_nav_main;
    }

    @Override
    public int getVariableId() {
        // This is the same value as MainActivity's 0x0f, and both screens use MainViewModel.
        return 15;
    }

    @Override
    public MainViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(MainViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.attach();
        proxyHelper = new ProxyHelper(this);
        proxySp = SpHelper.getInstance("ip_proxy_sp");
        // The page-switch handler needs homeFragment, shopFragment and currentFragment, all of
        // which initFragments sets.
        initFragments();
        drawerLayout = binding.drawerLayout;
        registerDownloadReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.detach();
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getDrawerEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Zero and negative codes are ignored; 236 opens the drawer, 237 closes it, and
                // any other code does nothing. Each open or close is skipped when the drawer is
                // already in that state.
                if (code > 0) {
                    if (code == 236) {
                        openDrawer();
                    } else if (code == 237) {
                        closeDrawer();
                    }
                }
            }
        });

        viewModel.getPageSwitchEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Example: with home showing, code 235 hides home and adds the shop fragment under
                // the tag shop on its first switch, or shows it if it was already added, then
                // marks shop as current. A code for the page that is already current commits an
                // empty transaction.
                if (code > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (code == 234 && currentFragment != homeFragment) {
                        // 切换到主页
                        if (homeFragment.isAdded()) {
                            transaction.hide(currentFragment).show(homeFragment);
                        } else {
                            transaction.hide(currentFragment)
                                    .add(R.id.content_view, homeFragment);
                        }
                        currentFragment = homeFragment;
                    } else if (code == 235 && currentFragment != shopFragment) {
                        // 切换到购买
                        if (shopFragment.isAdded()) {
                            transaction.hide(currentFragment).show(shopFragment);
                        } else {
                            transaction.hide(currentFragment)
                                    .add(R.id.content_view, shopFragment, "shop");
                        }
                        currentFragment = shopFragment;
                    }
                    transaction.commit();
                }
            }
        });

    }


    public final void initFragments() {
        // After a recreation (a rotation) the fragment manager has put the pages back, so they are
        // taken again instead of adding new ones, with the page that was shown as current.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        if (homeFragment != null) {
            shopFragment = (BrowserFragment) getSupportFragmentManager().findFragmentByTag("shop");
            // If shop was never added before the recreation, a fresh instance is made; it is added
            // on the first switch to shop.
            shopFragment = shopFragment != null ? shopFragment : new BrowserFragment();
            // A hidden home means shop was the page on screen.
            currentFragment = homeFragment.isHidden() ? shopFragment : homeFragment;
            return;
        }
        homeFragment = new HomeFragment();
        shopFragment = new BrowserFragment();
        UserFragment userFragment = new UserFragment();
        currentFragment = homeFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only home is added to the content area now; shop waits for its first switch, and the
        // user page goes into nav_view.
        transaction.add(R.id.content_view, currentFragment, "home");
        transaction.add(R.id.nav_view, userFragment);
        transaction.commit();
    }


    public final void openDrawer() {
        if (!drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
        }
    }

    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START);
        }
    }

    public final void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Only download-notification clicks reach this receiver.
        registerReceiver(downloadReceiver, intentFilter);
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again before opening the download list.
            if(intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
                Intent downloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(downloadIntent);
            }
        }
    };
}
