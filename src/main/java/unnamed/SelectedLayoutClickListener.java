package unnamed;

import android.view.View;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * A tap on the shade around the file explorer's selection list closes it.
 */
public final class SelectedLayoutClickListener implements View.OnClickListener {

    public final FileExplorerActivity activity;

    public SelectedLayoutClickListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedLayout.setVisibility(View.GONE);
    }
}
