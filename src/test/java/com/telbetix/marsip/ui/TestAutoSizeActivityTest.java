package com.telbetix.marsip.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import org.junit.Test;

import host.AppTest;

/**
 * The screen-adaptation test screen: an empty window, scaled like every screen to the design width.
 */
public class TestAutoSizeActivityTest extends AppTest {

    @Test
    public void itOpensEmptyAndAsWideAsTheDesignWidth() {
        device.open("TestAutoSizeActivity");
        Activity screen = device.top();
        assertEquals(0, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        assertEquals(360f, metrics.widthPixels / metrics.density, 0.5f);
    }
}
