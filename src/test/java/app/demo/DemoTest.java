package app.demo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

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

    public static int count(String screen, String text) {
        return screen.split(text, -1).length - 1;
    }
}
