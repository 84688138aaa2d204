/*
 * Binds rows of the material library list. For an ad row it empties the row's container and asks
 * the screen to show a flow ad in it. For a material row it first looks for a file left by an
 * earlier download, then fills in the title, author and icon. It then ties the check box to the
 * screen's selectedMaterials set and sets a tap to open the material. The first constructor
 * argument goes to the base adapter, and the second is the screen used while binding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.io.File;

/**
 * Rows of the material library: a material (type 0) with its icon, title and author, a check box
 * for picking it and a tap that opens it; or an ad slot (type 1).
 */
public final class MaterialAdapter extends BaseListAdapter {
    public final AdMediaMaterialLibrayActivity activity;
    public final int materialType;

    public MaterialAdapter(AdMediaMaterialLibrayActivity context, AdMediaMaterialLibrayActivity activity, int materialType) {
        super(context);
        this.activity = activity;
        this.materialType = materialType;
    }

    /** The same as {@link #addItemType}. */
    public void addItemLayout(int viewType, int layoutId, boolean pinned) {
        addItemType(viewType, layoutId, pinned);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object item, int viewType, int position) {
        if (viewType == 1) {
            ViewGroup container = (ViewGroup) holder.itemView;
            // Rows are recycled, so an earlier ad is cleared before the new one is added.
            container.removeAllViews();
            activity.showFlowAd(container);
            return;
        }
        MaterialEntry entry = (MaterialEntry) item;
        // A file downloaded in an earlier visit is known without asking the network again.
        if (entry.localFile == null) {
            // When url is empty, backupUrl is used to locate the stored file.
            String url = StringUtils.isNotEmpty(entry.url) ? entry.url : entry.backupUrl;
            if (StringUtils.isNotEmpty(url)) {
                File file = AdMediaMaterialLibrayActivity.getStreamFile(activity, url);
                // A zero-length file does not count as downloaded.
                if (file.exists() && file.length() > 0) {
                    entry.localFile = file;
                    // type is an Integer and may be null, so it is checked before unboxing.
                    if (entry.type != null && entry.type == 5) {
                        entry.fontPath = file.getAbsolutePath();
                    }
                }
            }
        }
        TextView title = holder.getView(R.id.tv_title);
        holder.setText(R.id.tv_title, entry.title);
        // A missing author shows as empty text rather than the old row's value.
        holder.setText(R.id.tv_sub_title, entry.author == null ? "" : entry.author);
        ImageView icon = holder.getView(R.id.iv_icon);
        if (icon != null) {
            if (StringUtils.isNotEmpty(entry.iconUrl)) {
                ImageLoader.displayWithDefaultSize(icon, entry.iconUrl);
            } else {
                // Clears the icon so a recycled row does not keep the previous material's image.
                icon.setImageBitmap(null);
            }
        }
        View check = holder.getView(R.id.cb_selected);
        if (check instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) check;
            // The listener is removed first, so setting the restored state does not trigger a
            // toggle.
            box.setOnCheckedChangeListener(null);
            box.setChecked(activity.selectedMaterials.contains(entry));
            box.setOnCheckedChangeListener((button, checked) -> {
                // The selection is toggled only when the new state differs from the set. The box
                // is then reset to match the set, so it reverts if toggleSelection did not change
                // it.
                if (checked != activity.selectedMaterials.contains(entry)) {
                    activity.toggleSelection(entry);
                }
                button.setChecked(activity.selectedMaterials.contains(entry));
            });
        }
        // The title view is passed along with the entry when the material is opened.
        holder.itemView.setOnClickListener(v -> AdMediaMaterialLibrayActivity.openMaterial(activity, entry, title));
    }
}
