/*
 * Gives a pull-to-refresh header with an indicatorSize-square ProgressBar tinted with Color.RED
 * via MULTIPLY. The bar is centred horizontally and first sits one indicator height above the top
 * edge because of a negative top margin. Each setDragOffset call pushes it down by growing that
 * margin, and the refresh start and stop hooks do nothing.
 */
package com.solvenor.framework.widget.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DefaultRefreshView extends RefreshView {

    public int indicatorSize = dpToPx(28);

    public ProgressBar progressBar;

    public DefaultRefreshView(Context context) {
        super(context);
        setMaxDragDistance(dpToPx(40));

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(indicatorSize, indicatorSize);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.setMargins(0, -indicatorSize, 0, 0);
        addView(progressBar, params);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setDragOffset(int offset) {
        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).topMargin += offset;
        requestLayout();
    }

    @Override
    public void onStartRefresh() {

    }

    @Override
    public void onStopRefresh() {

    }
}
