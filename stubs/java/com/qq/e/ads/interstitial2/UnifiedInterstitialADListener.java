// Stand-in for Tencent GDT / Youlianghui ads SDK (com.qq.e), not served by any registry: every ad
// load reports "no fill" (onNoAD / onError) on the main thread; nothing is ever shown.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
