/*
 * Plain settings holder for one popup: size, container, dismiss rules, offsets, anchor views,
 * type, animation, callback, touch point, position and state flags, all public and mutable with no
 * validation. Callers set the fields directly; the only method reads back the attach view.
 */
package app.popup;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

import com.lxj.xpopup.animator.PopupAnimator;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupConfig {

    public int popupWidth;
    public int popupHeight;
    public ViewGroup popupContainer;
    /**
     * The dismiss and display switches are boxed Booleans, so setting one to null and then reading
     * it as a primitive throws a NullPointerException on unboxing.
     */
    public Boolean autoDismiss = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public Boolean hasStatusBar = true;
    public int offsetX;
    public int offsetY;
    public View attachView = null;
    public View targetView = null;
    public PopupType popupType = null;
    public PopupAnimation popupAnimation = null;
    public PopupAnimator popupAnimator = null;
    public XPopupCallback popupCallback;
    public PointF touchPoint = null;
    public Boolean destroyOnDismiss = false;
    public Boolean keyboardAdjust = true;
    public PopupPosition popupPosition = null;
    public Boolean hasHighlight = false;
    public Boolean animationEnabled = true;

    /**
     * These lowercase flags are primitives, so unlike the boxed ones above they can never be null.
     */
    public boolean isDestroyed = false;
    public boolean isTouchable = true;
    public boolean isOutsideTouchable = true;
    public boolean isDismissed = false;

    public View getAttachView() {
        return attachView;
    }
}
