/*
 * Builds an image view that turns at a constant speed. The constructor reads a duration from the
 * CircleRotateView styleable, 3000 ms if it is absent, and initAnimator turns it into an endless
 * 0-to-360 rotation animator with a linear interpolator. The animator is built but not started
 * here; callers start and stop it through the public field.
 */
package com.solvenor.framework.widget.animView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import res.Styleable;

/**
 * 匀速旋转的view
 */

public class CircleRotateView extends AppCompatImageView {
    public ObjectAnimator animator;
    public long duration;

    public CircleRotateView(Context context) {
        this(context, null, 0);
    }

    public CircleRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CircleRotateView);
        duration = ta.getInteger(Styleable.CircleRotateView_duration, 3000);
        ta.recycle();
        initAnimator();
    }

    public final void initAnimator() {
        animator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // RESTART jumps from 360 back to 0, which is the same orientation, so the spin shows no
        // seam.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }
}
