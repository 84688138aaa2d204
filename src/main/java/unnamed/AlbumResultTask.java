/*
 * Runnable that performs one UI step on AlbumPickerActivity, chosen by action. Only action 0 does
 * anything: it hands the matched files to setItems.
 */
package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import java.util.ArrayList;

/**
 * UI steps of the album picker. Action 0 shows the files that matched a search.
 */
public final class AlbumResultTask implements Runnable {
    public final AlbumPickerActivity activity;
    public final ArrayList<MediaFileInfo> files;
    public final int action;

    public AlbumResultTask(AlbumPickerActivity activity, ArrayList<MediaFileInfo> files, int action) {
        this.activity = activity;
        this.files = files;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Passes the search results straight to the picker.
                activity.setItems(files);
                return;
            // Any other action is ignored.
            default:
                return;
        }
    }
}
