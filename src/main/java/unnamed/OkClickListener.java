package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AEVolumeActivity;

/**
 * The OK button of the tempo screen (0) and of the volume screen (1): starts the export, the
 * volume one (VolumeTask 6) behind the version and network check.
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object activity;
    public final int action;

    public OkClickListener(Object activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            AEAudioTempoActivity.startTempoChange((AEAudioTempoActivity) activity);
        } else {
            AEVolumeActivity volume = (AEVolumeActivity) activity;
            volume.runOnVersionSafeUiThread(new VolumeTask(volume, 6));
        }
    }
}
