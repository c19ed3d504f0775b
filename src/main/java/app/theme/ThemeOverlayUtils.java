/*
 * Builds the context a view should use when a material theme overlay applies to it. The overlay id
 * is read from the view's attributes or default style and the context is wrapped with it. Any
 * theme set on the view itself is then reapplied on top, with force, so its values override the
 * overlay's. The original context is returned when there is no overlay, or when it is already a
 * wrapper built from that same overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.appcompat.view.ContextThemeWrapper;

import res.ThemeAttrIds;

public class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme, ThemeAttrIds.theme
    };

    public static final int[] MATERIAL_OVERLAY_ATTRS = {
            ThemeAttrIds.materialThemeOverlay
    };

    /**
     * Reads only the attributes set on the view, with no default style. android:theme wins when
     * both are present, and 0 means neither is set.
     */
    @StyleRes
    public static int getThemeResId(@NonNull Context context, AttributeSet set) {
        int themeResId = 0;
        TypedArray ta = context.obtainStyledAttributes(set, THEME_ATTRS);
        int androidThemeId = ta.getResourceId(0, 0);
        int appThemeId = ta.getResourceId(1, 0);
        ta.recycle();
        if (androidThemeId != 0) {
            themeResId = androidThemeId;
        } else if (appThemeId != 0) {
            themeResId = appThemeId;
        }
        return themeResId;
    }

    /**
     * Values come from the attribute set, then the defStyleAttr theme attribute, then defStyleRes.
     * The result is 0 when none of them supply the overlay.
     */
    @StyleRes
    public static int getMaterialOverlayResId(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr,
                                              @StyleRes int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        return materialThemeOverlayId;
    }

    @NonNull
    public static Context wrapWithOverlay(@NonNull Context context, @Nullable AttributeSet set,
                                          @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int materialThemeOverlayId = getMaterialOverlayResId(context, set, defStyleAttr, defStyleRes);
        boolean wrapped = false;
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper themedContext = (ContextThemeWrapper) context;
            // A context already wrapped with this same overlay is returned as is, so the overlay
            // is not stacked twice.
            if (themedContext.getThemeResId() == materialThemeOverlayId) {
                wrapped = true;
            }
        }
        if (materialThemeOverlayId == 0 || wrapped) {
            return context;
        } else {
            Context wrappedContext = new ContextThemeWrapper(context, materialThemeOverlayId);
            // the theme attribute is read from the original context
            int themeResId = getThemeResId(context, set);
            if (themeResId != 0) {
                // Passing true lets the view's own theme overwrite attributes the overlay already
                // set.
                wrappedContext.getTheme().applyStyle(themeResId, true);
            }
            return wrappedContext;
        }
    }
}
