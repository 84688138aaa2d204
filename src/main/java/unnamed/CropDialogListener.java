package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AECropActivity;

/**
 * Button of the crop screen's error alerts: 0 (file cannot be read) and 7 (player cannot open
 * it) both close the screen.
 */
public final class CropDialogListener implements DialogInterface.OnClickListener {
    public final AECropActivity activity;
    public final int index;

    public CropDialogListener(AECropActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
