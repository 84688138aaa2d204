package unnamed;

import android.view.ViewGroup;

/**
 * A screen that can show a banner and an area ad in containers.
 */
public interface AdHost {
    void showBanner(ViewGroup container);

    void showAreaAd(ViewGroup container);
}
