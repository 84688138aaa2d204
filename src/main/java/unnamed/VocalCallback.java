package unnamed;

import com.garrolix.aextrator.activity.AEVocalActivity;

import java.io.File;

/**
 * Callbacks of the vocal screen: a cursor moved on the waveform seeks the player, and a file
 * decoded from a rare format is probed again in place of the original.
 */
public final class VocalCallback implements OnCursorChangeCallback, ItemListener {
    public final AEVocalActivity activity;

    public VocalCallback(AEVocalActivity activity) {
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
            activity.runOnUiThread(new VocalTask(activity, 5));
        }
    }
}
