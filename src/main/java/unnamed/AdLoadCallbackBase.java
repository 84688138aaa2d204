package unnamed;

/**
 * Told how a full-screen ad load ended (AdLoadCallback): the ad, or why none loaded.
 */
public abstract class AdLoadCallbackBase {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    /** Reports "no fill" to callback on the main thread, as every ad load does here. */
    public static void postNoFill(final AdLoadCallbackBase callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(AdLoadError.noFill()));
    }
}
