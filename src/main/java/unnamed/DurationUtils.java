package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Duration conversions.
 */
public final class DurationUtils {
    private DurationUtils() {
    }

    /** The duration in milliseconds; it must not be negative. */
    public static long toMillis(long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException("duration < 0");
        }
        return unit.toMillis(duration);
    }
}
