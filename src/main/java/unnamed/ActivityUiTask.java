package unnamed;

import com.garrolix.aextrator.activity.AESlkToMp3Activity;

/**
 * UI steps of the SILK-to-MP3 screen. Action 0 ends a conversion run, 1 shows the banner, and 2
 * runs after files were added and shows the file list again (the empty hint only without files).
 */
public final class ActivityUiTask implements Runnable {
    public final AESlkToMp3Activity activity;
    public final int action;

    public ActivityUiTask(AESlkToMp3Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // After a conversion run: the list shows the final states, the button works again
                // and, when a file was made, the user is offered the history.
                activity.adapter.notifyDataSetChanged();
                activity.nextButton.setEnabled(true);
                if (activity.successCount > 0) {
                    activity.onGotoRecords(null);
                }
                return;
            case 1:
                activity.showBanner(activity.adContainer);
                return;
            case 2: {
                // Copied first, in case the adapter already shares the screen's list.
                java.util.ArrayList rows = new java.util.ArrayList(activity.items);
                activity.adapter.items.clear();
                activity.adapter.items.addAll(rows);
                activity.adapter.notifyDataSetChanged();
                activity.emptyTipsView.setVisibility(rows.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
