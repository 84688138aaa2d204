/*
 * Adapts a JSON response callback onto a settable future. The constructor overload fixes the mode:
 * 0 for a JsonRequester owner, 1 for a JsonLoader owner. A response becomes the future's value and
 * a failure becomes a RequestFailureException. In mode 1, an IllegalStateException thrown while
 * setting the future is caught and dropped.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallbackAdapter implements ResponseCallback {
    public final int mode;
    public final SettableListenableFuture callback;

    public JsonCallbackAdapter(JsonRequester owner, SettableListenableFuture callback) {
        this.mode = 0;
        this.callback = callback;
        // The owner is only null-checked, not kept; the mode-1 constructor does not check its
        // owner at all.
        Objects.requireNonNull(owner);
    }

    public JsonCallbackAdapter(JsonLoader owner, SettableListenableFuture callback) {
        this.mode = 1;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        int mode = this.mode;
        SettableListenableFuture callback = this.callback;

        // Mode 0 lets any exception from setValue propagate to the caller.
        switch (mode) {
            case 0:
                callback.setValue(response);
                break;
            default:
                try {
                    Object obj = null;
                    if (false) {
                        throw (JSONException) obj;
                    }

                    // In mode 1, an IllegalStateException here is swallowed, so the response is
                    // lost silently.
                    callback.setValue(response);
                    break;
                } catch (IllegalStateException ignored) {
                } catch (JSONException e) {
                    callback.setException(e);
                    break;
                }
        }
    }

    @Override
    public final void onFailure(String message) {
        int mode = this.mode;
        SettableListenableFuture callback = this.callback;

        switch (mode) {
            case 0:
                // Mode 0 passes the message through even when it is null.
                callback.setException(new RequestFailureException(message));
                break;
            default:
                try {
                    // Mode 1 uses the no-argument exception for a null message and drops any
                    // IllegalStateException from the future.
                    if (message == null) {
                        callback.setException(new RequestFailureException());
                        break;
                    }

                    callback.setException(new RequestFailureException(message));
                    break;
                } catch (IllegalStateException ignored) {
                }
        }
    }
}
