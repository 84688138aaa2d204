/*
 * Runnable that stores one item in a screen's selection holder, then queues a follow-up on
 * BitmapLoader.mainHandler wrapped in a DelayedPost. Mode 0 means a file-library adapter with a
 * FileItem, and every other value means an album-picker adapter with an AlbumItem. The token and
 * timestamp are kept only to hand on to DelayedPost.
 */
package com.garrolix.libs.android.common.activity;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import unnamed.AlbumItem;
import unnamed.ActivityUpdateRunnable;
import unnamed.FileItem;
import unnamed.SelectItemRunnable;
import unnamed.BitmapLoader;
import unnamed.DelayedPost;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListItem;
import unnamed.ViewHolder;

public final class ItemAddTask implements Runnable {

    public final int mode;
    public final BaseRecyclerAdapter owner;
    public final ListItem listItem;
    public final int position;
    public final long timestamp;
    public final int token;

    public ItemAddTask(BaseRecyclerAdapter owner ,ListItem listItem , ViewHolder holder , int position, long current, int tok, int mode){
        this.mode = mode;
        this.owner = owner;
        this.listItem = listItem;
        this.position = position;
        this.timestamp = current;
        this.token = tok;
    }
    @Override
    public final void run() {
        // Each branch casts owner and listItem to the types its mode expects. Passing the wrong
        // mode throws ClassCastException, and nothing is added.
        switch (this.mode) {
            case 0: {
                FileLibraryActivity.FileItemAdapter adaper = (FileLibraryActivity.FileItemAdapter)this.owner;
                FileItem fileItem = (FileItem) this.listItem;
                adaper.activity.fileLoader.add( fileItem);
                BitmapLoader.mainHandler.post( new DelayedPost(this.token, new ActivityUpdateRunnable( adaper.activity , fileItem , this.position, 1), this.timestamp));
                return;
            }
            default: {
                AlbumPickerActivity.PickItemAdapter adaper = (AlbumPickerActivity.PickItemAdapter)this.owner;
                AlbumItem item = (AlbumItem) this.listItem;
                adaper.activity.pickPresenter.add(item);
                // pickPresenter.add runs first, so the SelectItemRunnable is queued only after the
                // presenter holds the item.
                BitmapLoader.mainHandler.post(new DelayedPost(this.token, new SelectItemRunnable(adaper.activity, item, this.position), this.timestamp));
                return;
            }
        }
    }
}
