package unnamed;

import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;

/**
 * UI steps of the MP3-to-SILK screen. Action 2 runs after files were imported and shows the file
 * list again.
 */
public final class FinishUiTask implements Runnable {
    public final AEMp3ToSlkActivity activity;
    public final int action;

    public FinishUiTask(AEMp3ToSlkActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                // Copied first, in case the adapter already shares the screen's list.
                java.util.ArrayList rows = new java.util.ArrayList(activity.audioFiles);
                activity.adapter.items.clear();
                activity.adapter.items.addAll(rows);
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
