package unnamed;

import com.fuyou.aextrator.R;

/**
 * Styleable attribute array of the reader's circle view: coverColor (0), radius (1).
 */
public final class StyleableAttrs {

    public static final int[] CIRCLE_VIEW = R.styleable.XgmCircleView;
}
