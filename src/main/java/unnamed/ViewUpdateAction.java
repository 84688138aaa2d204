package unnamed;

import com.garrolix.libs.android.common.activity.SyncFilesRunnable;

/**
 * Tells the file library's selection strip that the entry at index was removed.
 */
public final class ViewUpdateAction implements Runnable {

    public final SyncFilesRunnable owner;
    public final int index;
    public final int mode;

    public ViewUpdateAction(SyncFilesRunnable owner, int index, int mode) {
        this.owner = owner;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void run() {
        owner.activity.selectedAdapter.notifyItemRemoved(index);
    }
}
