package unnamed;

import android.content.Context;

/**
 * Loads one ad request. No ad network is served in this app, so every load reports no fill.
 */
public final class AdLoader {
    /** Ad error code of a request that got no ad. */
    public static final int NO_FILL = 3;

    public final int kind;
    public final Context context;
    public final Object request;

    public AdLoader(int kind, Context context, Object request) {
        this.kind = kind;
        this.context = context;
        this.request = request;
    }

    public void load(LoadCallback callback) {
        if (callback != null) {
            callback.onLoadFailed(NO_FILL, "No ad to show.");
        }
    }
}
