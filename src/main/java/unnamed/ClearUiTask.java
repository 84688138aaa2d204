package unnamed;

import com.garrolix.aextrator.activity.AEMd5ChangeActivity;

/**
 * UI steps of the MD5 screen. Action 2 runs after files were added and shows the file list
 * again.
 */
public final class ClearUiTask implements Runnable {
    public final AEMd5ChangeActivity activity;
    public final int action;

    public ClearUiTask(AEMd5ChangeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                // Copied first, in case the adapter already shares the screen's list.
                java.util.ArrayList rows = new java.util.ArrayList(activity.items);
                activity.adapter.items.clear();
                activity.adapter.items.addAll(rows);
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
