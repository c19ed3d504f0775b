/*
 * A radio button whose compound drawables get fixed pixel sizes read from XML attributes, with one
 * width and height pair per side plus a shared fallback pair. Every path that sets drawables here
 * goes through the overridden setCompoundDrawables, which sets each drawable's bounds before
 * handing it to the superclass. loadAttributes reads the sizes and then reapplies the drawables
 * already present, so they take the new sizes; each setDrawable method replaces one side while
 * passing the other three back in.
 */
package com.solvenor.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import res.StyleableIds;

/**
 * 可分别设置四个方向图片尺寸的RadioButton
 */
public class CustomDrawableRadioButton extends AppCompatRadioButton {
    /**
     * Shared fallback size, used for any side whose own width or height is zero or negative.
     */
    public int drawableWidth;
    public int drawableHeight;
    /**
     * Per-side sizes; each stays 0 when its attribute is absent or when no attrs were given, which
     * means use the fallback.
     */
    public int drawableLeftWidth;
    public int drawableLeftHeight;
    public int drawableRightWidth;
    public int drawableRightHeight;
    public int drawableTopWidth;
    public int drawableTopHeight;
    public int drawableBottomWidth;
    public int drawableBottomHeight;

    public CustomDrawableRadioButton(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public CustomDrawableRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CustomDrawableRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CustomDrawableRadioButton);
            // getDimensionPixelOffset truncates the dimension to whole pixels, and a missing
            // attribute yields the default of 0.
            drawableWidth = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableWidth, 0);
            drawableHeight = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableHeight, 0);
            drawableLeftWidth = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableLeftWidth, 0);
            drawableLeftHeight = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableLeftHeight, 0);
            drawableRightWidth = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableRightWidth, 0);
            drawableRightHeight = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableRightHeight, 0);
            drawableTopWidth = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableTopWidth, 0);
            drawableTopHeight = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableTopHeight, 0);
            drawableBottomWidth = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableBottomWidth, 0);
            drawableBottomHeight = typedArray.getDimensionPixelOffset(StyleableIds.CustomDrawableRadioButton_r_drawableBottomHeight, 0);
            // The TypedArray must be recycled once all reads are done, so this comes after the
            // last read.
            typedArray.recycle();
        }
        // Runs in both branches: reapplies the current drawables, such as ones from XML, through
        // the override so they take the sizes read above.
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Each axis falls back on its own, e.g. a left width of 0 and left height of 24 with a 32x32
     * fallback gives bounds of 32x24. If the fallback is also 0 the bounds are empty and the
     * drawable takes no space. A null drawable is skipped, and the origin is always 0,0.
     */
    public final void applyBounds(Drawable drawable, int width, int height, int defaultWidth, int defaultHeight) {
        if (width <= 0) {
            width = defaultWidth;
        }
        if (height <= 0) {
            height = defaultHeight;
        }
        if (drawable != null) {
            Rect rect = new Rect(0, 0, width, height);
            drawable.setBounds(rect);
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Bounds must be set before calling super, because the superclass lays each drawable out
        // from the bounds it already has rather than its intrinsic size.
        applyBounds(left, drawableLeftWidth, drawableLeftHeight, drawableWidth, drawableHeight);
        applyBounds(top, drawableTopWidth, drawableTopHeight, drawableWidth, drawableHeight);
        applyBounds(right, drawableRightWidth, drawableRightHeight, drawableWidth, drawableHeight);
        applyBounds(bottom, drawableBottomWidth, drawableBottomHeight, drawableWidth, drawableHeight);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableBottom(Drawable drawable) {
        // getCompoundDrawables returns left, top, right, bottom in that order; the three kept
        // sides pass through the override again, so their bounds are reapplied too.
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawable);
    }

    public void setDrawableLeft(Drawable drawable) {
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableRight(Drawable drawable) {
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public void setDrawableTop(Drawable drawable) {
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }
}
