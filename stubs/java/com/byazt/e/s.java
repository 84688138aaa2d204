// Stand-in for an obfuscated third-party ads/analytics SDK (com.byazt), not served by any
// registry: it records nothing and does nothing.
package com.byazt.e;

import android.app.Activity;

/** Screen hooks of the SDK. */
public final class s {
    public static void n(Activity activity) {
    }
}
