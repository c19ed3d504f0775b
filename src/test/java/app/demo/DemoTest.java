package app.demo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvenor.framework.demo.DemoMainActivity;

import org.junit.Test;

import app.ids.ViewIds;
import host.AppTest;

/**
 * The demo screen: its button and its fragment's button both take the next message from
 * DemoRepository through the one DemoViewModel, and both titles show it.
 */
public class DemoTest extends AppTest {

    @Test
    public void eachButtonShowsTheRepositorysNextMessageOnBothTitles() {
        device.open("DemoMainActivity");
        device.tap("test_click");
        assertEquals(2, count(device.describe(), "DemoRepository: 0"));
        device.tap("fragment_test_btn");
        assertEquals(2, count(device.describe(), "DemoRepository: 1"));
    }

    @Test
    public void theScreenKeepsOneFragmentAndItsNewViewStartsAnEventOnce() {
        device.open("DemoMainActivity");
        device.open("TestAutoSizeActivity");
        device.back();
        assertEquals(1, count(device.describe(), "fragment_test_btn"));
        // another page over the fragment, and back to it: its view is made anew
        DemoMainActivity screen = (DemoMainActivity) device.top();
        FragmentManager fragments = screen.getSupportFragmentManager();
        fragments.beginTransaction().replace(ViewIds.fragment_container, new Fragment()).addToBackStack(null).commit();
        device.settle(100);
        device.back();
        screen.viewModel.getUiEvents().getIntentEvents().setValue(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.service.example/")));
        device.settle(100);
        // the screen and its fragment each watch the one view model
        assertEquals(2, count(device.describe(), "started outside the app"));
    }

    public static int count(String screen, String text) {
        return screen.split(text, -1).length - 1;
    }
}
