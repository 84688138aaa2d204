/*
 * Load listener for a Pangle reward video: each outcome logs a tracking event and closes the
 * caller's progress dialog if one was given, and only a successful load shows the ad, while the
 * activity is still alive.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Shows the reward video once it has loaded; the progress dialog the caller opened is closed
 * either way.
 */
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final BytedanceAdPlugin plugin;
    public final ProgressDialogHelper dialogHelper;
    public final Activity activity;

    public RewardVideoLoadListener(BytedanceAdPlugin plugin, ProgressDialogHelper dialogHelper, Activity activity) {
        this.plugin = plugin;
        this.dialogHelper = dialogHelper;
        this.activity = activity;
    }

    public void onError(int code, String message) {
        BytedanceAdPlugin.trackEvent(activity, "rwd-no");
        // The helper is optional; a null one is skipped here and on load.
        if (dialogHelper != null) {
            dialogHelper.hideProgress();
        }
    }

    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        BytedanceAdPlugin.trackEvent(activity, "rwd-loaded");
        if (dialogHelper != null) {
            dialogHelper.hideProgress();
        }
        // A null ad or a finishing or destroyed activity means the video is dropped unshown.
        if (ad != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ad.showRewardVideoAd(activity);
        }
    }

    /**
     * The caching callbacks take no action, since the video is shown from the load callback.
     */
    public void onRewardVideoCached() {
    }

    public void onRewardVideoCached(TTRewardVideoAd ad) {
    }
}
