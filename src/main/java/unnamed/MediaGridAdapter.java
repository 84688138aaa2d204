/*
 * Binds each picker cell from a MediaFileInfo: its name, duration, thumbnail or type icon and,
 * outside mode 0, a check box and cover showing whether the item is in the activity's
 * selectedAdapter list. Each bind path ends in bindItem. Every tap calls the activity's
 * addSelected or removeSelected, so the selection lives in the activity and this adapter only
 * reflects it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

/**
 * Cells of the album picker. Mode 1 shows the folder's media (a tap toggles the selection);
 * mode 0 is the strip of selected media, where a tap removes the item.
 */
public final class MediaGridAdapter extends AlbumPickerActivity.PickItemAdapter {

    public final ImageOptions imageOptions;
    public final int mode;

    /**
     * activity is inherited from the picker adapter base; every bind and click reads it.
     */
    public MediaGridAdapter(AlbumPickerActivity activity, ImageOptions imageOptions, int mode) {
        this.activity = activity;
        this.imageOptions = imageOptions;
        this.mode = mode;
    }

    public void registerLayout(int type, int layoutId) {
        registerViewType(type, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are cast to MediaFileInfo, so the list must hold only that type.
        bindItem(holder, (MediaFileInfo) items.get(position));
    }

    @Override
    public void bindView(ViewHolder holder, ListItem item, int position, int type) {
        // The item and type passed in are ignored; binding goes by position alone.
        onBindViewHolder(holder, position);
    }

    public void bindItem(ViewHolder holder, MediaFileInfo item) {
        holder.setText(R.id.tv_name, item.name);
        // A zero or negative duration writes an empty text, so a reused cell never keeps another
        // file's duration.
        if (item.durationMs > 0) {
            holder.setText(R.id.tv_duration, item.getDurationText());
        } else {
            holder.setText(R.id.tv_duration, "");
        }
        ImageView image = holder.findView(R.id.iv_image);
        if (image != null) {
            // Clears the old picture first, so a reused cell shows no stale image while the
            // thumbnail loads.
            image.setImageBitmap(null);
            if (item.thumbUri != null) {
                ImageLoader.displayUri((BaseApplication) activity.getApplication(), item.thumbUri, image, imageOptions);
            } else {
                // For a MediaFile, type 3 or 4 gives the music or movie icon; anything else falls
                // back to resolveIconRes.
                image.setImageResource(item instanceof MediaFile ? ((MediaFile) item).getIconRes() : item.resolveIconRes());
            }
        }
        // The selected strip has no selection marks; a tap there only removes the item.
        if (mode == 0) {
            holder.itemView.setOnClickListener(v -> activity.removeSelected(item));
            return;
        }
        boolean selected = activity.selectedAdapter.items.contains(item);
        CheckBox checkBox = holder.findView(R.id.cb_selected);
        if (checkBox != null) {
            // The listener is dropped before setChecked, so restoring the state cannot fire an old
            // listener.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selected);
            checkBox.setClickable(false);
        }
        View cover = holder.findView(R.id.v_cover);
        if (cover != null) {
            cover.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Membership is checked again at tap time, because the selection may have changed
            // since the cell was bound.
            if (activity.selectedAdapter.items.contains(item)) {
                activity.removeSelected(item);
            } else {
                activity.addSelected(item);
            }
        });
    }
}
