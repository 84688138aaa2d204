// Stand-in for Pangle / CSJ ads SDK (com.bytedance.sdk.openadsdk), not served by any registry:
// every ad load reports "no fill" (onError / onSplashLoadFail) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded reward video ad; none is ever loaded here, so no reward is ever granted. */
public interface TTRewardVideoAd {
    void showRewardVideoAd(Activity activity);
}
