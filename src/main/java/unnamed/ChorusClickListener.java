package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioChorusActivity;

/**
 * The OK button of the chorus screen: starts the chorus export.
 */
public final class ChorusClickListener implements View.OnClickListener {
    public final int action;
    public final AEAudioChorusActivity activity;

    public ChorusClickListener(AEAudioChorusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AEAudioChorusActivity.startChorus(activity);
    }
}
