/*
 * Activity that only runs the base onCreate and sets no content view of its own.
 */
package com.telbetix.marsip.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 *  测试适配屏幕适配大小
 */
public class TestAutoSizeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
