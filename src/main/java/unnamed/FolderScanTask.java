/*
 * "Select all" adds the path of each file in the picker's open folder to the selection, skipping
 * paths already there. It then refreshes the file list on the UI thread, updates the finish title
 * and hides the progress dialog.
 */
package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;

import java.util.ArrayList;

/**
 * "Select all" of the file picker: every file of the open folder joins the selection.
 */
public final class FolderScanTask implements Runnable {

    public final PickSpecifyExtFileActivity activity;

    public FolderScanTask(PickSpecifyExtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentFolder != null) {
            // The loop runs over a copy, so changes to the folder's list during the loop cannot
            // break it.
            for (MediaFile file : new ArrayList<>(activity.currentFolder.files)) {
                // The contains check keeps each path in the selection only once.
                if (!activity.selectedPaths.contains(file.path)) {
                    activity.selectedPaths.add(file.path);
                }
            }
        }
        activity.runOnSafeUiThread(() -> activity.fileAdapter.notifyDataSetChanged());
        activity.updateFinishTitle();
        activity.hideProgressDialog();
    }
}
