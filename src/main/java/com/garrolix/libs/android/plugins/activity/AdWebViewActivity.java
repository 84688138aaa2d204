/*
 * Opens a web page by URL and title, and on each resume loads a banner unless the user is VIP.
 */
package com.garrolix.libs.android.plugins.activity;

import android.content.Context;
import android.content.Intent;

import com.garrolix.libs.android.common.activity.WebViewActivity;

import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseApplication;
import unnamed.LoginManager;

public class AdWebViewActivity extends WebViewActivity {

    /**
     * The URL goes in KEY_URL and the title in KEY_TITLE.
     */
    public static void start(Context context, String str, String str2) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("KEY_URL", str);
        intent.putExtra("KEY_TITLE", str2);
        context.startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onDestroy();
        BaseApplication app = (BaseApplication) getApplication();
        // The early return for VIP users comes after the analytics call, so that call runs for
        // every user.
        if (LoginManager.isVip(app)) {
            return;
        }
        AdManager.getInstance().loadBannerAd(adContainer, this);
    }

    @Override
    public final void onPause() {
        // Analytics pauses before super.onPause runs.
        AnalyticsTracker.getInstance().onPause();
        super.onPause();
    }
}
