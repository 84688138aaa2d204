package unnamed;

import com.garrolix.aextrator.activity.AENoiseActivity;

import java.io.File;

/**
 * Callbacks of the noise screen: a cursor moved on the waveform seeks the player, and a file
 * decoded from a rare format is probed again in place of the original.
 */
public final class AudioCallbackAdapter implements OnCursorChangeCallback, ItemListener {
    public final AENoiseActivity activity;

    public AudioCallbackAdapter(AENoiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCursorChanged(float position) {
        activity.player.seek(position * activity.durationSeconds);
    }

    @Override
    public void onResult(Object file, boolean ok) {
        if (ok && file instanceof File) {
            activity.inputPath = ((File) file).getAbsolutePath();
            activity.audioLoader.load(activity.inputPath);
        }
    }
}
