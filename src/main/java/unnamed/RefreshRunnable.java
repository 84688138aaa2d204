package unnamed;

import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;

/**
 * Refreshes the account centre's banner ad (kind 1) once the screen has settled.
 */
public final class RefreshRunnable implements Runnable {
    public final UnifyAccountCenterActivity activity;
    public final int kind;

    public RefreshRunnable(UnifyAccountCenterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showBanner(activity.adContainer);
        }
    }
}
