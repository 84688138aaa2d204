package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEPitchActivity;

/**
 * The pitch screen's OK button (index 1): starts the pitch export checks.
 */
public final class PitchOkClickListener implements View.OnClickListener {
    public final AEPitchActivity activity;
    public final int index;

    public PitchOkClickListener(AEPitchActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AEPitchActivity.startPitchProcess(activity);
    }
}
