/*
 * Logs a user in through the real launch, then opens the drawer screen by name on top and checks
 * it through its fields. Those fields show which fragment is current, whether the drawer is open,
 * and which page views the device reports as seen. The view model's drawer and page events are set
 * directly instead of being tapped, so each switch is tested on its own, and a recreate checks
 * that the pages are not duplicated.
 */
package com.telbetix.marsip.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import org.junit.Test;

import app.user.UserFragment;
import app.vpn2.HomeFragment;
import host.AppTest;

/**
 * The drawer variant of the main screen: Home and the shop in one container, the user page in the
 * drawer, and the receiver for clicks on a download notification.
 */
public class NoNavMainActivityTest extends AppTest {

    /** A logged-in user with paid time opens the screen. */
    public NoNavMainActivity open(String user) {
        server.addAccount(user, "secret1", "13800000008");
        server.grantTime(user, 3600, 1);
        savedLogin(user, "secret1");
        // The app is launched and left to log in with the saved login, so the drawer screen opened
        // afterwards starts with a session.
        device.launch();
        device.settle(1000);
        device.open("NoNavMainActivity");
        return (NoNavMainActivity) device.top();
    }

    @Test
    public void theDrawerShowsTheUserPageAndTheEventsSwitchHomeAndTheShop() {
        NoNavMainActivity screen = open("nonav1");
        assertTrue(device.seen(screen.homeFragment.getView()));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(com.telbetix.marsip.R.id.nav_view) instanceof UserFragment);
        assertFalse(screen.drawerLayout.isDrawerOpen(GravityCompat.START));
        // A right swipe pulls the START drawer open, and the screen text then includes the user's
        // name from the user page.
        device.swipe(false);
        assertTrue(screen.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(device.describe().contains("nonav1"));

        // Setting 237 on the drawer event closes the drawer; the 1500 ms settle lets the drawer
        // finish moving before isDrawerOpen is read.
        screen.viewModel.getDrawerEvent().setValue(237);
        device.settle(1500);
        assertFalse(screen.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Setting 235 on the page event makes the shop current and hides Home. Setting 234 below
        // brings Home back and hides the shop, and 236 on the drawer event opens the drawer again.
        screen.viewModel.getPageSwitchEvent().setValue(235);
        device.settle(300);
        assertSame(screen.shopFragment, screen.currentFragment);
        assertTrue(device.seen(screen.shopFragment.getView()));
        assertFalse(device.seen(screen.homeFragment.getView()));
        screen.viewModel.getPageSwitchEvent().setValue(234);
        device.settle(300);
        assertTrue(device.seen(screen.homeFragment.getView()));
        assertFalse(device.seen(screen.shopFragment.getView()));
        screen.viewModel.getDrawerEvent().setValue(236);
        device.settle(1500);
        assertTrue(screen.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aRotatedScreenKeepsOneOfEachPage() {
        open("nonav3").viewModel.getPageSwitchEvent().setValue(235);
        device.settle(300);
        // Recreating the top screen's controller rebuilds it as a rotation would. The fragment
        // manager must then hold one Home and one user page, not a restored copy plus a new one,
        // and the shop must still be current.
        device.stack.get(device.stack.size() - 1).controller.recreate();
        device.settle(300);
        NoNavMainActivity screen = (NoNavMainActivity) device.top();
        long homes = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count();
        long users = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserFragment).count();
        assertEquals(1, homes);
        assertEquals(1, users);
        assertSame(screen.shopFragment, screen.currentFragment);
        assertTrue(device.seen(screen.shopFragment.getView()));
        screen.viewModel.getPageSwitchEvent().setValue(234);
        device.settle(300);
        assertTrue(device.seen(screen.homeFragment.getView()));
        assertFalse(device.seen(screen.shopFragment.getView()));
    }

    @Test
    public void aClickOnADownloadNotificationOpensTheDownloadsWhileTheScreenLives() {
        open("nonav2");
        // The broadcast is sent at the app level; while the screen lives, a click on a
        // notification starts the system downloads view, which describe then shows.
        device.app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        device.settle(100);
        assertTrue(device.describe().contains(DownloadManager.ACTION_VIEW_DOWNLOADS));
        // Once back has taken the screen off the top, the same broadcast opens no downloads view.
        device.back();
        assertFalse(device.top() instanceof NoNavMainActivity);
        device.app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        device.settle(100);
        assertFalse(device.describe().contains(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }
}
