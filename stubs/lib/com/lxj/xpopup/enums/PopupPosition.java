/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by any registry.
 * Only the type is kept: the app declares fields of it but uses no constant.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
}
