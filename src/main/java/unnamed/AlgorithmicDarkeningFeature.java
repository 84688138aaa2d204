/*
 * Decides whether the algorithmic-darkening feature can be used, with one check for the platform
 * and one for WebView. The platform check needs SDK level 33 or later. The WebView check starts
 * from the base class's answer. On devices below SDK 29 it also requires the installed WebView
 * package's version name to yield a number of at least 105.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureBase {
    /**
     * The first match of this pattern in the WebView package's versionName is the text that gets
     * parsed and compared with 105.
     */
    public final Pattern versionPattern = Pattern.compile("");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isSupportedByPlatform() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isSupportedByWebView() {
        // A false answer from the base class is final. The extra version check can only turn a
        // true into false, and only below SDK 29.
        boolean supported = super.isSupportedByWebView();
        if (supported) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 29) {
                PackageInfo packageInfo;
                // The platform WebView lookup is used from SDK 26. Older devices go through the
                // helper, and any reflective failure leaves the package null, which makes the
                // answer false.
                if (sdk >= 26) {
                    packageInfo = WebView.getCurrentWebViewPackage();
                } else {
                    packageInfo = null;
                    try {
                        packageInfo = WebViewHelper.loadCurrentWebViewPackage();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        // package stays unknown
                    }
                }
                if (packageInfo == null) {
                    return false;
                }
                // If there is no match the result is false. Otherwise only the matched substring
                // is parsed, so a match of "106" gives 106 >= 105, which is true.
                Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
                return matcher.find() && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105;
            }
        }
        return supported;
    }
}
