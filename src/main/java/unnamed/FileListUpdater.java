package unnamed;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.util.ArrayList;

/**
 * Shows a new scan result in the file library (on the UI thread).
 */
public final class FileListUpdater implements Runnable {
    public final FileLibraryActivity activity;
    public final ArrayList items;
    public final int kind;

    public FileListUpdater(FileLibraryActivity activity, ArrayList items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.refreshList();
    }
}
