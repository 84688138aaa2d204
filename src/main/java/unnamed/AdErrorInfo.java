/*
 * Holds an ad error's code, message and domain and turns them into a Bundle with the keys code,
 * message and domain; all three bundle methods give the same content.
 */
package unnamed;

import android.os.Bundle;

/**
 * An ad error: code, message and domain, with the bundle forms sent to remote callbacks.
 */
public class AdErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorInfo(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Builds a fresh Bundle on each call, so changing it leaves this object and other callers'
     * bundles alone.
     */
    public Bundle toParcel() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        bundle.putString("domain", domain);
        return bundle;
    }

    public Bundle toParcelable() {
        return toParcel();
    }

    public Bundle toResponse() {
        return toParcel();
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
