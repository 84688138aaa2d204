package unnamed;

/**
 * Steps of an activity recreation posted to the main thread. Kind 1 records the token of the
 * activity being relaunched.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final RecreateLifecycleCallbacks callbacks;
    public final Object token;

    public DeferredTask(int kind, RecreateLifecycleCallbacks callbacks, Object token) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                callbacks.token = token;
                return;
            default:
                return;
        }
    }
}
