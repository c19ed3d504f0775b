/*
 * Requests VPN permission. Each start asks VpnService.prepare and finishes at once with RESULT_OK
 * if permission is already held. Otherwise it opens the system consent dialog and returns that
 * dialog's result code as its own before finishing.
 */
package com.solvenor.v2core.service;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 请求VPN权限 Activity
 */
public class GrantPermissionsActivity extends AppCompatActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = VpnService.prepare(this);
        if (intent == null) {
            onActivityResult(0, Activity.RESULT_OK, null);
        } else {
            startActivityForResult(intent, 0);
        }
    }
}
