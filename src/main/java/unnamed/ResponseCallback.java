package unnamed;

/**
 * The backend's reply to a request, handled as ApiCallback2 handles the same kind (1 the
 * to-MIDI task, 12 a goods detail, 15 a score mall order).
 */
public final class ResponseCallback extends ApiCallback {
    public final ApiCallback2 handler;

    public ResponseCallback(int kind, Object target) {
        this.handler = new ApiCallback2(kind, target);
    }

    @Override
    public void onSuccess(Object result) {
        handler.onSuccess(result);
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        handler.onFailure(statusCode, response, message);
    }
}
