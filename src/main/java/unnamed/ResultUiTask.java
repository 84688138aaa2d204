package unnamed;

import com.garrolix.aextrator.activity.AEAudioBGMActivity;

/**
 * UI steps of the background-music screen. Action 2 runs after a picked file was loaded into its
 * slot and refreshes the slot labels.
 */
public final class ResultUiTask implements Runnable {
    public final AEAudioBGMActivity activity;
    public final int action;

    public ResultUiTask(AEAudioBGMActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                activity.refreshLabels();
                return;
            default:
                return;
        }
    }
}
