package unnamed;

import android.content.DialogInterface;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Declining all-files access leaves the file explorer empty and stops its refresh indicator.
 */
public final class PermissionCancelListener implements DialogInterface.OnClickListener {

    public final FileExplorerActivity activity;

    public PermissionCancelListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
