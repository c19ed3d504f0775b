/*
 * A text view that draws its four side images at sizes taken from layout attributes.
 * initAttributes reads a shared default width and height plus per-side overrides, then sends the
 * current side images back through the overridden setCompoundDrawables. That method sets each
 * image's bounds before handing all four to the superclass. The setDrawable methods for each side
 * replace one image and keep the other three, going through the same path.
 */
package com.solvenor.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resources.Styleable;

/**
 * 自定义图标大小的文本框
 * 允许分别设置上、下、左、右图片的大小
 * 用法：在xml文件中，在TextView的属性后面加上：
 * t:drawableWidth="28"
 * t:drawableHeight="28"
 */

public class CustomDrawableTextView extends AppCompatTextView {
    // 默认的宽度和高度
    public int drawableWidth;
    /**
     * The shared fallback size, used for any side whose own width or height is zero or less.
     */
    public int drawableHeight;
    // 允许分别设置
    public int drawableLeftWidth;
    public int drawableLeftHeight;
    public int drawableRightWidth;
    public int drawableRightHeight;
    public int drawableTopWidth;
    public int drawableTopHeight;
    public int drawableBottomWidth;
    public int drawableBottomHeight;

    public CustomDrawableTextView(Context context) {
        // Without attributes every size stays zero, so images set later get empty bounds of 0 by
        // 0.
        super(context);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The array is released by recycle once all ten values are read.
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CustomDrawableTextView);
            // 默认的宽度和高度
            drawableWidth = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableWidth, 0);
            drawableHeight = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableHeight, 0);

            // 允许分别设置
            drawableLeftWidth = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableLeftWidth, 0);
            drawableLeftHeight = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableLeftHeight, 0);

            drawableRightWidth = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableRightWidth, 0);
            drawableRightHeight = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableRightHeight, 0);

            drawableTopWidth = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableTopWidth, 0);
            drawableTopHeight = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableTopHeight, 0);

            drawableBottomWidth = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableBottomWidth, 0);
            drawableBottomHeight = a.getDimensionPixelOffset(Styleable.CustomDrawableTextView_t_drawableBottomHeight, 0);
            a.recycle();
        }

        // The superclass constructor can already have set the side images from the layout before
        // these sizes were read. Passing them through again (left, top, right, bottom) resizes
        // them with the loaded values.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public final void setDrawableBounds(Drawable drawable, int drawableWidth, int drawableHeight,
                                   int defaultWidth, int defaultHeight) {
        // These parameters hide the fields of the same name, so only the local copies change. For
        // example, with left width 0 and shared width 28 px, the left image gets width 28.
        if (drawableWidth <= 0) drawableWidth = defaultWidth;
        if (drawableHeight <= 0) drawableHeight = defaultHeight;
        if (drawable != null) {
            // Bounds start at the origin, so the width and height become the drawn size of the
            // image.
            drawable.setBounds(new Rect(0, 0, drawableWidth, drawableHeight));
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left,
            Drawable top, Drawable right, Drawable bottom) {

        // Bounds must be set before the superclass call, because that call reads each image's
        // bounds to lay it out.
        setDrawableBounds(left, drawableLeftWidth, drawableLeftHeight, drawableWidth, drawableHeight);
        setDrawableBounds(top, drawableTopWidth, drawableTopHeight, drawableWidth, drawableHeight);
        setDrawableBounds(right, drawableRightWidth, drawableRightHeight, drawableWidth, drawableHeight);
        setDrawableBounds(bottom, drawableBottomWidth, drawableBottomHeight, drawableWidth, drawableHeight);

        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 动态改变上方的drawable
     */
    public void setDrawableTop(Drawable drawableTop) {
        // The current images are read first so the other three sides keep their images.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawableTop, drawables[2], drawables[3]);
    }

    /**
     * 动态改变下方的drawable
     */
    public void setDrawableBottom(Drawable drawableBottom) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawableBottom);
    }

    /**
     * 动态改变左边的drawable
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawableLeft, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 动态改变右边的drawable
     */
    public void setDrawableRight(Drawable drawableRight) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawableRight, drawables[3]);
    }
}
