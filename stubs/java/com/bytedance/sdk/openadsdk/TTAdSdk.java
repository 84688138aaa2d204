// Stand-in for Pangle / CSJ ads SDK (com.bytedance.sdk.openadsdk), not served by any registry:
// every ad load reports "no fill" (onError / onSplashLoadFail) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static boolean initialized;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
        initialized = true;
    }

    /** Starts the SDK; success is reported at once (it then serves no ads). */
    public static void start(Callback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isSdkReady() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
