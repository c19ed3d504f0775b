/*
 * Draws a horizontal progress bar whose filled length is `progress`/100 of the measured width,
 * with a blurred circle at its leading edge. `setProgress` animates the drawn value from where it
 * is to the target over 300 ms and redraws on every frame; `onDraw` uses the sizes that
 * `onMeasure` stored. A draw at 100 or more schedules a fade-out and a reset to 0, and
 * `resetPending` makes the next draw restore full opacity.
 */
package com.telbetix.marsip.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ProgressView extends View {
    //画笔
    public int defaultColor = 0xffff4081;
    public Paint paint = null;
    public Paint blurPaint = null;
    //进度控制
    public int progress = 0;
    public int targetProgress = 0;
    public boolean resetPending = false;
    public ValueAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // Uses a software layer because hardware-accelerated drawing does not apply the
        // `BlurMaskFilter` set on `blurPaint`.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(defaultColor);
        blurPaint = new Paint();
        blurPaint.setColor(defaultColor);
        // A SOLID blur keeps the circle opaque and adds a 10-pixel blurred halo outside its edge.
        blurPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
    }

    public int trackWidth = 0;
    public int trackHeight = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on the first draw after `resetAfterDelay` has zeroed progress, bringing the faded
        // view back to full opacity.
        if (progress <= 100 && resetPending) {
            resetPending = false;
            setAlpha(1.0f);
        }

        // With `trackWidth` 400 and `progress` 25, the bar fills x from 0 to 100.
        canvas.drawRect(0, 0, (float) (trackWidth * (progress / 100.0)), trackHeight, paint);

        // With height 8 and the bar ending at 100, the circle is centred at (96, 4) with radius 8.
        // The halves use integer division.
        canvas.drawCircle((float) (trackWidth * (progress / 100.0)) - trackHeight / 2, trackHeight / 2, trackHeight, blurPaint);

        // The reset runs 100 ms after this draw, not immediately.
        if (progress >= 100) resetAfterDelay();
    }

    public final void resetAfterDelay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fade runs through a view property animation, while `progress` drops to 0 at
                // once.
                ViewCompat.animate(ProgressView.this).alpha(0.0f);
                resetPending = true;
                progress = 0;
            }
        }, 100);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width excludes horizontal padding, but the height is the full measured height
        // including padding.
        trackWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        trackHeight = getMeasuredHeight();
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    /**
     * Only stores the value; the paints built in `initPaints` keep the colour they already have.
     */
    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setProgress(int progress) {
        targetProgress = progress;
        // Cancelling first stops two animators from writing `progress` at the same time.
        if (animator != null && animator.isRunning())
            animator.cancel();
        // Starts from the currently drawn value, so a call made mid-animation continues from where
        // the bar is. Targets are not clamped: 150 draws past the track and triggers the reset.
        animator = ValueAnimator.ofInt(this.progress, targetProgress);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ProgressView.this.progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
