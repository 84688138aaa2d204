package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumSelectionSyncTask;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumSyncTask;

import java.util.List;

/**
 * Selection strip updates posted by the album picker's invert tasks: an item appended at the end
 * of the list (built with the list), or the item at index removed (built with a mode).
 */
public final class UiActionTask implements Runnable {

    public final Object owner;
    public final int index;
    public final List list;
    public final int mode;

    public UiActionTask(Object owner, int mode, List list) {
        this.owner = owner;
        this.index = -1;
        this.list = list;
        this.mode = mode;
    }

    public UiActionTask(Object owner, int index, int mode) {
        this.owner = owner;
        this.index = index;
        this.list = null;
        this.mode = mode;
    }

    @Override
    public void run() {
        AlbumPickerActivity activity = owner instanceof AlbumSyncTask
                ? ((AlbumSyncTask) owner).picker : ((AlbumSelectionSyncTask) owner).activity;
        if (list != null) {
            activity.selectedAdapter.notifyItemInserted(list.size() - 1);
        } else {
            activity.selectedAdapter.notifyItemRemoved(index);
        }
    }
}
