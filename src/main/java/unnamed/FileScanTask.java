package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;

import java.util.ArrayList;

/**
 * "Invert" of the file picker: files of the open folder that were selected are dropped and the
 * others are selected.
 */
public final class FileScanTask implements Runnable {

    public final PickSpecifyExtFileActivity activity;

    public FileScanTask(PickSpecifyExtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentFolder != null) {
            for (MediaFile file : new ArrayList<>(activity.currentFolder.files)) {
                if (activity.selectedPaths.contains(file.path)) {
                    activity.selectedPaths.remove(file.path);
                } else {
                    activity.selectedPaths.add(file.path);
                }
            }
        }
        activity.runOnSafeUiThread(() -> activity.fileAdapter.notifyDataSetChanged());
        activity.updateFinishTitle();
        activity.hideProgressDialog();
    }
}
