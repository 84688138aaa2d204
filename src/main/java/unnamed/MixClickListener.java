package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioMixActivity;

/**
 * Buttons of the mix screen: 1 (next) starts the mix, 2 (preview) plays the mix without saving
 * it.
 */
public final class MixClickListener implements View.OnClickListener {
    public final int action;
    public final AEAudioMixActivity activity;

    public MixClickListener(AEAudioMixActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (action == 1) {
            activity.startMix();
        } else {
            new AudioMixTask(activity, 5).run();
        }
    }
}
