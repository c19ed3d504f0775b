/*
 * Activity that only runs the superclass onCreate; it sets no layout and adds no behaviour of its
 * own.
 */
package com.telbetix.marsip.vpn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StartVpnDemoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
