/*
 * Check-box listener that copies a row's checked state into a screen's selection. Mode 0 treats
 * owner as a file-library adapter and item as a FileItem. Any other mode treats them as an
 * album-picker adapter and an AlbumItem.
 */
package com.garrolix.libs.android.common.activity;

import android.widget.CompoundButton;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import unnamed.AlbumItem;
import unnamed.FileItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListItem;
import unnamed.MediaFileInfo;

public final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final BaseRecyclerAdapter owner;
    public final ListItem item;

    public ItemCheckChangeListener(BaseRecyclerAdapter owner , ListItem item, int mode){
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }
    @Override
    public final void onCheckedChanged( android.widget.CompoundButton compoundButton , boolean bl) {
        // Only the new checked state decides the call. True adds through toggleSelect or
        // addSelected, and false goes to removeSelected, whatever the item's current membership.
        // The casts throw ClassCastException if mode does not match the owner and item types.
        switch (this.mode) {
            case 0: {
                FileLibraryActivity.FileItemAdapter adaper = (FileLibraryActivity.FileItemAdapter)this.owner;
                FileItem item = (FileItem) this.item;
                FileLibraryActivity activity = adaper.activity;
                if(bl){
                    // 添加
                    activity.toggleSelect(item);
                }
                else{
                    // 移除
                    activity.removeSelected(item);
                }
                return;
            }
            default: {
                AlbumPickerActivity.PickItemAdapter adaper = (AlbumPickerActivity.PickItemAdapter)this.owner;
                AlbumItem albumItem = (AlbumItem) this.item;
                AlbumPickerActivity activity = adaper.activity;
                // The AlbumItem is cast to MediaFileInfo for both calls, so it must also be of
                // that type or the cast throws.
                if(bl){
                    // 添加
                    activity.addSelected((MediaFileInfo) albumItem);
                }
                else{
                    // 移除
                    activity.removeSelected((MediaFileInfo) albumItem);
                }
                return;
            }
        }
    }
}
