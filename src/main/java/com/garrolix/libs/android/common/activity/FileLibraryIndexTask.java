/*
 * Runnable that tells the activity's gridAdapter the item at index changed. The mode is stored and
 * switched on, but every mode makes the same call, so its value never changes the result.
 */
package com.garrolix.libs.android.common.activity;

public final class FileLibraryIndexTask implements Runnable{
    public final int mode;
    public final FileLibraryActivity activity;
    public final int index;
    public FileLibraryIndexTask( FileLibraryActivity activity , int n, int mode){
        this.mode = mode;
        this.activity = activity;
        this.index = n;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.gridAdapter.notifyItemChanged( this.index);
                return;
            default:
                this.activity.gridAdapter.notifyItemChanged( this.index);
                return;
        }
    }
}
