/*
 * Stand-in for the AppUpdate library (com.azhon.appupdate), which is not served by any registry.
 */
package com.azhon.appupdate.listener;

/**
 * Told which button of the update dialog was pressed: UPDATE or CANCEL.
 */
public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
