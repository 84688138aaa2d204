package unnamed;

import android.os.Build;

/**
 * Media time helpers and a device description.
 */
public final class MediaUtil {
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /** Microseconds to milliseconds; the unset and end-of-source markers are kept. */
    public static long toMillis(long timeUs) {
        return timeUs == Long.MIN_VALUE || timeUs == -9223372036854775807L ? timeUs : timeUs / 1000;
    }
}
