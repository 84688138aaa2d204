/*
 * Walks the explorer's visible items once, toggling each file in the shared selection list, then
 * refreshes both adapters and the title so the screen matches the new selection.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Inverts the selection of the files listed in the file explorer; files beyond the selection
 * limit stay unselected.
 */
public final class ReverseClickListener implements View.OnClickListener {

    public final FileExplorerActivity activity;

    public ReverseClickListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean limited = false;
        for (FileItem item : activity.visibleItems) {
            // Directories are skipped, so only files are ever toggled.
            if (item.isDirectory) {
                continue;
            }
            if (activity.selectedItems.contains(item)) {
                activity.selectedItems.remove(item);
            } else if (activity.maxSelectCount > 0 && activity.selectedItems.size() >= activity.maxSelectCount) {
                limited = true;
            } else {
                activity.selectedItems.add(item);
            }
        }
        // The warning is shown once per click, however many files were left out.
        if (limited) {
            activity.toastError(activity.getString(R.string.lib_common_nzdxzjztp, activity.maxSelectCount));
        }
        activity.selectedAdapter.notifyDataSetChanged();
        activity.fileAdapter.notifyDataSetChanged();
        activity.updateTitle();
    }
}
