package unnamed;

import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

/**
 * Steps of the remote-tasks screen: 0 shows an interstitial ad, 1 the banner, 2 starts the pull
 * indicator, 3 stops it, 4 empties the list before a fresh first page.
 */
public final class RefreshAction2 implements Runnable {
    public final AERecordsRemoteActivity activity;
    public final int index;

    public RefreshAction2(AERecordsRemoteActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AERecordsRemoteActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.showInterstitial();
                break;
            case 1:
                activity.showBanner(activity.adContainer);
                break;
            case 2:
                activity.refreshLayout.setRefreshing(true);
                break;
            case 3:
                activity.refreshLayout.setRefreshing(false);
                break;
            default:
                activity.adapter.items.clear();
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
