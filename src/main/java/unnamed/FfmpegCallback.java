/*
 * Turns each engine progress report into a percentage in the host screen's progress dialog; begin
 * and end reports are ignored and no stop is ever requested.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.Locale;

/**
 * Progress of a vocal export (index 2) in the screen's progress dialog: seconds written over the
 * file's duration.
 */
public final class FfmpegCallback implements OnProcessingListener {
    public final int index;
    public final FileActivityBase activity;
    public final double duration;

    public FfmpegCallback(int index, AEAudioVocalActivity activity) {
        this.index = index;
        this.activity = activity;
        // Read once here, so a later change to the screen's duration is not seen.
        this.duration = activity.duration;
    }

    public FfmpegCallback(int index, AEVocalActivity activity) {
        this.index = index;
        this.activity = activity;
        this.duration = activity.duration;
    }

    @Override
    public void onProcessBegin(String cmd) {
    }

    @Override
    public void onProcessUpdated(String cmd, double seconds) {
        // Example: 50 s of a 200 s file gives 25.00%; durations under 1 count as 1, and the
        // percent is held between 0 and 100.
        double percent = Math.min(100, Math.max(0, seconds * 100 / (duration < 1 ? 1 : duration)));
        activity.showProgressDialog(activity.getString(R.string.ywc, String.format(Locale.ENGLISH, "%.2f%%", percent)));
    }

    @Override
    public void onProcessEnd(String cmd, boolean ok, String info) {
    }

    @Override
    public boolean wantToStop(String cmd) {
        return false;
    }
}
