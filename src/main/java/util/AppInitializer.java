package util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Start-up helpers: the app context for the data layer, and the status bar of a screen.
 */
public class AppInitializer {

    public static void init(Context context) {
        AppContext.init(context);
    }

    /**
     * Prepares a screen: its status bar.
     */
    public static void initialize(Activity activity) {
        initStatusBar(activity);
    }

    /**
     * An opaque status bar that the window draws in its own colour.
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
