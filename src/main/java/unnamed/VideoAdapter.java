/*
 * Binds online-extract rows to their views, with each row's layout chosen by its VideoSource
 * viewType. Only stream rows (type 0) are filled in: address, a type-and-size line, a status text
 * chosen by state, a selection box that writes back into the item, and a preview button. Pressing
 * preview shows the screen's progress dialog, then hands a DispatchRunnable of kind 9 with this
 * adapter and the item to TaskExecutor.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;

/**
 * The list of the online-extract screen. A stream row shows its address, type and size, its
 * state, a box to choose it and a button to preview it.
 */
public final class VideoAdapter extends BaseListAdapter<VideoSource> {
    public final AEVideoExtractActivity activity;
    public Object callback;

    public VideoAdapter(AEVideoExtractActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void addViewType(int viewType, int layoutId, boolean pinnedHeader) {
        addItemType(viewType, layoutId, pinnedHeader);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the row's VideoSource, so header and ad rows (1, 2)
        // get the layouts registered for them through addViewType.
        return items.get(position).viewType;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, VideoSource item, int viewType, int position) {
        if (viewType != 0) {
            return;
        }
        TextView nameView = (TextView) holder.findView(R.id.tv_name);
        TextView infoView = (TextView) holder.findView(R.id.tv_info);
        TextView statusView = (TextView) holder.findView(R.id.tv_status);
        CompoundButton checkBox = (CompoundButton) holder.findView(R.id.acb_check);
        View playView = holder.findView(R.id.itv_play);

        nameView.setText(item.url);
        String type = StringUtils.isEmpty(item.mediaType) ? "" : item.mediaType;
        // The size is appended only when length is positive. Type "mp4" with length 2048 shows
        // "mp4 " plus the formatted size, while length 0 shows just "mp4"; a null or empty type
        // leaves only the size.
        infoView.setText(item.length > 0 ? type + " " + FileUtils.formatSize(item.length) : type);
        switch (item.state) {
            case 2:
                // A running row (state 2) shows the bytes downloaded so far instead of a fixed
                // string. Waiting rows (1) and unknown states fall to the default text.
                statusView.setText(FileUtils.formatSize(item.downloadedBytes));
                break;
            case 3:
                statusView.setText(R.string.zhcg);
                break;
            case 4:
                statusView.setText(R.string.zhsb);
                break;
            case 5:
                statusView.setText(R.string.yqx);
                break;
            default:
                statusView.setText(R.string.ddzh);
                break;
        }

        // The old listener is cleared before setChecked, so binding a recycled row does not fire
        // the previous item's listener and change its selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.selected);
        // Only waiting rows (state 1) can be toggled; rows that are running, done, failed or
        // cancelled keep their box disabled.
        checkBox.setEnabled(item.state == 1);
        checkBox.setOnCheckedChangeListener((button, checked) -> item.selected = checked);
        playView.setOnClickListener(v -> {
            activity.showProgressDialog();
            TaskExecutor.execute(new DispatchRunnable(9, this, item));
        });
    }
}
