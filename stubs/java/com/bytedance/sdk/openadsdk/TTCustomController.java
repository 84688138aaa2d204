// Stand-in for Pangle / CSJ ads SDK (com.bytedance.sdk.openadsdk), not served by any registry:
// every ad load reports "no fill" (onError / onSplashLoadFail) on the main thread.
package com.bytedance.sdk.openadsdk;

/** Privacy switches an app gives the SDK; the defaults allow nothing sensitive. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }
}
