/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by any registry.
 * Here a popup is a wrapper around the Android dialog that shows it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class BasePopupView {
    public final Dialog dialog;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the popup after the given number of milliseconds.
     */
    public void delayDismiss(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, delay);
    }
}
