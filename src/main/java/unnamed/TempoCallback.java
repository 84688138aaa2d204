package unnamed;

import com.garrolix.aextrator.activity.AETempoActivity;

import java.io.File;

/**
 * Callbacks of the tempo screen: a cursor moved on the waveform seeks the player, and a file
 * decoded from a rare format is probed again in place of the original.
 */
public final class TempoCallback implements OnCursorChangeCallback, ItemListener {
    public final AETempoActivity activity;

    public TempoCallback(AETempoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCursorChanged(float position) {
        activity.player.seek(position * activity.mediaDuration);
    }

    @Override
    public void onResult(Object file, boolean ok) {
        if (ok && file instanceof File) {
            activity.inputPath = ((File) file).getAbsolutePath();
            activity.tempoProcessor.probe(activity.inputPath);
        }
    }
}
