/*
 * Shows a newly loaded folder listing: it stops the refresh spinner, swaps the adapter's list and
 * redraws it, then restores the scroll position saved for the current folder's path.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

import java.util.List;

/**
 * Shows a sorted folder listing in the file explorer and scrolls back to where the folder was
 * left.
 */
public final class UpdateListRunnable implements Runnable {

    public final FileExplorerActivity activity;
    public final List<FileItem> items;

    public UpdateListRunnable(FileExplorerActivity activity, List<FileItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.fileAdapter.items = items;
        activity.fileAdapter.notifyDataSetChanged();
        // When there is no current folder or no saved entry, the list scrolls to the top; for
        // example, a saved 12 puts item 12 at the top edge with offset 0.
        Integer position = activity.currentFolder == null ? null : activity.scrollPositions.get(activity.currentFolder.path);
        ((LinearLayoutManager) activity.filesRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(position == null ? 0 : position, 0);
        // The title is updated after the list already shows the new folder.
        activity.updateTitle();
    }
}
