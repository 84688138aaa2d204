package unnamed;

import android.content.Context;

/**
 * Splash ad loader. AdMob is not served in this build: every load reports "no fill".
 */
public final class yp3 {
    public static void a(Context context, String adUnitId, se request, AdLoadCallbackBase callback) {
        AdLoadCallbackBase.postNoFill(callback);
    }
}
