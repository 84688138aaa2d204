/*
 * Click handler for the remove icon on one row of the file explorer's selection list. It takes
 * that item out of the activity's selection, redraws both lists, hides the selection panel once
 * nothing is left, and refreshes the title.
 */
package unnamed;

import android.view.View;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Remove icon of a row in the file explorer's selection list.
 */
public final class RemoveClickListener implements View.OnClickListener {

    public final ListAdapter adapter;
    public final FileItem item;
    public final int position;

    public RemoveClickListener(ListAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The activity is found from the clicked view; if none is found, the click does nothing.
        FileExplorerActivity activity = SelectClickListener.activityOf(v);
        if (activity == null) {
            return;
        }
        activity.selectedItems.remove(item);
        activity.selectedAdapter.notifyDataSetChanged();
        activity.fileAdapter.notifyDataSetChanged();
        if (activity.selectedItems.isEmpty()) {
            activity.selectedLayout.setVisibility(View.GONE);
        }
        activity.updateTitle();
    }
}
