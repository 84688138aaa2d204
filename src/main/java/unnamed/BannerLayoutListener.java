package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Waits for the layout pass that gives the banner container its new width, then loads the banner
 * once.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BytedanceAdPlugin plugin;
    public final ViewGroup container;
    public final Activity activity;
    public final int kind;

    public BannerLayoutListener(BytedanceAdPlugin plugin, ViewGroup container, Activity activity, int kind) {
        this.plugin = plugin;
        this.container = container;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        plugin.loadBanner(container, activity);
    }
}
