package unnamed;

/**
 * Lets the splash screen go on after its ad failed to load (kind 0).
 */
public final class AdFailureTask implements Runnable {
    public final SplashAdCallback source;
    public final AdCallback callback;
    public final int kind;

    public AdFailureTask(SplashAdCallback source, AdCallback callback, int kind) {
        this.source = source;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(AdCallback.NO_AD);
        }
    }
}
