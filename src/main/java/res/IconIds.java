/*
 * Re-exports the app's clear-button drawable ID for this package.
 */
package res;

import com.telbetix.marsip.R;

public final class IconIds {
    public static final int ic_btn_clear = R.drawable.ic_btn_clear;
}
