// Stand-in for Pangle / CSJ ads SDK (com.bytedance.sdk.openadsdk), not served by any registry:
// every ad load reports "no fill" (onError / onSplashLoadFail) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** A loaded splash ad; none is ever loaded here. */
public interface CSJSplashAd {
    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
