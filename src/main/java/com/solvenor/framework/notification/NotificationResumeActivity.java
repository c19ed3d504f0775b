/*
 * Finishes itself on every resume, so launching it leaves no screen behind.
 */
package com.solvenor.framework.notification;

import android.app.Activity;

/**
 * 空Activity用于处理通知点击跳转
 */
public class NotificationResumeActivity extends Activity {
    @Override
    public void onResume() {
        // 恢复后立即关闭自身
        super.onResume();
        finish();
    }

}
