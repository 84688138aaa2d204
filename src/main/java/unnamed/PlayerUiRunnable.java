package unnamed;

import com.garrolix.media.activity.XgmPlayerActivity;

/**
 * XgmPlayerActivity UI steps: 0 shows the banner ad, 1 and 2 redraw the controls after a seek or a
 * new duration.
 */
public final class PlayerUiRunnable implements Runnable {
    public final XgmPlayerActivity activity;
    public final int kind;

    public PlayerUiRunnable(XgmPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.showBanner(activity.adContainer);
        } else {
            activity.refreshControls();
        }
    }
}
