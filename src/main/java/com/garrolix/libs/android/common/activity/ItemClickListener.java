/*
 * Click listener that flips one row's membership in a screen's selection. Mode 0 works with a
 * file-library adapter and a FileItem. Any other mode works with an album-picker adapter and an
 * AlbumItem. Only owner, item and mode are kept from the constructor.
 */
package com.garrolix.libs.android.common.activity;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import unnamed.AlbumItem;
import unnamed.FileItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListItem;
import unnamed.MediaFileInfo;
import unnamed.ViewHolder;

public final class ItemClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final BaseRecyclerAdapter owner;
    public final ListItem item;

    public ItemClickListener(BaseRecyclerAdapter owner , ViewHolder holder, int n, ListItem item, int mode){
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0: {
                FileLibraryActivity.FileItemAdapter adaper = (FileLibraryActivity.FileItemAdapter)this.owner;
                FileItem item = (FileItem) this.item;
                FileLibraryActivity activity = adaper.activity;
                // The choice rests on whether selectedAdapter.items already contains the item. A
                // click on a selected row removes it, and a click on an unselected row adds it
                // through toggleSelect.
                if(activity.selectedAdapter.items.contains(item)){
                    // 移除
                    activity.removeSelected(item);
                }
                else{
                    // 添加
                    activity.toggleSelect(item);
                }
                return;
            }
            default: {
                AlbumPickerActivity.PickItemAdapter adaper = (AlbumPickerActivity.PickItemAdapter)this.owner;
                AlbumItem item = (AlbumItem) this.item;
                AlbumPickerActivity activity = adaper.activity;
                // The same rule holds for albums. The item is cast to MediaFileInfo for both
                // calls, so it must also be of that type.
                if(activity.selectedAdapter.items.contains(item)){
                    // 移除
                    activity.removeSelected((MediaFileInfo) item);
                }
                else{
                    // 添加
                    activity.addSelected((MediaFileInfo) item);
                }
                return;
            }
        }
    }
}
