/*
 * Feeds the album picker's folder panel. Each row shows the folder's name and a count text built
 * from its item list. The cover is loaded from the folder's cover URI, or a fallback icon is shown
 * when there is none. Only the folder that the activity holds as current gets a check mark. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder panel of the album picker: cover, name and file count of each folder, with a check mark
 * on the folder shown now.
 */
public final class FolderListAdapter extends BaseAdapter {

    public final AlbumPickerActivity activity;
    public final Context context;
    public final ImageOptions imageOptions;
    public List<AlbumFolder> items = new ArrayList<>();

    public FolderListAdapter(AlbumPickerActivity activity, Context context, ImageOptions imageOptions) {
        this.activity = activity;
        this.context = context;
        this.imageOptions = imageOptions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AlbumFolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to a folder only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated once and its holder is stored in the tag, and recycled views take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_common_activity_pick_folder_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumFolder folder = items.get(position);
        holder.setText(R.id.tv_folder_name, folder.name);
        // The count text gets the number of items in the folder as its format argument.
        holder.setText(R.id.tv_pic_number, context.getString(R.string.lib_common_jgwj, folder.items.size()));
        View check = holder.findView(R.id.cb_check);
        if (check != null) {
            // This compares identity, so only the very folder object held as current is checked,
            // not an equal copy of it.
            check.setVisibility(folder == activity.currentFolder ? View.VISIBLE : View.GONE);
        }
        ImageView cover = holder.findView(R.id.iv_image);
        if (cover != null) {
            // The old bitmap is cleared first so that a recycled row never shows the previous
            // folder's cover while the new one loads.
            cover.setImageBitmap(null);
            if (folder.coverUri != null) {
                ImageLoader.displayUri((BaseApplication) activity.getApplication(), folder.coverUri, cover, imageOptions);
            } else {
                cover.setImageResource(R.mipmap.lib_common_icon_unknown_file);
            }
        }
        return convertView;
    }
}
