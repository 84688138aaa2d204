package unnamed;

import android.content.Context;

/**
 * Builder of a native ad loader (AdLoader.Builder): b sets where loaded ads go, c where failures
 * go, a builds the loader.
 */
public final class yd {
    public final Context context;
    public final String adUnitId;
    public NativeAdLoadedListener loadedListener;
    public NativeAdLoadFailedListener failedListener;

    public yd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public yd b(NativeAdLoadedListener listener) {
        this.loadedListener = listener;
        return this;
    }

    public yd c(NativeAdLoadFailedListener listener) {
        this.failedListener = listener;
        return this;
    }

    public zd a() {
        return new zd(this);
    }
}
