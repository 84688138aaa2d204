/*
 * On a click, walks the explorer's visible items in order and adds each unselected file, then
 * refreshes both adapters and the title.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Selects every file listed in the file explorer, up to the selection limit.
 */
public final class AllClickListener implements View.OnClickListener {

    public final FileExplorerActivity activity;

    public AllClickListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (FileItem item : activity.visibleItems) {
            // Folders are skipped, and so are files already chosen, so repeated clicks add no
            // duplicates.
            if (item.isDirectory || activity.selectedItems.contains(item)) {
                continue;
            }
            // A limit of 0 or less means no limit; at the limit, e.g. 9 of 9, an error toast shows
            // and the remaining files stay unselected.
            if (activity.maxSelectCount > 0 && activity.selectedItems.size() >= activity.maxSelectCount) {
                activity.toastError(activity.getString(R.string.lib_common_nzdxzjztp, activity.maxSelectCount));
                break;
            }
            activity.selectedItems.add(item);
        }
        activity.selectedAdapter.notifyDataSetChanged();
        activity.fileAdapter.notifyDataSetChanged();
        activity.updateTitle();
    }
}
