package unnamed;

/**
 * Receives the native crashes NativeCrashCatcher reports.
 */
public interface NativeCrashHandler {
}
