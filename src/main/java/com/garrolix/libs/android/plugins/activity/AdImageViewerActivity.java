/*
 * Image viewer that records analytics on resume and pause and shows a bottom banner for users who
 * are not VIP on each resume. For those users onCreate posts a delayed task after 15 s.
 * scheduleAdCheck shows an interstitial and posts the task again after 60 s while the activity is
 * not finished and the user is not VIP.
 */
package com.garrolix.libs.android.plugins.activity;

import android.os.Bundle;

import com.garrolix.libs.android.common.activity.ImageViewerActivity;

import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseApplication;
import unnamed.LoginManager;
import unnamed.TaskRunnable;

public class AdImageViewerActivity extends ImageViewerActivity {

    public static void scheduleAdCheck(AdImageViewerActivity adImageViewerActivity) {
        if (!adImageViewerActivity.isFinished)
        {
            if (!LoginManager.isVip((BaseApplication) adImageViewerActivity.getApplication()))
            {
                AdManager.getInstance().showInterstitial(adImageViewerActivity, false);
                adImageViewerActivity.bottomAdContainer.postDelayed(new TaskRunnable(7, adImageViewerActivity), 60000);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!LoginManager.isVip((BaseApplication) getApplication()))
        {
            // Posted from onCreate, so it runs once per activity instance with no guard flag,
            // unlike the resume-time scheduling in the file library.
            bottomAdContainer.postDelayed(new TaskRunnable(7, this), 15000);
        }
    }


    @Override
    public final void onResume()
    {
        super.onResume();

        AnalyticsTracker.getInstance().onResume();

        // 未免费，可以显示广告
        if (!LoginManager.isVip((BaseApplication) getApplication()))
        {
            AdManager.getInstance().showBanner(bottomAdContainer, this);
        }
    }

    @Override
    public final void onPause()
    {
        AnalyticsTracker.getInstance().onPause();
        super.onPause();
    }
}
