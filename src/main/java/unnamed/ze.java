package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view (AdView). AdMob is not served in this build: loading reports "no fill" to the
 * listener and the view stays empty.
 */
public final class ze extends FrameLayout {
    public ue adSize;
    public String adUnitId;
    public AdLoadCallbackBase adListener;

    public ze(Context context) {
        super(context);
    }

    public void setAdSize(ue adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdLoadCallbackBase adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void b(se request) {
        if (adListener != null) {
            AdLoadCallbackBase.postNoFill(adListener);
        }
    }

    /** Releases the view. */
    public void a() {
        removeAllViews();
        adListener = null;
    }
}
