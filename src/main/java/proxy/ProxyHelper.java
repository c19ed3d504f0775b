package proxy;

import android.app.Activity;

/**
 * Kept by NoNavMainActivity for its lifetime; holds the host activity.
 */
public class ProxyHelper {

    public final Activity activity;

    public ProxyHelper(Activity activity) {
        this.activity = activity;
    }
}
