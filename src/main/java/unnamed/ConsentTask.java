package unnamed;

import com.garrolix.aextrator.activity.AEWelcomeActivity;

/**
 * A queued consent request. No consent form is linked in this app, so running it only marks the
 * request as finished.
 */
public final class ConsentTask implements Runnable {
    public final ServiceRegistry registry;
    public final AEWelcomeActivity activity;
    public final ResultHandler handler;
    public final ConsentResultListener listener;
    public final CallbackAction failureCallback;
    public final int kind;

    public ConsentTask(ServiceRegistry registry, AEWelcomeActivity activity, ResultHandler handler,
                       ConsentResultListener listener, CallbackAction failureCallback, int kind) {
        this.registry = registry;
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
        this.failureCallback = failureCallback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConsentManager manager = listener.manager;
        synchronized (manager.lock) {
            manager.requested = false;
        }
    }
}
