package unnamed;

import android.content.Context;

/**
 * Rewarded ad loader (RewardedAd.load). AdMob is not served in this build: every load reports "no
 * fill", so no reward is ever granted.
 */
public final class b54 {
    public static void a(Context context, String adUnitId, se request, AdLoadCallbackBase callback) {
        AdLoadCallbackBase.postNoFill(callback);
    }
}
