package unnamed;

import android.os.Build;

/**
 * Small number helpers of the media code.
 */
public final class ArrayUtils {

    /** Device, model, product and API level, for log lines. */
    public static final String deviceDebugInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** Milliseconds to microseconds; the unset time (Long.MIN_VALUE + 1) and Long.MIN_VALUE stay as they are. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** The value written in base 36, as used for compact bundle keys. */
    public static String radixString(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** A hash map capacity that holds expectedSize entries without resizing. */
    public static int initialCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
