/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by any registry.
 */
package com.lxj.xpopup.interfaces;

/**
 * Told which list item was tapped: its position and its text.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
