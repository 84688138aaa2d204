package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEVolumeActivity;

/**
 * Button of the volume screen's "export failed" alert (index 0): only closes the alert.
 */
public final class VolumeAlertListener implements DialogInterface.OnClickListener {
    public final AEVolumeActivity activity;
    public final int index;

    public VolumeAlertListener(AEVolumeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
