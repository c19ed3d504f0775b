/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by any registry.
 * It keeps the two popups the app builds: a loading dialog showing its text, and a centred
 * single-choice list that reports the tapped item to its listener. Both are plain Android dialogs.
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    /**
     * Collects the popup's options, then builds it with one of the as... methods.
     */
    public static class Builder {
        public final Context context;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether back or a tap outside closes the popup (true by default).
         */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A spinner with the given text beside it.
         */
        public BasePopupView asLoading(CharSequence title) {
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(title);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(content)
                    .setCancelable(cancelable)
                    .create();
            return new BasePopupView(dialog);
        }

        /**
         * A titled single-choice list with checkedPosition checked; a tap reports the item's
         * position and text, then closes the list. The icons are not shown.
         */
        public BasePopupView asCenterList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                          OnSelectListener selectListener) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(data, checkedPosition, (d, which) -> {
                        d.dismiss();
                        if (selectListener != null) {
                            selectListener.onSelect(which, data[which]);
                        }
                    })
                    .setCancelable(cancelable)
                    .create();
            return new BasePopupView(dialog);
        }
    }
}
