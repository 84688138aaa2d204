/*
 * Toggles each item of the picker's current folder in the selected list, posting a UI task per
 * change, then refreshes the views and hides the progress dialog.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import unnamed.UiActionTask;
import unnamed.PickerActionTask;

import java.util.List;

import unnamed.MediaFileInfo;

public class AlbumSyncTask implements Runnable {

    public final AlbumPickerActivity picker;

    @Override
    public void run() {
        // Without a current folder nothing is toggled, but the refresh and dialog hiding below
        // still run.
        if(picker.currentFolder != null){
            // The adapter's own list, edited in place.
            List<MediaFileInfo> selectedImages = picker.selectedAdapter.items;
            List<MediaFileInfo> items = picker.currentFolder.items;

            if (items != null) {
                // Inverts the selection for the current folder: selected items are removed and
                // unselected ones are added. Matching uses MediaFileInfo equality.
                for (MediaFileInfo item : items) {
                    if (selectedImages.contains(item)) {
                        // Read before removal so the posted task gets the position the item held;
                        // indexOf and remove both match the first equal element.
                        int idx = selectedImages.indexOf(item);
                        selectedImages.remove(item);
                        picker.runOnSafeUiThread(new UiActionTask(this, idx, 4));
                    } else {
                        selectedImages.add(item);
                        picker.runOnSafeUiThread(new PickerActionTask(this, selectedImages, 2));
                    }
                }
            }
        }
        picker.runOnSafeUiThread(new AlbumRefreshTask(picker));
        picker.refreshSelectedView();
        picker.hideProgressDialog();
    }

    public AlbumSyncTask(AlbumPickerActivity picker) {
        this.picker = picker;
    }
}
