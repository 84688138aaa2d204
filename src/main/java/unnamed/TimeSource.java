package unnamed;

import android.os.SystemClock;

/**
 * Source of elapsed time in milliseconds.
 */
public interface TimeSource {

    TimeSource DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
