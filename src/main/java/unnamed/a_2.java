package unnamed;

import com.garrolix.libs.android.plugins.activity.AdWelcomeActivity;

/**
 * Steps of the plugin welcome screen: 11 runs after the user accepted the agreement (remembered,
 * then the permission step), 22 builds the screen's views.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final AdWelcomeActivity activity;

    public a_2(int kind, AdWelcomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ConfigStore.getInstance(activity.getApp()).put(Boolean.TRUE, "APP_USER_AGREEMENT", true);
            activity.checkPermissionsThenInit();
            return;
        }
        activity.initView();
    }
}
