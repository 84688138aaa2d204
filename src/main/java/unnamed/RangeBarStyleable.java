package unnamed;

import com.fuyou.aextrator.R;

/**
 * Styleable attribute arrays of the library widgets (RangeBar, RoundImageView, WheelView,
 * XgmCarouselView), with what the widgets read at each index.
 */
public final class RangeBarStyleable {

    /** 0 track colour, 1 bar height, 2 range colour, 3 corner radius, 4 thumb drawable, 5 thumb size. */
    public static final int[] rangeBar = R.styleable.RangeBar;

    /** 0 outer border colour, 1 outer border size, 2 border colour, 3 border size, 4 radius, 5 round type. */
    public static final int[] RoundImageView = R.styleable.RoundImageView;

    /** 0 divider width. */
    public static final int[] Divider = R.styleable.WheelViewDivider;

    /** 0 item bottom padding, 3 item top padding, 6 fling factor, 8 colour (9 entries). */
    public static final int[] WheelView = R.styleable.WheelView;

    /** 0 auto play, 1 fixed width, 2 item ratio, 3 play interval, 4 scale, 5 visible items. */
    public static final int[] XgmCarouselView = R.styleable.XgmCarouselView;
}
