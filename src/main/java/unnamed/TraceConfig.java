/*
 * Holds the log buffer size constant; the private constructor blocks instances.
 */
package unnamed;

/**
 * Log buffer settings.
 */
public final class TraceConfig {
    public static final int bufferSize = 4096;

    private TraceConfig() {
    }
}
