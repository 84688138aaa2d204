package unnamed;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

/**
 * Redraws one cell after RecyclerView has finished its layout pass. Modes 0 and 2 redraw the grid
 * adapter, 1 and 3 the list adapter. The owner is a FileLibraryActivity or an AlbumPickerActivity.
 */
public final class ItemChangedRunnable implements Runnable {

    public final Object owner;
    public final int index;
    public final int mode;

    public ItemChangedRunnable(Object owner, int index, int mode) {
        this.owner = owner;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void run() {
        boolean grid = mode == 0 || mode == 2;
        if (owner instanceof FileLibraryActivity) {
            FileLibraryActivity activity = (FileLibraryActivity) owner;
            (grid ? activity.gridAdapter : activity.listAdapter).notifyItemChanged(index);
        } else {
            AlbumPickerActivity activity = (AlbumPickerActivity) owner;
            (grid ? activity.gridAdapter : activity.listAdapter).notifyItemChanged(index);
        }
    }
}
