package unnamed;

import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;

/**
 * Steps of the MP3-to-SLK screen: 0 shows the banner, 3 ends a run (list redrawn, button back,
 * result alert when a file was made).
 */
public final class UiStateRunnable implements Runnable {
    public final AEMp3ToSlkActivity activity;
    public final int index;

    public UiStateRunnable(AEMp3ToSlkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AEMp3ToSlkActivity activity = this.activity;
        if (index == 0) {
            activity.showBanner(activity.adContainer);
            return;
        }
        activity.adapter.notifyDataSetChanged();
        activity.nextButton.setEnabled(true);
        if (activity.successCount > 0) {
            activity.onGotoRecords(null);
        }
    }
}
