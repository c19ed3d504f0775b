/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served by any registry.
 * It keeps the one call the app makes: each activity's density is scaled so that the screen is
 * as wide, in dp, as the design width the manifest names (meta-data design_width_in_dp, else 360).
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoSize {
    public static boolean initialized;

    public static void checkAndInit(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        final int designWidth = designWidthInDp(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                metrics.density = (float) metrics.widthPixels / designWidth;
                // The library keeps the system font scale by scaling scaledDensity in step with
                // density; this stub sets the two equal, so the user's font scale is dropped.
                metrics.scaledDensity = metrics.density;
                metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static int designWidthInDp(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt("design_width_in_dp") > 0) {
                return info.metaData.getInt("design_width_in_dp");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 360;
    }
}
