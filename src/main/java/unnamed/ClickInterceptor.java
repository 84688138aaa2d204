package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * Rewrites a click URL with the click signals.
 */
public interface ClickInterceptor {
    Uri interceptClick(Uri uri, Context context, View view, Object activity) throws GmsCoreSignals;
}
