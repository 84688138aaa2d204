package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioCropActivity;

/**
 * Alert button of the crop screen: the file could not be read, so the screen closes.
 */
public final class CropAlertListener implements DialogInterface.OnClickListener {
    public final AEAudioCropActivity activity;
    public final int kind;

    public CropAlertListener(AEAudioCropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
