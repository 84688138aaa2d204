// Stand-in for Pangle / CSJ ads SDK (com.bytedance.sdk.openadsdk), not served by any registry:
// every ad load reports "no fill" (onError / onSplashLoadFail) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded full-screen video ad; none is ever loaded here. */
public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
