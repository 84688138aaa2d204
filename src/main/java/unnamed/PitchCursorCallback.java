package unnamed;

import com.garrolix.aextrator.activity.AEPitchActivity;

import java.io.File;

/**
 * Callbacks of the pitch screen: a cursor moved on the waveform seeks the player, and a file
 * decoded from a rare format is probed again in place of the original.
 */
public final class PitchCursorCallback implements OnCursorChangeCallback, ItemListener {
    public final AEPitchActivity activity;

    public PitchCursorCallback(AEPitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCursorChanged(float position) {
        activity.player.seek(position * activity.durationSeconds);
    }

    @Override
    public void onResult(Object file, boolean ok) {
        if (ok && file instanceof File) {
            activity.filePath = ((File) file).getAbsolutePath();
            activity.audioTask.probe(activity.filePath);
        }
    }
}
