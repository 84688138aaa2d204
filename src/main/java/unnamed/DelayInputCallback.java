package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioMixActivity;

/**
 * Takes the delay (seconds before the track starts) entered for one mix track.
 */
public final class DelayInputCallback implements TextInputCallback {
    public final AEAudioMixActivity activity;
    public final Track track;
    public final int position;

    public DelayInputCallback(AEAudioMixActivity activity, Track track, int position) {
        this.activity = activity;
        this.track = track;
        this.position = position;
    }

    @Override
    public final void onTextInput(String text) {
        double delay;
        try {
            delay = Double.parseDouble(text.trim());
        } catch (Exception e) {
            delay = -1;
        }
        // A negative or unreadable delay is refused and the old value stays.
        if (delay < 0) {
            activity.toastError(activity.getString(R.string.scbxdyds, "0s"));
            return;
        }
        track.delay = delay;
        activity.templateAdapter.notifyDataSetChanged();
    }
}
