/*
 * An edit text that puts a clear icon at its right end and empties itself when that area is
 * tapped. The text watcher and the focus listener each decide whether the icon should show and
 * route through showClearButton, which installs displayedDrawable as the right compound drawable
 * or removes all compound drawables. setClearButtonVisible only swaps displayedDrawable, so it
 * takes effect at the next text or focus change.
 */
package com.solvenor.framework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import res.IconIds;

import androidx.core.content.ContextCompat;

/**
 * Describe: 输入框右边加一个清空按钮，用setClearButtonVisible()方法控制是否显示
 */
public class ClearButtonEditText extends AppCompatEditText {
    /**
     * The icon installed when the button is shown; null after setClearButtonVisible(false), so
     * showClearButton(true) then installs no right drawable.
     */
    public Drawable displayedDrawable;
    /**
     * The loaded icon, kept so setClearButtonVisible(true) can put it back into displayedDrawable.
     */
    public Drawable clearDrawable;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All four conditions must hold, e.g. typing into a field that is disabled or not
            // focusable removes the icon.
            if (s.length() > 0 && hasFocus() && isEnabled() && isFocusable()) {
                updateClearButton(ClearButtonEditText.this, true);
            } else {
                updateClearButton(ClearButtonEditText.this, false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public ClearButtonEditText(Context context) {
        super(context);
        initClearButton(context);
        addTextChangedListener(textWatcher);
    }

    public ClearButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearButton(context);
        addTextChangedListener(textWatcher);
    }

    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearButton(context);
        addTextChangedListener(textWatcher);
    }

    /**
     * 初始化Clear Button
     */
    public final void initClearButton(Context context) {
        // Both fields start as the same drawable instance, so the bounds set below apply to
        // either.
        clearDrawable = displayedDrawable = ContextCompat.getDrawable(context, IconIds.ic_btn_clear);
        // The icon is a square matching the text size in pixels, e.g. 42px text gives a 42x42
        // icon; setCompoundDrawables uses these bounds as given.
        int size = (int) getTextSize();
        displayedDrawable.setBounds(0, 0, size, size);
        // 设置焦点变化监听
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the text watcher, this check ignores the enabled and focusable state.
                if (hasFocus && getText().length() > 0) {
                    updateClearButton(ClearButtonEditText.this, true);
                } else {
                    updateClearButton(ClearButtonEditText.this, false);
                }
            }
        });
    }

    public static void updateClearButton(ClearButtonEditText editText, boolean visible) {
        editText.showClearButton(visible);
    }

    /**
     * 显示clear Button
     */
    public final void showClearButton(boolean visible) {
        if (visible) {
            this.setCompoundDrawables(null, null, displayedDrawable, null);
        } else {
            this.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 内部逻辑会判断是否显示 clear Button
     * setClearButtonVisible 设置false的时候，编辑框正在输入同样不会有清除按钮
     * 如果外部想提前预置一个Clear Button, 记得在内部逻辑之后再设置一次
     */
    public void setClearButtonVisible(boolean visible) {
        // Only changes what the next showClearButton(true) installs; an icon already on screen
        // stays until a text or focus change.
        if (visible) {
            displayedDrawable = clearDrawable;
        } else {
            displayedDrawable = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, which is non-null only while the
        // icon is shown.
        if (getCompoundDrawables()[2] != null) {
            // 如果当前图片没有show或者不是up就直接执行super.onTouchEvent并返回
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Rect bounds = getCompoundDrawables()[2].getBounds();
                int x = (int) event.getX();
                // An up counts as a clear tap within three icon widths of the field's right edge,
                // e.g. a 42px icon gives a 126px zone.
                if (x > this.getWidth() - bounds.width() * 3) {
                    // Emptying the text fires the watcher, which hides the icon because the length
                    // is now zero; the up is then turned into a cancel so the superclass does not
                    // treat it as a click.
                    this.setText("");
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
