/*
 * Runnable that notifies the activity's grid and list adapters that their data changed, so both
 * views redraw from their current items.
 */
package com.garrolix.libs.android.common.activity;

public class StopServicesTask implements Runnable {
    public final FileLibraryActivity activity;

    @Override
    public void run() {
        // refresh both adapters
        activity.gridAdapter.notifyDataSetChanged();
        activity.listAdapter.notifyDataSetChanged();
    }

    public StopServicesTask(FileLibraryActivity activity) {
        this.activity = activity;
    }
}
