/*
 * Draws a ring around a fixed inner radius whose stroke width grows and shrinks between a minimum
 * and a maximum. Sizes, colour, alphas and step speed come from the CircleWaveView styleable.
 * Layout and focus changes recompute the centre through updateRect, and onDraw paints one circle
 * from centerX, centerY and waveWidth. waveRunnable changes waveWidth off the UI thread and calls
 * postInvalidate, and its loop ends on stopWave, on detaching or on losing focus.
 */
package com.solvenor.framework.widget.animView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import res.Styleable;

/**
 * 定义圆环动画，进行波动的变化
 */

public class CircleWaveView extends View {
    public Paint paint;
    public int waveColor;//水波颜色
    public float minWidth;//最小的线宽
    public float maxWidth;//最大的线宽
    public float commonAlpha;//普通透明度
    public float animAlpha;//动画非平常时期透明度
    public float staticRadius;//静态的圆的半径
    /**
     * Volatile because stopWave writes it on the UI thread while waveRunnable reads it on its own
     * thread; the loop runs only while this is true and exits once it is cleared.
     */
    public volatile boolean running = false;//是否运行
    public int waveInterval = 100;
    public float waveWidth = 20.0F;//水波变化当前线宽
    public RectF rect;//当前线宽下的矩形
    public float speed;//变化的速度
    public boolean centerAlign = true;//是否圆居中显示

    /**
     * 动画的执行体，采用循环而不是插值器
     */
    public Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // Bounds are checked after each step, so the width overshoots by one step before
            // turning: with min 20, max 100 and speed 2 it goes 20, 22 … 100, 102, then down to 18
            // and back up.
            while (running) {
                //速度控制波动大小
                waveWidth += speed;
                // Each step replaces the commonAlpha set in initPaint with animAlpha, so a running
                // wave is drawn at animAlpha.
                paint.setAlpha((int) (255 * animAlpha));
                if (waveWidth > maxWidth)
                    speed = -speed;
                else if (waveWidth < minWidth)
                    speed = -speed;
                postInvalidate();//更新UI
                try {
                    // The loop takes one step about every waveInterval ms; the default 100 gives
                    // roughly ten redraws per second.
                    Thread.sleep(waveInterval);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop goes on until running is false.
                    e.printStackTrace();
                }
            }
        }
    };
    public float viewWidth;
    public float viewHeight;
    public float centerX;
    public float centerY;

    public CircleWaveView(Context context) {
        this(context, null, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CircleWaveView);
        maxWidth = ta.getDimension(Styleable.CircleWaveView_max_width, 100);
        minWidth = ta.getDimension(Styleable.CircleWaveView_min_width, 20);
        staticRadius = ta.getDimension(Styleable.CircleWaveView_radius_static, 10);
        waveColor = ta.getColor(Styleable.CircleWaveView_wave_color, Color.GREEN);
        commonAlpha = ta.getFloat(Styleable.CircleWaveView_common_alpha, 1.0f);
        animAlpha = ta.getFloat(Styleable.CircleWaveView_anim_alpha, 0.5f);
        speed = ta.getFloat(Styleable.CircleWaveView_speed, 2f);
        ta.recycle();
        // Starting at the thinnest width with the default positive speed means the first steps
        // widen the ring.
        waveWidth = minWidth;
        initPaint();
        setWillNotDraw(false);
    }

    //这里进行矩形参数的重构
    public final void updateRect() {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth * 1f / 2;
        centerY = viewHeight * 1f / 2;
        // The rectangle spans the centre plus or minus the drawn circle's radius, staticRadius +
        // waveWidth/2, using waveWidth as it stands at this call.
        rect = new RectF(centerX - staticRadius - waveWidth / 2, centerY - staticRadius - waveWidth / 2,
                centerX + staticRadius + waveWidth / 2, centerY + staticRadius + waveWidth / 2);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(minWidth);
        paint.setColor(waveColor);
        paint.setAlpha((int) (commonAlpha * 255));
    }

    public void setCenterAlign(boolean centerAlign) {
        this.centerAlign = centerAlign;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        // setColor also sets the colour's alpha, so the paint's current alpha is kept.
        int alpha = paint.getAlpha();
        paint.setColor(waveColor);
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setWaveInterval(int waveInterval) {
        this.waveInterval = waveInterval;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so this radius keeps the inner edge at staticRadius
        // and the outer edge at staticRadius + waveWidth; for radius 10 and width 20 the circle
        // has radius 20 and covers 10 to 30.
        paint.setStrokeWidth(waveWidth);
        canvas.drawCircle(centerX, centerY, staticRadius + waveWidth * 1f / 2, paint);//通过控制半径，来进行同心圆控制
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateRect();//这里通过布局更新矩形信息
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus only refreshes geometry; it does not restart a loop that was stopped
        // when focus was lost.
        if (hasWindowFocus) {
            updateRect();
        } else {
            stopWave();//窗口失焦的时候停止
        }
    }

    public final void stopWave() {
        running = false;
    }

    public int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // With no size limit, the 200 px default is used.
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the whole allowed size rather than the 200 default.
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(200, widthMeasureSpec);
        int height = measureSize(200, heightMeasureSpec);
        // Both sides take the smaller value, so EXACTLY 300 wide with AT_MOST 250 high gives 250 x
        // 250, and with no limits it is 200 x 200.
        int min = Math.min(width, height);//选取尺寸更小的一个元素
        setMeasuredDimension(min, min);
    }
}
