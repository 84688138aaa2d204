package unnamed;

import android.view.ViewGroup;

/**
 * The ad containers of a screen and the screen that fills them.
 */
public final class AdBinding {
    public final AdHost host;
    public final ViewGroup bannerContainer;
    public final ViewGroup areaContainer;

    public AdBinding(AdHost host, ViewGroup bannerContainer, ViewGroup areaContainer) {
        this.host = host;
        this.bannerContainer = bannerContainer;
        this.areaContainer = areaContainer;
    }
}
