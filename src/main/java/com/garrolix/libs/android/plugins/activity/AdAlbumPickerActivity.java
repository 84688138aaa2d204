/*
 * Album picker that reports resume and pause to the analytics tracker and, on every resume, shows
 * a banner in adContainer for users who are not VIP.
 */
package com.garrolix.libs.android.plugins.activity;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseApplication;
import unnamed.LoginManager;

public class AdAlbumPickerActivity extends AlbumPickerActivity {

    @Override
    public final void onResume()
    {
        super.onResume();

        AnalyticsTracker.getInstance().onResume();

        // 未免费，可以显示广告
        if (!LoginManager.isVip((BaseApplication) getApplication()))
        {
            AdManager.getInstance().showBanner(adContainer, this);
        }
    }

    @Override
    public final void onPause()
    {
        // The analytics pause is recorded before the superclass pause, which mirrors onResume,
        // where it follows super.
        AnalyticsTracker.getInstance().onPause();
        super.onPause();
    }
}
