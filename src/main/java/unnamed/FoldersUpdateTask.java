/*
 * Puts a freshly found folder list into the file picker's folder adapter and stops the refresh
 * spinner. It then switches to the first folder, and an empty list leaves the open folder as it
 * is.
 */
package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;

import java.util.List;

/**
 * Shows freshly found folders in the file picker and opens the first one.
 */
public final class FoldersUpdateTask implements Runnable {

    public final PickSpecifyExtFileActivity activity;
    public final List<MediaFolder> folders;

    public FoldersUpdateTask(PickSpecifyExtFileActivity activity, List<MediaFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        activity.folderAdapter.items = folders;
        activity.folderAdapter.notifyDataSetChanged();
        // The guard keeps an empty scan from calling get(0), which would throw.
        if (!folders.isEmpty()) {
            activity.switchFolder(folders.get(0));
        }
    }
}
