/*
 * Runnable that refreshes one row at position in one of the activity's adapters, picked by mode.
 */
package com.garrolix.libs.android.common.activity;

public final class FileLibraryNotifyTask implements Runnable{
    public final int mode;
    public final FileLibraryActivity activity;
    public final int position;
    public FileLibraryNotifyTask( FileLibraryActivity activity , int n, int mode){
        this.mode = mode;
        this.activity = activity;
        this.position = n;
    }
    @Override
    public final void run() {
        // Mode 0 goes to selectedAdapter.updateItem. Mode 1 and any other value call
        // listAdapter.notifyItemChanged with the same position.
        switch (this.mode) {
            case 0:
                this.activity.selectedAdapter.updateItem( this.position);
                return;
            case 1:
                this.activity.listAdapter.notifyItemChanged( this.position);
                return;
            default:
                this.activity.listAdapter.notifyItemChanged( this.position);
                return;
        }
    }
}
