/*
 * Click handler that empties the file explorer's selection in one step: it clears the selected
 * items, redraws the selection list and the file list, hides the selection panel and refreshes the
 * title.
 */
package unnamed;

import android.view.View;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Empties the file explorer's selection.
 */
public final class RemoveAllClickListener implements View.OnClickListener {

    public final FileExplorerActivity activity;

    public RemoveAllClickListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedItems.clear();
        activity.selectedAdapter.notifyDataSetChanged();
        activity.fileAdapter.notifyDataSetChanged();
        activity.selectedLayout.setVisibility(View.GONE);
        activity.updateTitle();
    }
}
