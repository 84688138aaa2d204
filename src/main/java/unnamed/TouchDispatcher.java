package unnamed;

import java.lang.ref.WeakReference;

/**
 * Forwards touches to a handler held weakly (a library internal); the reporter gets 54 when the
 * handler is gone.
 */
public class TouchDispatcher {
    public WeakReference<TouchHandler> handlerRef = new WeakReference<>(null);
    public EventReporter reporter = new EventReporter();
}
