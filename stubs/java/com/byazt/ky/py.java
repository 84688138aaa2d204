// Stand-in for an obfuscated third-party ads/analytics SDK (com.byazt), not served by any
// registry: it records nothing and does nothing.
package com.byazt.ky;

/** A listener type of the SDK; it has no methods the app uses. */
public interface py {
}
