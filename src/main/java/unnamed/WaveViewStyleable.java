package unnamed;

import com.fuyou.aextrator.R;

/**
 * The WaveView XML attributes, read by index: 0 wave stroke width, 1 wave colour, 2 cursor
 * colour, 3 cursor stroke width, 4 background colour.
 */
public final class WaveViewStyleable {
    public static final int[] attrs = R.styleable.WaveView;

    private WaveViewStyleable() {
    }
}
