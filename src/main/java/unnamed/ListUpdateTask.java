package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import java.util.ArrayList;

/**
 * UI steps of the album picker. Action 1 shows the folders found by a scan and opens the first
 * one (all media).
 */
public final class ListUpdateTask implements Runnable {
    public final AlbumPickerActivity activity;
    public final ArrayList<AlbumFolder> folders;
    public final int action;

    public ListUpdateTask(AlbumPickerActivity activity, ArrayList<AlbumFolder> folders, int action) {
        this.activity = activity;
        this.folders = folders;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                activity.folderAdapter.items = folders;
                activity.folderAdapter.notifyDataSetChanged();
                activity.lastFolder = folders.isEmpty() ? null : folders.get(0);
                activity.setCurrentFolder(activity.lastFolder);
                return;
            default:
                return;
        }
    }
}
