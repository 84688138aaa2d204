/*
 * Binds one file row of a recycler list. It shows the file's name and, when the layout has a path
 * view, its absolute path. It then starts an image load chosen by the item's type and hooks the
 * icon's click to an ActionClickListener that carries this adapter, the code 18 and the item. The
 * loader options from the constructor are shared by every bind.
 */
package com.garrolix.libs.android.common.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;

import java.io.File;

import unnamed.FileItem;
import unnamed.ActionClickListener;
import unnamed.BitmapLoader;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListItem;
import unnamed.ViewHolder;

public final class FileItemBinder extends BaseRecyclerAdapter {

    public final FileLibraryActivity activity;
    public final BitmapLoader.ImageSize imageLoadOptions;

    public FileItemBinder( FileLibraryActivity activity , BitmapLoader.ImageSize imgSize){
        this.activity = activity;
        this.imageLoadOptions = imgSize;
    }

    @Override
    public final void bindView(ViewHolder holder, ListItem listItem , int position , int type) {
        final FileItem item = (FileItem) listItem;
        final ImageView iv_image = (ImageView) holder.findView( R.id.iv_image);
        final TextView tv_path = (TextView) holder.findView( R.id.tv_path);
        final IconTextView itv_icon = (IconTextView) holder.findView( R.id.itv_icon);

        // The image is cleared first because only some types load a bitmap, so a reused view would
        // otherwise keep what it showed before.
        iv_image.setImageBitmap( null);
        final File file = item.file;
        holder.setText2( R.id.tv_name , file.getName());
        if(tv_path != null){
            tv_path.setText( file.getAbsolutePath());
        }

        // Type 2 loads the file itself. Types 3 and 4 load item.path only when the item has a
        // thumbnail and a non-null path. Any other type leaves the image empty.
        if(item.getType() == 2){
            BitmapLoader.loadImage( file.getAbsolutePath() , iv_image , this.imageLoadOptions);
        }
        else if(item.getType() == 4){
            if(item.hasThumbnail){
                if ( item.path != null ) {
                    BitmapLoader.loadImage( item.path , iv_image , this.imageLoadOptions);
                }
            }
        }
        else if(item.getType() == 3){
            if(item.hasThumbnail){
                if ( item.path != null) {
                    BitmapLoader.loadImage( item.path , iv_image , this.imageLoadOptions);
                }
            }
        }

        itv_icon.setOnClickListener( new ActionClickListener( this , 18 , item));
    }
}
