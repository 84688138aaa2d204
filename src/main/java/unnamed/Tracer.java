/*
 * Log sink contract; TraceHub implements it by mapping level bits to priorities.
 */
package unnamed;

/**
 * Writes log lines.
 */
public interface Tracer {
    void trace(int level, Thread thread, long timeMillis, String tag, String message, Throwable throwable);
}
