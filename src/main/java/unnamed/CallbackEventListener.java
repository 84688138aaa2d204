package unnamed;

import android.os.Handler;

/**
 * A media source event listener with the handler its events are delivered on.
 */
public final class CallbackEventListener {

    public final Handler handler;
    public final EventListener2 listener;

    public CallbackEventListener(Handler handler, EventListener2 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
