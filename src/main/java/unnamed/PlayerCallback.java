package unnamed;

import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;

import java.io.File;

/**
 * Waveform cursor and rare-format decode callback of the equalizer screen. Moving the cursor seeks
 * the player; a decoded copy of the file (a File, on success) replaces the input and is loaded.
 */
public final class PlayerCallback implements OnCursorChangeCallback, ItemListener {
    public final AEAudioEqualzierActivity activity;

    public PlayerCallback(AEAudioEqualzierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCursorChanged(float position) {
        if (activity.player != null && activity.durationSeconds > 0) {
            activity.player.seek(position * activity.durationSeconds);
        }
    }

    @Override
    public final void onResult(Object result, boolean success) {
        if (success) {
            activity.filePath = ((File) result).getAbsolutePath();
            activity.fileLoader.load(activity.filePath);
        }
    }
}
