package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

/**
 * Opens the tapped folder of the album picker's folder panel and closes the panel.
 */
public final class FolderItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final AlbumPickerActivity activity;

    public FolderItemClickListener(int mode, AlbumPickerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumFolder folder = activity.folderAdapter.getItem(position);
        // The folder becomes the one searches start from.
        activity.lastFolder = folder;
        activity.setCurrentFolder(folder);
        activity.hideFolderPanel();
    }
}
