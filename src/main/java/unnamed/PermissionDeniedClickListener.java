package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrolix.libs.android.common.imagepicker.activity.AbstractPickFileActivity;

/**
 * Button of a permission refusal dialog. Mode 17 opens the app's system settings page so the
 * permission can be granted there; mode 18 gives up and cancels the picker.
 */
public final class PermissionDeniedClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Activity activity;

    public PermissionDeniedClickListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 18) {
            ((AbstractPickFileActivity) activity).cancelPick();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
