package com.solvenor.framework.widget.animView;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;

import host.AppTest;

/**
 * The wave view: its size where a scrolling parent leaves it free, and the colour a caller gives it.
 */
public class CircleWaveViewTest extends AppTest {

    @Test
    public void aParentThatLeavesTheSizeFreeGetsTheDefault() {
        CircleWaveView wave = new CircleWaveView(device.app);
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wave.measure(free, free);
        assertEquals(200, wave.getMeasuredWidth());
    }

    @Test
    public void aNewWaveColourPaintsTheRing() {
        CircleWaveView wave = new CircleWaveView(device.app);
        wave.setWaveColor(Color.RED);
        assertEquals(Color.RED, wave.paint.getColor());
    }
}
