package unnamed;

import com.garrolix.aextrator.activity.AESlkToMp3Activity;

/**
 * UI steps of the SILK-to-MP3 screen. Action 2 runs after files were added and shows the file
 * list again.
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
            case 2: {
                // Copied first, in case the adapter already shares the screen's list.
                java.util.ArrayList rows = new java.util.ArrayList(activity.items);
                activity.adapter.items.clear();
                activity.adapter.items.addAll(rows);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }
}
