/*
 * Adds analytics and a banner ad to the file explorer screen: Analytics hears of each resume and
 * pause, and on each resume users who are not VIP get a banner in adContainer.
 */
package com.garrolix.libs.android.plugins.activity;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

import unnamed.AdManager;
import unnamed.BaseApplication;
import unnamed.LoginManager;
import unnamed.Analytics;

public class AdFileExplorerActivity extends FileExplorerActivity {

   @Override
   public void onResume() {
      super.onResume();

      Analytics.getInstance().onResume(this);

      // Show the banner unless the app is ad-free
      if (!LoginManager.isVip((BaseApplication) getApplication())) {
         AdManager.getInstance().showBanner(this, adContainer, null);
      }
   }

   @Override
   public void onPause() {

      // Analytics is notified before the superclass pause, the reverse of the resume order.
      Analytics.getInstance().onPause(this);

      super.onPause();
   }
}
