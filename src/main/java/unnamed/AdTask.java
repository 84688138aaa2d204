/*
 * Runnable that puts one ad kind into a container through the AdManager singleton: 0 is a banner,
 * 1 an area ad, 2 a flow ad, and any other value a carousel. AdManager hides the container when
 * that slot has no plugin.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Puts an ad into a container on the UI thread: 0 banner, 1 area ad, 2 flow ad, 3 carousel.
 */
public final class AdTask implements Runnable {
    public final BaseActivity activity;
    public final ViewGroup container;
    public final int kind;

    public AdTask(BaseActivity activity, ViewGroup container, int kind) {
        this.activity = activity;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdManager manager = AdManager.getInstance();
        switch (kind) {
            case 0:
                manager.showBanner(activity, container);
                return;
            case 1:
                manager.showAreaAd(activity, container);
                return;
            case 2:
                manager.showFlowAd(activity, container);
                return;
            // Any other kind, including a negative one, shows a carousel.
            default:
                manager.showCarouselAd(activity, container);
        }
    }
}
