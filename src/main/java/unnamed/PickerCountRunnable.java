package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

/**
 * Shows the album picker's selection count ("3/9" with a limit, "3" without) and shows the
 * selection strip only while something is selected.
 */
public final class PickerCountRunnable implements Runnable {

    public final AlbumPickerActivity activity;
    public final int mode;

    public PickerCountRunnable(AlbumPickerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        int count = activity.selectedAdapter.items.size();
        String text = activity.maxSelectCount > 0 ? count + "/" + activity.maxSelectCount : String.valueOf(count);
        activity.selectedInfoText.setText(activity.getString(R.string.lib_common_yx, text));
        activity.selectedRecyclerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
