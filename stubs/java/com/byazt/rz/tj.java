// Stand-in for an obfuscated third-party ads/analytics SDK (com.byazt), not served by any
// registry: it records nothing and does nothing.
package com.byazt.rz;

/** Event reporting of the SDK. */
public final class tj {
    public static void n(String event) {
    }

    public static void n(String event, String message) {
    }
}
