/*
 * Toggles the file explorer's selection list between visible and gone.
 */
package unnamed;

import android.view.View;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * The "selected" button of the file explorer shows or hides the selection list.
 */
public final class SelectedButtonClickListener implements View.OnClickListener {

    public final FileExplorerActivity activity;

    public SelectedButtonClickListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean visible = activity.selectedLayout.getVisibility() == View.VISIBLE;
        // The adapter is refreshed only when the list is about to appear, so it shows selections
        // made while it was hidden.
        if (!visible) {
            activity.selectedAdapter.notifyDataSetChanged();
        }
        activity.selectedLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
