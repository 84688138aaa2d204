package unnamed;

/**
 * A named logger that is on or off. The global switch is read when a logger is made.
 */
public class Logger {
    /** Switch for all loggers made from now on. */
    public static boolean globalEnabled = true;
    /** Whether a logger made without an explicit choice is on. */
    public static final boolean DEFAULT = true;

    public final String tag;
    public boolean enabled;

    public Logger(String tag) {
        this(tag, DEFAULT);
    }

    public Logger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled && globalEnabled;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(Class<?> owner, boolean enabled) {
        return new Logger(owner.getSimpleName(), enabled);
    }

    public static Logger create(Class<?> owner, boolean enabled) {
        return getLogger(owner, enabled);
    }
}
