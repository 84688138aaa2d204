package unnamed;

import com.fuyou.aextrator.R;

/**
 * Styleable attribute array read by the range bar thumb (index 4 is the thumb drawable).
 */
public final class Styleable {

    public static final int[] RANGE_BAR = R.styleable.RangeBar;
}
