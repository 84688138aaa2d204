package unnamed;

/**
 * Ends a splash ad a moment after it was clicked: the listener is told code, so the screen goes
 * on.
 */
public final class AdCallbackTask implements Runnable {
    public final AdCallback listener;
    public final int code;

    public AdCallbackTask(SplashAdCallback2 owner, AdCallback listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onAdEvent(code);
    }
}
