package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEVolumeActivity;


import java.io.File;

/**
 * Media work of the volume screen: probe, waveform and history. It also moves the player when the
 * waveform cursor is dragged, and probes a file decoded from a rare format in place of the
 * original.
 */
public final class TaskProcessor extends MediaLoader implements OnCursorChangeCallback, ItemListener {
    public final AEVolumeActivity volumeActivity;

    public TaskProcessor(AEApp app, AEVolumeActivity activity) {
        super(app, activity);
        this.volumeActivity = activity;
    }

    @Override
    public void onCursorChanged(float position) {
        volumeActivity.player.seek(position * volumeActivity.duration);
    }

    @Override
    public void onResult(Object file, boolean ok) {
        if (ok && file instanceof File) {
            volumeActivity.sourcePath = ((File) file).getAbsolutePath();
            loadAudio(volumeActivity.sourcePath);
        }
    }

    public void loadAudio(String path) {
        probe(path);
    }

    public void saveRecord(AudioClip clip) {
        addRecord(clip);
    }
}
