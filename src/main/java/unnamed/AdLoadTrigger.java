/*
 * Starts an ad load when an ad signal or refresh arrives. It skips the load when the ad flag is
 * off, the user is ad-free, or the count of pending loads has reached the flag-supplied maximum.
 * Both entry points call requestAd and differ only in the retry flag passed to the result
 * callback. The static counter is shared by every instance and read and written under LOCK.
 */
package unnamed;

import android.os.Bundle;

public final class AdLoadTrigger implements AdSignalListener, EventSink {

    public final AdOwner owner;
    public final AdSettings settings;
    public static final Object LOCK = new Object();
    public static int pendingCount = 0;

    public AdLoadTrigger(AdOwner adOwner, AdSettings settings) {
        this.owner = adOwner;
        this.settings = settings;
    }

    @Override
    public final void onAdSignal(AdSignal signal) {
        requestAd(false);
    }

    public final void requestAd(boolean forceRetry) {
        boolean enabled = (Boolean) AppSettings.INSTANCE.flags.getFlag(FlagKeys.AD_ENABLED);
        if (!enabled || settings.isAdFree()) {
            return;
        }
        int current;
        int max;

        synchronized (LOCK) {
            current = pendingCount;
            max = (Integer) AppSettings.INSTANCE.flags.getFlag(FlagKeys.MAX_PENDING);
        }

        // With max 2 and two loads pending, for example, the request is dropped, not queued.
        if (current >= max) {
            return;
        }

        AdOwner adOwner = this.owner;
        Bundle bundle = new Bundle();
        final NamedListenableFuture future = adOwner.loader.load(bundle);

        AdResultCallback callback = new AdResultCallback(adOwner, forceRetry);
        DirectExecutor dispatcher = ExecutorHolder.DIRECT;
        future.addListener(new ImageCompressor(0, future, callback), dispatcher);

        synchronized (LOCK) {
            // Incremented only after the listener is attached; this class never decrements it.
            pendingCount++;
        }
    }

    @Override
    public final void onAdRefresh() {
        requestAd(true);
    }
}
