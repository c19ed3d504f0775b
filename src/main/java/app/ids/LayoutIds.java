/*
 * Gives the demo's two layout resource ids plain constant names.
 */
package app.ids;

import com.telbetix.marsip.R;

/**
 * The demo's layouts.
 */
public final class LayoutIds {
    public static final int activity_demo_main = R.layout.activity_demo_main;
    public static final int fragment_demo = R.layout.fragment_demo;
}
