/*
 * Gives three of the demo's view resource ids plain constant names.
 */
package app.ids;

import com.telbetix.marsip.R;

/**
 * The demo's view ids.
 */
public final class ViewIds {
    public static final int fragment_container = R.id.fragment_container;
    public static final int fragment_test_btn = R.id.fragment_test_btn;
    public static final int test_click = R.id.test_click;
}
