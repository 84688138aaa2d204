/*
 * Builds a one-time set of app signals as a JSON object: version code and name, package name, the
 * experiment IDs present both in the flag list and in the allowed list, and the provider's version
 * string. It then replaces every value with its Base64 text. initialize runs its body at most once
 * per instance. When it gets a WebView and the feature flag and document-start-script support
 * allow it, it formats the signals into a script and registers that script for all origins.
 * getSignals triggers initialize with no WebView, so a later initialize call with a WebView finds
 * the flag already set and injects nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSignalGenerator {
    public final ApplicationInfo appInfo;
    public final ArrayList allowedIds;
    public final AdVersion signalProvider;
    /**
     * Set at the start of the first initialize call, before any work is done, so a run that fails
     * is never retried.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Shared result object; after the first initialize, its values are replaced by their Base64
     * text.
     */
    public final JSONObject signals = new JSONObject();
    public final Context context;

    public AppSignalGenerator(Context context, ArrayList allowedIds, AdVersion signalProvider) {
        this.context = context;
        this.appInfo = context.getApplicationInfo();
        this.allowedIds = allowedIds;
        this.signalProvider = signalProvider;
    }

    /**
     * Synchronized like getSignals, so the two never interleave; getAndSet guarantees the body
     * runs at most once.
     */
    public final synchronized void initialize(WebView webView) {
        PackageInfo packageInfo;
        if (!this.initialized.getAndSet(true)) {
            ApplicationInfo applicationInfo = this.appInfo;
            if (applicationInfo != null) {
                try {
                    // Flags 0 asks for no extra package details; a missing package leaves
                    // packageInfo null and the two version keys unset.
                    packageInfo = PackageInfoHelper.forContext(this.context).getPackageInfo(0, applicationInfo.packageName);
                } catch (PackageManager.NameNotFoundException unused) {
                    packageInfo = null;
                }
            } else {
                packageInfo = null;
            }
            JSONObject signals = this.signals;
            try {
                if (packageInfo != null) {
                    signals.put("vc", packageInfo.versionCode);
                    signals.put("vnm", packageInfo.versionName);
                }
                if (applicationInfo != null) {
                    signals.put("pn", applicationInfo.packageName);
                }
                ArrayList ids = this.allowedIds;
                ArrayList matchedIds = new ArrayList();
                FlagKey experimentIdsKey = FlagKeys.experimentIds;
                // Limit -1 keeps empty trailing entries, so "a,,b," splits into four items; only
                // items also in allowedIds are kept, in flag order, duplicates included.
                for (String id : ((String) AppSettings.instance.flags.get(experimentIdsKey)).split(",", -1)) {
                    if (ids.contains(id)) {
                        matchedIds.add(id);
                    }
                }
                signals.put("eid", matchedIds);
                signals.put("js", this.signalProvider.versionString);
                // Every value is stored Base64-encoded.
                Iterator<String> keys = signals.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = signals.get(key);
                    if (value != null) {
                        // Flag 2 is Base64.NO_WRAP, so each encoded value is a single line; each
                        // value is encoded from its toString text.
                        signals.put(key, Base64.encodeToString(value.toString().getBytes(), 2));
                    }
                }
            } catch (JSONException e) {
                // A JSON failure is logged and skips the remaining puts and encoding, but the
                // script injection below still runs.
                Globals.instance.exceptionLogger.log("PawAppSignalGenerator.initialize", e);
            }

            if ((Boolean) FeatureFlag.injectSignals.get() && ErrorReporter.isFeatureSupported("DOCUMENT_START_SCRIPT") && webView != null) {
                Locale locale = Locale.getDefault();
                FlagKey formatKey = FlagKeys.signalScriptFormat;
                // The flag value is a format pattern whose one argument is the signals object;
                // getSignals returns it immediately because the flag is already set and the lock
                // is reentrant.
                String script = String.format(locale, (String) AppSettings.instance.flags.get(formatKey), getSignals());
                int listMarker = ListFactory.marker;
                // The single origin rule "*" applies the script to every origin.
                StringList originList = new StringListImpl("*");
                int helperMarker = WebViewHelper.marker;
                if (!FeatureSupport.documentStartScript.isSupported()) {
                    throw FeatureSupport.unsupported();
                }
                Class<ScriptHandlerBoundaryInterface> scriptHandlerClass = ScriptHandlerBoundaryInterface.class;
                MultiHandler provider = WebViewHelper.getProvider(webView);
                String[] origins = (String[]) originList.toArray(new String[0]);
                // Registers the script through the WebView provider's boundary interface so it
                // runs at the start of each document load.
                ScriptHandlerBoundaryInterface scriptHandler = (ScriptHandlerBoundaryInterface) PathUtil.castTo(scriptHandlerClass, ((WebViewProviderBoundaryInterface) provider.target).addDocumentStartJavaScript(script, origins));
            }
        }
    }

    /**
     * Returns the same mutable object on every call, so callers see the encoded values.
     */
    public final synchronized JSONObject getSignals() {
        if (!this.initialized.get()) {
            initialize(null);
        }
        return this.signals;
    }
}
