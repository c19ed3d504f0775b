package com.solvenor.framework.widget.animView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbetix.marsip.ui.main.NoNavMainActivity;

import org.junit.Test;

import host.AppTest;

/**
 * The rotating view where a layout uses it: Home's connect spinner, with its duration from its
 * styleable, running Home's button animation while the view model says so.
 */
public class CircleRotateViewTest extends AppTest {

    @Test
    public void homesSpinnerTakesItsStyleableAndRunsHomesAnimation() {
        device.open("NoNavMainActivity");
        NoNavMainActivity screen = (NoNavMainActivity) device.top();
        CircleRotateView spinner = (CircleRotateView) device.find("iv_ip_start_anim");
        assertEquals(3000, spinner.animator.getDuration());
        screen.homeFragment.viewModel.getButtonAnimating().setValue(true);
        device.settle(100);
        assertTrue(spinner.getAnimation().hasStarted());
    }
}
