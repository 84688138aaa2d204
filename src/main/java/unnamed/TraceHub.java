package unnamed;

import android.util.Log;

/**
 * The process-wide log sink: each line goes to the platform log at its level (bits: 1 trace,
 * 2 debug, 4 info, 8 warn, 16 error, 32 forced).
 */
public final class TraceHub implements Tracer {
    public static final TraceHub instance = new TraceHub();

    @Override
    public void trace(int level, Thread thread, long timeMillis, String tag, String message, Throwable throwable) {
        int priority;
        if ((level & 16) != 0) {
            priority = Log.ERROR;
        } else if ((level & 8) != 0) {
            priority = Log.WARN;
        } else if ((level & 36) != 0) {
            priority = Log.INFO;
        } else if ((level & 2) != 0) {
            priority = Log.DEBUG;
        } else {
            priority = Log.VERBOSE;
        }
        Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
