package unnamed;

import android.util.SparseArray;
import android.window.SurfaceSyncGroup;

/**
 * Keeps listeners by request code (the QQ sign-in's results) and the surface sync group of a
 * video surface.
 */
public class ListenerManager {
    private static final ListenerManager instance = new ListenerManager();

    public SurfaceSyncGroup syncGroup;
    private final SparseArray<RequestCallback> listeners = new SparseArray<>();

    public static ListenerManager getInstance() {
        return instance;
    }

    public void setListener(int requestCode, RequestCallback listener) {
        listeners.put(requestCode, listener);
    }

    /** The listener of the request code, removed once returned; null when there is none. */
    public RequestCallback getListener(int requestCode) {
        RequestCallback listener = listeners.get(requestCode);
        listeners.remove(requestCode);
        return listener;
    }
}
