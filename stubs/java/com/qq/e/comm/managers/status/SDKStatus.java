// Stand-in for Tencent GDT / Youlianghui ads SDK (com.qq.e), not served by any registry: every ad
// load reports "no fill" (onNoAD / onError) on the main thread; nothing is ever shown.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "0.0.0-standin";
    }
}
