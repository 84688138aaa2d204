package unnamed;

import android.util.Log;

/**
 * A tagged logger. Classes keep one in a static field; the tag is the class's simple name and
 * messages below the logger's level are dropped.
 */
public class AppLogger {

    /** Level used when a caller passes none: debug. */
    public static final int DEFAULT = Log.DEBUG;
    public static final int defaultLevel = DEFAULT;
    /** Passed by callers that want logging on. */
    public static final boolean enabled = true;

    public final String tag;
    public final int level;

    public AppLogger() {
        this("App", DEFAULT);
    }

    public AppLogger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public static AppLogger getLogger(Class<?> owner) {
        return getLogger(owner, DEFAULT);
    }

    public static AppLogger getLogger(Class<?> owner, int level) {
        return new AppLogger(owner.getSimpleName(), level);
    }

    public static AppLogger forClass(Class<?> owner, int level) {
        return getLogger(owner, level);
    }

    /** A logger that logs everything when on and nothing when off. */
    public static AppLogger forClass(Class<?> owner, boolean on) {
        return getLogger(owner, on ? Log.VERBOSE : Integer.MAX_VALUE);
    }
}
