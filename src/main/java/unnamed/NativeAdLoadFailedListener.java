package unnamed;

import android.content.Context;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

/**
 * Ends a failed native ad load of the small-slot (kind 0) or template (kind 1) list, so a later
 * request may try again.
 */
public final class NativeAdLoadFailedListener extends AdLoadCallbackBase {
    public final AdmobAd ad;
    public final Context context;
    public final int kind;

    public NativeAdLoadFailedListener(AdmobAd ad, Context context, int kind) {
        this.ad = ad;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        if (kind == 0) {
            ad.nativeLoading = false;
        } else {
            ad.templateLoading = false;
        }
        AdmobAd.logEvent(context, "ntv-loading-failed");
    }
}
