package unnamed;

import android.content.DialogInterface;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Opens the all-files access settings for the file explorer; listing resumes on pull to refresh.
 */
public final class PermissionGrantListener implements DialogInterface.OnClickListener {

    public final FileExplorerActivity activity;

    public PermissionGrantListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpenSettingsAction.open(activity);
    }
}
