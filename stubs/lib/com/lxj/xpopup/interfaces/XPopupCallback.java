/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by any registry.
 * Only the type is kept: the app declares a field of it but calls nothing on it.
 */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
}
