package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.io.File;

/**
 * Rows of the file library. Mode 1 shows the folder's files (tap toggles the selection, the icon
 * plays the file, a long press renames it); mode 0 is the strip of selected files, where a tap
 * removes the file from the selection.
 */
public final class FileAdapter extends FileLibraryActivity.FileItemAdapter {

    public final ImageOptions imageOptions;
    public final int mode;

    public FileAdapter(FileLibraryActivity activity, ImageOptions imageOptions, int mode) {
        this.activity = activity;
        this.imageOptions = imageOptions;
        this.mode = mode;
    }

    @Override
    public void bindView(ViewHolder holder, ListItem listItem, int position, int type) {
        FileItem item = (FileItem) listItem;
        File file = item.file;
        holder.setText(R.id.tv_name, file.getName());
        holder.setText(R.id.tv_path, file.getAbsolutePath());

        ImageView image = holder.findView(R.id.iv_image);
        if (image != null) {
            // Rows are recycled, so the previous picture is cleared first.
            image.setImageBitmap(null);
            if (item.getType() == 2) {
                ImageLoader.displayPath(file.getAbsolutePath(), image, imageOptions);
            } else if ((item.getType() == 3 || item.getType() == 4) && item.hasThumbnail && item.path != null) {
                ImageLoader.displayPath(item.path, image, imageOptions);
            }
        }

        if (mode == 0) {
            holder.itemView.setOnClickListener(v -> activity.removeSelected(item));
            return;
        }

        boolean selected = activity.selectedAdapter.items.contains(item);
        CheckBox checkBox = holder.findView(R.id.cb_selected);
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selected);
            checkBox.setClickable(false);
        }
        View cover = holder.findView(R.id.v_cover);
        if (cover != null) {
            cover.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (activity.selectedAdapter.items.contains(item)) {
                activity.removeSelected(item);
            } else {
                activity.toggleSelect(item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            activity.showFileOptions(item);
            return true;
        });
        View icon = holder.findView(R.id.itv_icon);
        if (icon != null) {
            icon.setOnClickListener(v -> activity.playFile(item));
        }
    }

    /** The selection changed size; the strip is redrawn. */
    public void updateCount(int count) {
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }
}
