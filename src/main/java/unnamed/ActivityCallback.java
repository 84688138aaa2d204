package unnamed;

import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AETemplateActivity;

import java.io.File;

/**
 * Callbacks of the fade screen: a cursor moved on the waveform seeks the player, and a file decoded
 * from a rare format is probed again in place of the original. The template screen keeps one
 * (index 0) that reports nothing.
 */
public final class ActivityCallback implements OnCursorChangeCallback, ItemListener {
    public final Object activity;
    public final int index;

    public ActivityCallback(AEFadeActivity activity) {
        this.activity = activity;
        this.index = -1;
    }

    public ActivityCallback(int index, AETemplateActivity activity) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCursorChanged(float position) {
        if (activity instanceof AEFadeActivity) {
            AEFadeActivity fade = (AEFadeActivity) activity;
            fade.player.seek(position * fade.duration);
        }
    }

    @Override
    public void onResult(Object file, boolean ok) {
        if (activity instanceof AEFadeActivity && ok && file instanceof File) {
            AEFadeActivity fade = (AEFadeActivity) activity;
            fade.filePath = ((File) file).getAbsolutePath();
            fade.presenter.probe(fade.filePath);
        }
    }
}
