package res;

/**
 * The theme attributes a theme overlay is read from.
 */
public final class ThemeAttrIds {
    public static final int theme = androidx.appcompat.R.attr.theme;
    public static final int materialThemeOverlay = com.google.android.material.R.attr.materialThemeOverlay;
}
