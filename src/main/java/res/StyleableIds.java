/*
 * Re-exports the R.styleable entries of CustomDrawableRadioButton, so code in this package reads
 * them without the app's R class. The array is handed to obtainStyledAttributes, and each int
 * picks one value from the TypedArray that returns.
 */
package res;

import com.telbetix.marsip.R;

/**
 * The drawable sizes a CustomDrawableRadioButton takes.
 */
public final class StyleableIds {
    /**
     * The ints below index the returned TypedArray; they are positions, not attribute resource
     * IDs.
     */
    public static final int[] CustomDrawableRadioButton = R.styleable.CustomDrawableRadioButton;
    /**
     * This width and height name no side; the four pairs after it name left, top, right and bottom
     * in turn.
     */
    public static final int CustomDrawableRadioButton_r_drawableWidth = R.styleable.CustomDrawableRadioButton_r_drawableWidth;
    public static final int CustomDrawableRadioButton_r_drawableHeight = R.styleable.CustomDrawableRadioButton_r_drawableHeight;
    public static final int CustomDrawableRadioButton_r_drawableLeftWidth = R.styleable.CustomDrawableRadioButton_r_drawableLeftWidth;
    public static final int CustomDrawableRadioButton_r_drawableLeftHeight = R.styleable.CustomDrawableRadioButton_r_drawableLeftHeight;
    public static final int CustomDrawableRadioButton_r_drawableTopWidth = R.styleable.CustomDrawableRadioButton_r_drawableTopWidth;
    public static final int CustomDrawableRadioButton_r_drawableTopHeight = R.styleable.CustomDrawableRadioButton_r_drawableTopHeight;
    public static final int CustomDrawableRadioButton_r_drawableRightWidth = R.styleable.CustomDrawableRadioButton_r_drawableRightWidth;
    public static final int CustomDrawableRadioButton_r_drawableRightHeight = R.styleable.CustomDrawableRadioButton_r_drawableRightHeight;
    public static final int CustomDrawableRadioButton_r_drawableBottomWidth = R.styleable.CustomDrawableRadioButton_r_drawableBottomWidth;
    public static final int CustomDrawableRadioButton_r_drawableBottomHeight = R.styleable.CustomDrawableRadioButton_r_drawableBottomHeight;
}
