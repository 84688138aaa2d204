/*
 * Runnable that inverts the selection for every item of the activity's current folder: selected
 * items are removed from the selected adapter's list and unselected ones are added, each change
 * posting its own UI task. Afterwards it always posts an adapter refresh and a count update and
 * hides the progress dialog, even when there is no folder.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import unnamed.ConcatUpdateTask;
import unnamed.UiActionTask;
import unnamed.PickerCountRunnable;

import unnamed.AlbumFolder;
import unnamed.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public final class AlbumSelectionSyncTask implements Runnable {
   public final AlbumPickerActivity activity;

   public AlbumSelectionSyncTask(AlbumPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      AlbumPickerActivity pickerActivity = this.activity;
      AlbumFolder folder = pickerActivity.currentFolder;
      if (folder != null) {
         List<AlbumItem> selected = pickerActivity.selectedAdapter.items;
         ArrayList folderItems = folder.items;

         if (folderItems != null) {
            for (AlbumItem item : (ArrayList<AlbumItem>) folderItems) {
               Runnable task;
               if (selected.contains(item)) {
                  // The index is read before removal so that the posted task receives the position
                  // the item held.
                  int index = selected.indexOf(item);
                  selected.remove(item);
                  task = new ConcatUpdateTask(index, 3, this);
               } else {
                  selected.add(item);
                  task = new UiActionTask(this, 8, selected);
               }

               pickerActivity.runOnSafeUiThread(task);
            }
         }
      }

      pickerActivity.runOnSafeUiThread(new AlbumRefreshTask(pickerActivity));
      pickerActivity.runOnSafeUiThread(new PickerCountRunnable(pickerActivity, 1));
      pickerActivity.hideProgressDialog();
   }
}
