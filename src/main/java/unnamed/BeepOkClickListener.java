package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioBeepingActivity;

/**
 * OK button of the beeping screen (action 1): starts the export of the marked ranges.
 */
public final class BeepOkClickListener implements View.OnClickListener {
    public final int action;
    public final FileActivityBase activity;

    public BeepOkClickListener(FileActivityBase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AEAudioBeepingActivity.startBeeping((AEAudioBeepingActivity) activity);
    }
}
