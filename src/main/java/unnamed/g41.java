package unnamed;

import android.content.Context;

/**
 * App-open ad loader (AppOpenAd.load). AdMob is not served in this build: every load reports "no
 * fill".
 */
public final class g41 {
    public static void a(Context context, String adUnitId, se request, AdLoadCallbackBase callback) {
        AdLoadCallbackBase.postNoFill(callback);
    }
}
