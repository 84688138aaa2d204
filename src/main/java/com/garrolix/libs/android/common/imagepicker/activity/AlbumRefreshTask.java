/*
 * Runnable that, when run, tells both the grid adapter and the list adapter of an
 * AlbumPickerActivity that their data changed, so both redraw.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

public final class AlbumRefreshTask implements Runnable {
   public final AlbumPickerActivity activity;

   public AlbumRefreshTask(AlbumPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      AlbumPickerActivity pickerActivity = this.activity;
      pickerActivity.gridAdapter.notifyDataSetChanged();
      pickerActivity.listAdapter.notifyDataSetChanged();
   }
}
