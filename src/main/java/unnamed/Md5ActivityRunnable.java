package unnamed;

import com.garrolix.aextrator.activity.AEMd5ChangeActivity;

/**
 * Steps of the MD5 screen: 0 ends a batch (list redrawn, button back, result alert when a file
 * was made), 1 shows the banner, 4 runs the batch.
 */
public final class Md5ActivityRunnable implements Runnable {
    public final AEMd5ChangeActivity activity;
    public final int index;

    public Md5ActivityRunnable(AEMd5ChangeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AEMd5ChangeActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                activity.nextButton.setEnabled(true);
                if (activity.doneCount > 0) {
                    activity.onGotoRecords(null);
                }
                break;
            case 1:
                activity.showBanner(activity.adContainer);
                break;
            default:
                AEMd5ChangeActivity.processItems(activity);
                break;
        }
    }
}
