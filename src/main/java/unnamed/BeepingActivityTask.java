package unnamed;

import com.garrolix.aextrator.activity.AEAudioBeepingActivity;

/**
 * UI step of the beeping screen (kind 5, after the beep switched): redraws the segment list so it
 * shows whether playback is inside a beep range.
 */
public final class BeepingActivityTask implements Runnable {
    public final AEAudioBeepingActivity activity;
    public final int kind;

    public BeepingActivityTask(AEAudioBeepingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.beepAdapter != null) {
            activity.beepAdapter.notifyDataSetChanged();
        }
    }
}
