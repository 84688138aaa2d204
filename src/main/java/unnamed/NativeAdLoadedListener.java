package unnamed;

import android.content.Context;

import com.garrolix.libs.android.plugins.ad.AdmobAd;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Puts each loaded native ad into a template view of the small-slot (kind 0) or template (kind 1)
 * list of the plugin.
 */
public final class NativeAdLoadedListener {
    public final AdmobAd ad;
    public final Context context;
    public final int kind;

    public NativeAdLoadedListener(AdmobAd ad, Context context, int kind) {
        this.ad = ad;
        this.context = context;
        this.kind = kind;
    }

    public void onNativeAdLoaded(Object nativeAd) {
        TemplateView view = new TemplateView(context);
        view.setNativeAd(nativeAd);
        if (kind == 0) {
            ad.nativeAds.add(view);
            ad.nativeLoading = false;
        } else {
            ad.templateAds.add(view);
            ad.templateLoading = false;
        }
        AdmobAd.logEvent(context, "ntv-loaded");
    }
}
