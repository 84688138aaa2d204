package unnamed;

import com.garrolix.aextrator.activity.AEOnlineDetectActivity;

/**
 * UI steps of the online detection screen. kind 0: show the banner; 1: show the page (hide the
 * welcome image) and reset the count; 2: refresh the found-count text.
 */
public class OnlineDetectTask implements Runnable {
    public final AEOnlineDetectActivity activity;
    public final int kind;

    public OnlineDetectTask(AEOnlineDetectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.showBanner(activity.adContainer);
                break;
            case 1:
                if (activity.welcomeView != null) {
                    activity.welcomeView.setVisibility(android.view.View.GONE);
                }
                activity.webView.setVisibility(android.view.View.VISIBLE);
                AEOnlineDetectActivity.updateCountText(activity);
                break;
            default:
                AEOnlineDetectActivity.updateCountText(activity);
                break;
        }
    }
}
