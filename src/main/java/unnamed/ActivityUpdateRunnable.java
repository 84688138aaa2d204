package unnamed;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;

/**
 * Redraws the file library cell of one item once its data has been loaded.
 */
public final class ActivityUpdateRunnable implements Runnable {

    public final FileLibraryActivity activity;
    public final FileItem item;
    public final int position;
    public final int mode;

    public ActivityUpdateRunnable(FileLibraryActivity activity, FileItem item, int position, int mode) {
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.gridAdapter.notifyItemChanged(position);
        activity.listAdapter.notifyItemChanged(position);
    }
}
