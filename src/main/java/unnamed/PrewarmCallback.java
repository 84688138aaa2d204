package unnamed;

/**
 * Told when a prewarmed connection is ready.
 */
public interface PrewarmCallback {
}
