package unnamed;

/**
 * Holds the process-wide uncaught-exception handler. Classes read a field to make sure it is
 * initialised, and keep instances as their shared logger.
 */
public class ExceptionHandlerHolder extends AppLogger {

    /** The handler the process had when this class was first used. */
    public static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The handler in use; the same as {@link #defaultHandler}. */
    public static final Thread.UncaughtExceptionHandler handler = defaultHandler;
}
