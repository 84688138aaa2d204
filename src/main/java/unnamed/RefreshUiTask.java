package unnamed;

import com.garrolix.aextrator.activity.AEConcatActivity;

/**
 * UI steps of the concat screen. Action 8 runs after picked files were checked and redraws the
 * list.
 */
public final class RefreshUiTask implements Runnable {
    public final AEConcatActivity activity;
    public final int action;

    public RefreshUiTask(AEConcatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 8:
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
