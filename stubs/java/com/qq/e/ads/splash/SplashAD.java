// Stand-in for Tencent GDT / Youlianghui ads SDK (com.qq.e), not served by any registry: every ad
// load reports "no fill" (onNoAD / onError) on the main thread; nothing is ever shown.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.NoFill;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void fetchAdOnly() {
        if (listener != null) {
            NoFill.post(() -> listener.onNoAD(AdError.noFill()));
        }
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
    }

    /** Nothing was fetched, so nothing is shown. */
    public void showAd(ViewGroup container) {
    }
}
