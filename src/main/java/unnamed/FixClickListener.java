/*
 * Click handler for the repair screen that passes every click straight to the screen's static
 * start method, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioFixActivity;

/**
 * The OK button of the repair screen: starts the repair.
 */
public final class FixClickListener implements View.OnClickListener {
    public final AEAudioFixActivity activity;
    public final int action;

    public FixClickListener(AEAudioFixActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The repair itself runs in the screen's own start method.
        AEAudioFixActivity.startAudioFix(activity);
    }
}
