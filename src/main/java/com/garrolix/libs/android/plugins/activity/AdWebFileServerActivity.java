/*
 * Adds ads for users who are not VIP on top of the web file server screen, and analytics pause and
 * resume hooks for everyone.
 */
package com.garrolix.libs.android.plugins.activity;

import com.garrolix.libs.android.common.activity.WebFileServerActivity;

import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseApplication;
import unnamed.LoginManager;
import unnamed.TaskRunnable;

public class AdWebFileServerActivity extends WebFileServerActivity {

    /**
     * Keeps the first 15-second post of task 10 to once per instance.
     */
    private boolean adCheckScheduled = false;

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onDestroy();
        BaseApplication app = (BaseApplication) getApplication();
        // Non-VIP users get banner and area ads on every resume, and task 10 runs 15 seconds
        // after the first one.
        if (!LoginManager.isVip(app)) {
            AdManager.getInstance().loadBannerAd(adContainer, this);
            // Area ads appear only on this screen, in their own container.
            AdManager.getInstance().loadAreaAd(areaAdContainer, this);
            if (!adCheckScheduled) {
                adCheckScheduled = true;
                adContainer.postDelayed(new TaskRunnable(10, this), 15000L);
            }
        }
    }

    @Override
    public final void onPause() {
        // The analytics call runs before super, while the screen is still in the foreground.
        AnalyticsTracker.getInstance().onPause();
        super.onPause();
    }

    /**
     * Skipped once the activity is finished or the user is VIP; otherwise it shows an interstitial
     * and posts task 10 again after 60 seconds.
     */
    public static void showAdIfNeeded(AdWebFileServerActivity activity) {
        boolean isFinished = activity.isFinished;
        if (!isFinished) {
            BaseApplication app = (BaseApplication) activity.getApplication();
            if (!LoginManager.isVip(app)) {
                AdManager.getInstance().showInterstitialAd(activity, false);
                activity.adContainer.postDelayed(
                        new TaskRunnable(10, activity), 60000L
                );
            }
        }
    }
}
