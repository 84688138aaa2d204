/*
 * Decides whether an ad URL qualifies for signals and appends single query parameters. In the code
 * shown, addClickSignals returns the URI it gets and createSignals returns null, so neither adds
 * anything yet.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * Adds signals to impression and click URLs of ads. Only URLs on the allowed hosts and paths get
 * them.
 */
public final class ImpressionSignals {
    /** Adds click signals. */
    public static final class ClickHelper {
        public SignalSource signalSource;

        /**
         * Returns its argument unchanged; context, view and activity are not consulted.
         */
        public Uri addClickSignals(Uri uri, Context context, View view, Object activity) throws GmsCoreSignals {
            return uri;
        }
    }

    public final Context context;
    public final ClickHelper clickHelper = new ClickHelper();
    public final List allowedHosts;
    public final List allowedPaths;
    public ClickInterceptor clickInterceptor;

    public ImpressionSignals(Context context, List allowedHosts, List allowedPaths) {
        this.context = context;
        this.allowedHosts = allowedHosts;
        this.allowedPaths = allowedPaths;
    }

    public static boolean isGoogleUrl(Uri uri, List hosts, List paths) {
        String host = uri.getHost();
        String path = uri.getPath();
        // A URI with no host or path, such as an opaque mailto: URI, is rejected before any
        // matching.
        if (host == null || path == null) {
            return false;
        }
        boolean hostOk = false;
        for (Object allowed : hosts) {
            // This is a suffix match: the allowed entry "example.com" accepts the host
            // "ads.example.com". An empty host list rejects every URI.
            if (host.endsWith(String.valueOf(allowed))) {
                hostOk = true;
                break;
            }
        }
        if (!hostOk) {
            return false;
        }
        for (Object allowed : paths) {
            // This is a substring match anywhere in the path. An empty path list rejects every
            // URI.
            if (path.contains(String.valueOf(allowed))) {
                return true;
            }
        }
        return false;
    }

    public static Uri withQueryParam(Uri uri, String name, String value) {
        // The builder encodes the value and keeps any existing parameters, even one with the same
        // name.
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }

    public Object createSignals(Context context, String query, String format, String adUnitId, String requestJson, Bundle extras) {
        return null;
    }
}
