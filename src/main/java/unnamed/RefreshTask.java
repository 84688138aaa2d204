package unnamed;

import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;

/**
 * Redraws the equalizer screen once the waveform has arrived: the wave and the total time.
 */
public final class RefreshTask implements Runnable {
    public final AEAudioEqualzierActivity activity;

    public RefreshTask(AEAudioEqualzierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.totalTimeView.setText(TextFormat.format(activity.durationSeconds));
        activity.waveView.invalidate();
    }
}
