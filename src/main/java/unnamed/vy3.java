package unnamed;

import android.app.Activity;

/**
 * A loaded app-open ad (AppOpenAd); c is its remote, b shows it.
 */
public class vy3 extends SplashAd {
    public hz3 c = new hz3();

    public void b(Activity activity) {
        request.loadResult = c.callback == null ? null : c.callback.callback;
        show(activity);
    }
}
