package com.solvenor.framework.widget.pullrefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view shown above content while it is pulled down to refresh: told how far it is dragged,
 * and when the refresh starts and stops.
 */
public abstract class RefreshView extends FrameLayout {

    public int maxDragDistance;

    public RefreshView(Context context) {
        super(context);
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public abstract void setDragOffset(int offset);

    public abstract void onStartRefresh();

    public abstract void onStopRefresh();
}
