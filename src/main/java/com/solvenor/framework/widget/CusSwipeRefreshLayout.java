/*
 * An optional InterceptFilter gets first say on each event, and a false from it stops interception
 * outright. Otherwise the down x position is recorded and any move that drifts sideways further
 * than the system touch slop is left to the children. setRefreshing calls made before the first
 * measure are only stored, and the last stored value is applied once measuring has happened.
 */
package com.solvenor.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向滑动超过阈值时不拦截事件，并在首次测量后才应用刷新状态
 */
public class CusSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Flips once and never resets, so refresh requests are deferred only until the first measure.
     */
    public boolean measured = false;
    /**
     * Latest refresh request made before the first measure; earlier ones are overwritten.
     */
    public boolean pendingRefreshing = false;
    public float downX;
    public int touchSlop;
    public InterceptFilter interceptListener;

    public CusSwipeRefreshLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public CusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public final void initTouchSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * 设置是否拦截触摸事件
     */
    public void setOnInterceptTouchEventListener(InterceptFilter interceptListener) {
        this.interceptListener = interceptListener;
    }

    /**
     * 触摸事件过滤器
     */
    public interface InterceptFilter {
        /**
         * 接受触摸事件
         *
         * @return true: 继续交给父类处理 false: 不拦截
         */
        boolean accept(MotionEvent ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptListener != null && !interceptListener.accept(event)) {
            return false;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture started; later moves measure horizontal drift against
                // it.
                downX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, e.g. with an 8px slop a move 12px sideways
                // returns false here whatever the vertical travel; a move within the slop falls
                // through to default and reaches the superclass.
                final float xd = Math.abs(event.getX() - downX);
                if (xd > touchSlop) {
                    return false;
                }
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            measured = true;
            // measured is set first so this call reaches the superclass instead of storing the
            // value again.
            setRefreshing(pendingRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (measured) {
            super.setRefreshing(refreshing);
        } else {
            pendingRefreshing = refreshing;
        }
    }

}
