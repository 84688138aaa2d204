package unnamed;

import com.garrolix.aextrator.activity.AEAudioVolumeActivity;

import java.io.File;

/**
 * Callbacks of the volume screen: a saved dialog adds a new volume change to the list, and a file
 * decoded from a rare format is probed again in place of the original.
 */
public final class ProcessCallback implements VolumeCallback, ItemListener {
    public final AEAudioVolumeActivity activity;

    public ProcessCallback(AEAudioVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(int unit, int amount, double startTime, double endTime) {
        VolumeRow stats = new VolumeRow();
        stats.unit = unit;
        stats.amount = amount;
        stats.startTime = startTime;
        stats.endTime = endTime;
        activity.volumeItems.add(stats);
        activity.refreshList();
    }

    /** A decoded copy of the input: use it from now on. */
    public void onResult(Object file, boolean ok) {
        if (ok && file instanceof File) {
            activity.filePath = ((File) file).getAbsolutePath();
            activity.playerHelper.probe(activity.filePath);
        }
    }
}
