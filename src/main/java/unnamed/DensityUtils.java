package unnamed;

import android.content.Context;

/**
 * Converts between density-independent pixels and pixels.
 */
public final class DensityUtils {
    /** dp to px, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** px to dp, rounded. */
    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** Same as pxToDp. */
    public static int toDp(Context context, float px) {
        return pxToDp(context, px);
    }
}
