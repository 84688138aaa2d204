package unnamed;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

/**
 * Ends a native ad load that took too long (30 s), so a later request may start a new one. kind 0
 * is the small-slot list, 1 the template list.
 */
public final class TimeoutRunnable implements Runnable {
    public final AdmobAd ad;
    public final int kind;

    public TimeoutRunnable(AdmobAd ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ad.nativeLoading = false;
        } else {
            ad.templateLoading = false;
        }
    }
}
