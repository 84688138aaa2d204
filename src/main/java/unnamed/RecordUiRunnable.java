package unnamed;

import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Steps of the history screen: 0 shows the banner, 3 reloads the list from the first page after
 * the history was cleared.
 */
public final class RecordUiRunnable implements Runnable {
    public final AERecordActivity activity;
    public final int index;

    public RecordUiRunnable(AERecordActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AERecordActivity activity = this.activity;
        if (index == 0) {
            activity.showBanner(activity.adContainer);
            return;
        }
        activity.items.clear();
        activity.adapter.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.lastId = Integer.MAX_VALUE;
        activity.showProgressDialog();
        TaskExecutor.execute(new TaskRunner(24, activity.loader, activity.lastId));
    }
}
