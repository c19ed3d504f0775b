package com.telbetix.marsip.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telbetix.marsip.ui.main.MainActivity;

import org.junit.Before;

import java.time.Duration;

import host.AppTest;

/**
 * Base of the tests of the login pages (jobs 4-6). The pages' debounces, throttles and timers run
 * on a clock the test moves (later), so their waits cost no real time.
 */
public abstract class LoginPages extends AppTest {
    @Before
    public void ownClock() {
        useOwnClock();
    }

    public LoginActivity toLogin() {
        prefs().edit().putBoolean("isFirst", false).commit();
        device.launch();
        device.settle(700);
        assertTrue(device.top() instanceof LoginActivity);
        return (LoginActivity) device.top();
    }

    /** Types into a field and lets its 800 ms check run. */
    public void enter(String field, String text) {
        device.type(field, text);
        later(800);
        device.settle(200);
    }

    /**
     * Taps and runs the main looper until the screen asks for Main, which stays unstarted: Main
     * is another part's, and only its start is seen here.
     */
    public void tapTowardsMain(String what) {
        Activity from = device.top();
        device.find(what).performClick();
        startsMain(from);
    }

    public void startsMain(Activity from) {
        long end = System.currentTimeMillis() + 3000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }
}
