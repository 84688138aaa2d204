/*
 * Plays one local media file for the material screen and shows ads to users who are not VIP.
 * startPlayer launches it, onResume loads a banner and schedules the first delayed check, and
 * showAdIfNeeded repeats that check.
 */
package com.garrolix.libs.android.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garrolix.libs.android.common.activity.MediaPlayerActivity;

import java.io.File;

import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseApplication;
import unnamed.LoginManager;
import unnamed.TaskRunnable;

public class AdMediaPlayerActivity extends MediaPlayerActivity {

    /**
     * Keeps the 15-second post to once per instance, although onResume runs many times.
     */
    private boolean adCheckScheduled = false;

    public static void startPlayer(Activity context, String str, String str2) {
        String[] uris = new String[1];
        // The file path becomes a file URI string inside a one-element PLAY_URIS array, and the
        // title goes in TITLE.
        uris[0] = Uri.fromFile(new File(str2)).toString();
        Intent intent = new Intent(context, AdMediaPlayerActivity.class);
        intent.putExtra("TITLE", str);
        intent.putExtra("PLAY_URIS", uris);
        context.startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onDestroy();
        BaseApplication app = (BaseApplication) getApplication();
        // Non-VIP users get a banner on every resume, and task 9 runs 15 seconds after the first.
        if (!LoginManager.isVip(app)) {
            AdManager.getInstance().loadBannerAd(adContainer, this);
            if (!adCheckScheduled) {
                adCheckScheduled = true;
                adContainer.postDelayed(new TaskRunnable(9, this), 15000L);
            }
        }
    }

    @Override
    public final void onPause() {
        AnalyticsTracker.getInstance().onPause();
        super.onPause();
    }

    /**
     * Does nothing once the activity is finished or the user is VIP; otherwise it shows an
     * interstitial and posts task 9 again 60 seconds later.
     */
    public static void showAdIfNeeded(AdMediaPlayerActivity activity) {
        boolean isFinished = activity.isFinished;
        if (!isFinished) {
            BaseApplication app = (BaseApplication) activity.getApplication();
            if (!LoginManager.isVip(app)) {
                AdManager.getInstance().showInterstitialAd(activity, false);
                activity.adContainer.postDelayed(new TaskRunnable(9, activity), 60000L);
            }
        }
    }
}
