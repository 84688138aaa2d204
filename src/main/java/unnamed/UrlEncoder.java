/*
 * Builds a query string from a Bundle's entries in the bundle's own key order, encoding each
 * value's String.valueOf form.
 */
package unnamed;

import android.os.Bundle;

import java.net.URLEncoder;

/**
 * Bundles as URL query strings.
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    /**
     * "key=value&..." with both parts URL-encoded; null values are left out.
     */
    public static String encode(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            // The separator goes before every pair but the first, so skipped null values leave no
            // stray ampersands; with a=1, b=null and c="x y", the result is a=1&c=x+y.
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 support is required of every Java platform, so this branch is not expected
                // to run.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
