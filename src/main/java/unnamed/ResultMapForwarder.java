package unnamed;

/**
 * Passes a tracking answer on to a {@link RetryCallback}, if one was given.
 */
public final class ResultMapForwarder {
    public final RetryCallback successor;

    public ResultMapForwarder(RetryCallback successor) {
        this.successor = successor;
    }

    public void onResult(Object result, boolean success) {
        if (successor != null) {
            successor.onResultReceived(result, success);
        }
    }
}
