package unnamed;

import com.fuyou.aextrator.R;

/**
 * Styleable attribute arrays of IconTextView and ParticlesView.
 */
public final class TraceLog {

    /** 0 icon type. */
    public static final int[] iconTextViewAttrs = R.styleable.IconTextView;

    /** 0 stroke width. */
    public static final int[] particlesStrokeAttrs = R.styleable.ParticlesStroke;

    /** 0 colour, 1 link distance, 2 max radius, 3 speed, 4 min radius, 5 particle count. */
    public static final int[] particlesViewAttrs = R.styleable.ParticlesView;
}
