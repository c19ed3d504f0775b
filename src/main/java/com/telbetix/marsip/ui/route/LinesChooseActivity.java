/*
 * Screen that hosts the line-selection fragment: it inflates its layout, passes the main blue text
 * color to the status bar setup and places the fragment into the container view.
 */
package com.telbetix.marsip.ui.route;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telbetix.marsip.R;

import app.lines.LinesSelectFragment;

import util.AppInitializer;

public class LinesChooseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lines_choose_activity);

        int color = getResources().getColor(R.color.main_text_blue);
        AppInitializer.setStatusBarColor(this, color);
        AppInitializer.initStatusBar(this);

        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, LinesSelectFragment.getInstance())
                    .commitAllowingStateLoss();
        }
    }
}
