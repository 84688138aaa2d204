package unnamed;

import com.garrolix.aextrator.activity.AEAudioSplitActivity;

import java.io.File;

/**
 * Waveform cursor and rare-format decode callback of the split screen. Moving the cursor seeks the
 * player; a decoded copy of the file (a File, on success) replaces the input and is loaded.
 */
public final class CursorCallback implements OnCursorChangeCallback, ItemListener {
    public final AEAudioSplitActivity activity;

    public CursorCallback(AEAudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCursorChanged(float position) {
        if (activity.player != null && activity.totalDuration > 0) {
            activity.player.seek(position * activity.totalDuration);
        }
    }

    @Override
    public final void onResult(Object result, boolean success) {
        if (success) {
            activity.filePath = ((File) result).getAbsolutePath();
            activity.taskManager.load(activity.filePath);
        }
    }
}
