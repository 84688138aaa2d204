package unnamed;

import android.util.Log;

/**
 * Reply of a request whose answer only matters for the log: kind 2 is the cancel of an unpaid
 * order, tied to the event that asked for it.
 */
public final class CallbackAdapter extends ApiCallback {
    public final int kind;
    public final EventMessage event;

    public CallbackAdapter(int kind, EventMessage event) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("CallbackAdapter", "request " + kind + " answered: " + result);
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        Log.w("CallbackAdapter", "request " + kind + " failed: " + statusCode + " " + message);
    }
}
