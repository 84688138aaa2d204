// Stand-in for Tencent GDT / Youlianghui ads SDK (com.qq.e), not served by any registry: every ad
// load reports "no fill" (onNoAD / onError) on the main thread; nothing is ever shown.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

/** Posts the "no fill" answer of a load to the main thread. */
public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable report) {
        MAIN.post(report);
    }
}
