/*
 * Handles the Mobile Ads SDK start-up callback. It logs an init-complete event, and then asks the
 * AdmobAd to load its app-open ad only when the held context is an Activity.
 */
package unnamed;

import android.content.Context;

import com.garrolix.libs.android.plugins.ad.AdmobAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ads SDK finished starting; logs it and preloads the app-open ad.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    public final AdmobAd ad;
    public final Context context;

    public InitializationListener(AdmobAd ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdmobAd.logEvent(context, "init-complete");
        // With an application or service context, no app-open ad is loaded here. The status
        // argument is never examined.
        if (context instanceof android.app.Activity) {
            ad.loadAppOpenAd((android.app.Activity) context);
        }
    }
}
