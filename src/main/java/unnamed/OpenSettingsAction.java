/*
 * Opens the all-files access settings, either from a dialog button or through the static open
 * method.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen that grants this app access to all files.
 */
public final class OpenSettingsAction implements DialogInterface.OnClickListener {

    public final Activity activity;

    public OpenSettingsAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        open(activity);
    }

    public static void open(Activity activity) {
        try {
            // The per-app screen is tried first with a package: URI; if starting it throws, the
            // general all-files access list opens instead.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception e) {
            // This second start is not wrapped in a try, so an exception from it reaches the
            // caller.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }
}
