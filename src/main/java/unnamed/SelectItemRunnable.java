package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

/**
 * Redraws the album picker cell of one item once its data has been loaded.
 */
public final class SelectItemRunnable implements Runnable {

    public final AlbumPickerActivity activity;
    public final AlbumItem item;
    public final int position;

    public SelectItemRunnable(AlbumPickerActivity activity, AlbumItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        activity.gridAdapter.notifyItemChanged(position);
        activity.listAdapter.notifyItemChanged(position);
    }
}
