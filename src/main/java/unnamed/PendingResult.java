package unnamed;

/**
 * A result that is set later, or failed.
 */
public interface PendingResult {
    void setFailure(Throwable error);
}
