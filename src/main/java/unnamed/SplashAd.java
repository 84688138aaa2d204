package unnamed;

import android.app.Activity;

/**
 * A loaded splash (app-open) ad. None loads in this build, so show only reports that the ad could
 * not be shown.
 */
public class SplashAd extends AdShowTask {
    @Override
    public void show(Activity activity) {
        if (request.loadResult != null) {
            request.loadResult.onAdFailedToShowFullScreenContent(AdLoadError.noFill());
        }
    }
}
