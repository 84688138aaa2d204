package unnamed;

/**
 * Answer to one analytics form; hands the outcome to the optional forwarder.
 */
public final class TrackingCallback extends ApiCallback {
    public final ResultMapForwarder successor;

    public TrackingCallback(ResultMapForwarder successor) {
        this.successor = successor;
    }

    @Override
    public void onSuccess(Object result) {
        if (successor != null) {
            successor.onResult(result, true);
        }
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        if (successor != null) {
            successor.onResult(response, false);
        }
    }
}
