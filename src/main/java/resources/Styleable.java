/*
 * Re-exports the R.styleable entries of CustomDrawableTextView for code outside the app's R
 * package. The array goes to obtainStyledAttributes, and each int below is a position in the
 * TypedArray that call returns.
 */
package resources;

import com.telbetix.marsip.R;

/**
 * The drawable sizes a CustomDrawableTextView takes.
 */
public final class Styleable {
    /**
     * The attribute ID list; its order sets what the index constants below point to.
     */
    public static final int[] CustomDrawableTextView = R.styleable.CustomDrawableTextView;
    /**
     * A width and height with no side named, before the per-side pairs for left, top, right and
     * bottom.
     */
    public static final int CustomDrawableTextView_t_drawableWidth = R.styleable.CustomDrawableTextView_t_drawableWidth;
    public static final int CustomDrawableTextView_t_drawableHeight = R.styleable.CustomDrawableTextView_t_drawableHeight;
    public static final int CustomDrawableTextView_t_drawableLeftWidth = R.styleable.CustomDrawableTextView_t_drawableLeftWidth;
    public static final int CustomDrawableTextView_t_drawableLeftHeight = R.styleable.CustomDrawableTextView_t_drawableLeftHeight;
    public static final int CustomDrawableTextView_t_drawableTopWidth = R.styleable.CustomDrawableTextView_t_drawableTopWidth;
    public static final int CustomDrawableTextView_t_drawableTopHeight = R.styleable.CustomDrawableTextView_t_drawableTopHeight;
    public static final int CustomDrawableTextView_t_drawableRightWidth = R.styleable.CustomDrawableTextView_t_drawableRightWidth;
    public static final int CustomDrawableTextView_t_drawableRightHeight = R.styleable.CustomDrawableTextView_t_drawableRightHeight;
    public static final int CustomDrawableTextView_t_drawableBottomWidth = R.styleable.CustomDrawableTextView_t_drawableBottomWidth;
    public static final int CustomDrawableTextView_t_drawableBottomHeight = R.styleable.CustomDrawableTextView_t_drawableBottomHeight;
}
