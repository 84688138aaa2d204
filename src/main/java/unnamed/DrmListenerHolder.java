package unnamed;

import android.os.Handler;

/**
 * A DRM session listener with the handler its events are delivered on.
 */
public final class DrmListenerHolder {

    public final Handler handler;
    public final DrmListener listener;

    public DrmListenerHolder(Handler handler, DrmListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
