/*
 * Checks that a ClearButtonEditText placed 100 px inside its parent clears only when its
 * right-hand icon is tapped.
 */
package com.solvenor.framework.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.AppTest;

/**
 * The clear button of an edit field that sits away from the screen's left edge, as in a dialog.
 */
public class ClearButtonEditTextTest extends AppTest {

    @Test
    public void aTapOnTheTextKeepsItAndATapOnTheButtonClearsIt() {
        FrameLayout screen = new FrameLayout(device.app);
        screen.setPadding(100, 0, 0, 0);
        FrameLayout dialog = new FrameLayout(device.app);
        screen.addView(dialog);
        ClearButtonEditText field = new ClearButtonEditText(device.app);
        dialog.addView(field, new FrameLayout.LayoutParams(400, 100));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(screen, new FrameLayout.LayoutParams(500, 100));
        device.settle(10);
        field.requestFocus();
        field.setText("abc");
        // The clear icon is the right compound drawable.
        int icon = field.getCompoundDrawables()[2].getBounds().width();
        // Taps are in screen coordinates and the field spans 100 to 500. With a 24 px icon, this
        // tap hits 408, on the text, and the next one hits 488, the icon's centre.
        tap(screen, 100 + 400 - icon * 3 - 20);
        assertEquals("abc", field.getText().toString());
        tap(screen, 100 + 400 - icon / 2);
        assertEquals("", field.getText().toString());
    }

    /**
     * Sends a down and then an up at y 50, the middle of the 100 px-high field.
     */
    public static void tap(View screen, float x) {
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }
}
