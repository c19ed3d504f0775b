/*
 * Reports whether the device manufacturer, lowercased with English locale rules, equals "meizu".
 */
package ui.compat;

import android.os.Build;

import androidx.annotation.RestrictTo;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MeizuDevice {

    public static boolean isMeizu() {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH)
                .equals("meizu");
    }
}
