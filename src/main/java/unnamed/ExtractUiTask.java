package unnamed;

import android.content.Intent;

import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AETasksActivity;

/**
 * UI steps of the extract screen. Action 0 shows the banner, 1 (next button) starts the export
 * checks, and 2 runs after the jobs were queued and opens the task list in place of this screen.
 */
public final class ExtractUiTask implements Runnable {
    public final AEExtractActivity activity;
    public final int action;

    public ExtractUiTask(AEExtractActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.showBanner(activity.adContainer);
                return;
            case 1:
                activity.startExtract();
                return;
            case 2:
                activity.startActivity(new Intent(activity, AETasksActivity.class));
                activity.finish();
                return;
            default:
                return;
        }
    }
}
