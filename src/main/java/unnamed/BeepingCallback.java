package unnamed;

import com.garrolix.aextrator.activity.AEBeepingActivity;

import java.io.File;

/**
 * Callbacks of the beeping screen: a cursor moved on the waveform seeks the player, and a file
 * decoded from a rare format is probed again in place of the original.
 */
public final class BeepingCallback implements OnCursorChangeCallback, ItemListener {
    public final AEBeepingActivity activity;

    public BeepingCallback(AEBeepingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCursorChanged(float position) {
        activity.player.seek(position * activity.duration);
    }

    @Override
    public void onResult(Object file, boolean ok) {
        if (ok && file instanceof File) {
            activity.filePath = ((File) file).getAbsolutePath();
            activity.helper.probe(activity.filePath);
        }
    }
}
