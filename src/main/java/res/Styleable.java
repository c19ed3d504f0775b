/*
 * Re-exports the R.styleable entries of the two animated views, so code here reads them without
 * the app's R class. Each array lists the attribute IDs for obtainStyledAttributes.
 */
package res;

import com.telbetix.marsip.R;

/**
 * The animated views' attributes.
 */
public final class Styleable {
    public static final int[] CircleRotateView = R.styleable.CircleRotateView;
    public static final int CircleRotateView_duration = R.styleable.CircleRotateView_duration;
    /**
     * Each int below is a position in the TypedArray read with this array, not an attribute ID.
     */
    public static final int[] CircleWaveView = R.styleable.CircleWaveView;
    public static final int CircleWaveView_anim_alpha = R.styleable.CircleWaveView_anim_alpha;
    public static final int CircleWaveView_common_alpha = R.styleable.CircleWaveView_common_alpha;
    public static final int CircleWaveView_max_width = R.styleable.CircleWaveView_max_width;
    public static final int CircleWaveView_min_width = R.styleable.CircleWaveView_min_width;
    public static final int CircleWaveView_radius_static = R.styleable.CircleWaveView_radius_static;
    public static final int CircleWaveView_speed = R.styleable.CircleWaveView_speed;
    public static final int CircleWaveView_wave_color = R.styleable.CircleWaveView_wave_color;
}
