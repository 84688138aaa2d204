package unnamed;

/**
 * Told the outcome of an operation that the caller may retry: the value (or null) and whether it
 * succeeded.
 */
public interface RetryCallback {
    void onResultReceived(Object value, boolean success);
}
