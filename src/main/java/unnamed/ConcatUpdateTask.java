package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumSelectionSyncTask;

/**
 * Tells the album picker's selection strip that the entry at index was removed.
 */
public final class ConcatUpdateTask implements Runnable {

    public final int index;
    public final int mode;
    public final AlbumSelectionSyncTask owner;

    public ConcatUpdateTask(int index, int mode, AlbumSelectionSyncTask owner) {
        this.index = index;
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.selectedAdapter.notifyItemRemoved(index);
    }
}
