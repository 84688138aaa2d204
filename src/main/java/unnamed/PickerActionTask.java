package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumSyncTask;

import java.util.List;

/**
 * Tells the album picker's selection strip that an item was appended to list.
 */
public final class PickerActionTask implements Runnable {

    public final AlbumSyncTask owner;
    public final List list;
    public final int mode;

    public PickerActionTask(AlbumSyncTask owner, List list, int mode) {
        this.owner = owner;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public void run() {
        owner.picker.selectedAdapter.notifyItemInserted(list.size() - 1);
    }
}
