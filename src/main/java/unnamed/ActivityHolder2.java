package unnamed;

import java.io.File;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

/**
 * The list of the remote-tasks screen: task rows (type 0) with the action and its status and
 * time, date headers (1), ad slots (2) and the end-of-list row (3). It also keeps the file
 * waiting to be exported to a folder the user is picking.
 */
public class ActivityHolder2 extends BaseListAdapter<TaskItem> {

    public AERecordsRemoteActivity activity;
    public Object itemClickListener;
    /** File to export once the user has picked a folder. */
    public File pendingFile;
    /** Set by a long press: the next downloaded output goes to the "copy to" dialog, not a player. */
    public boolean exportNext;

    public ActivityHolder2(AERecordsRemoteActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void registerItemType(int viewType, int layoutId, boolean pinnedHeader) {
        addItemType(viewType, layoutId, pinnedHeader);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, TaskItem item, int viewType, int position) {
        if (viewType == 1) {
            holder.setText(R.id.tv_title, item.title);
        } else if (viewType == 0) {
            holder.setText(R.id.tv_name, item.action == null ? "" : item.action + " #" + item.id);
            holder.setText(R.id.tv_status, item.status == null ? "" : item.status);
            holder.setText(R.id.tv_date, item.created == null ? "" : StringUtils.formatDate("HH:mm:ss", item.created));
        }
    }

    /**
     * Takes a downloaded output file when a long press asked to copy it to a folder: the "copy to"
     * dialog opens (last folder, a new folder, cancel; no last-folder item before the first export).
     * False when no copy was asked for, so the file opens.
     */
    public boolean handle(File file) {
        if (!exportNext) {
            return false;
        }
        exportNext = false;
        String[] items = activity.getApp().exportFolder == null
                ? new String[] { activity.getString(R.string.xygwjj), activity.getString(R.string.qx) }
                : new String[] { activity.getString(R.string.syggdwjj), activity.getString(R.string.xygwjj), activity.getString(R.string.qx) };
        new AlertDialogBuilder(activity).setTitle(R.string.fzdnl).setItems(items, new DialogClickHandler(17, this, file)).show();
        return true;
    }

    /** A long press on a task row: its output is downloaded (if needed) and offered for copying. */
    public boolean export(Object row) {
        if (!(row instanceof TaskItem) || ((TaskItem) row).viewType != 0) {
            return false;
        }
        exportNext = !((TaskItem) row).mediaOutputs.isEmpty();
        download((TaskItem) row);
        return true;
    }

    /**
     * Downloads the task's first output into the audio cache, then opens it (or shares it when no
     * app shows its type). An output already downloaded opens at once; a task without one (it
     * failed) does nothing.
     */
    public void download(TaskItem item) {
        if (item.mediaOutputs.isEmpty()) {
            return;
        }
        MediaOutput output = (MediaOutput) item.mediaOutputs.get(0);
        RemoteRecord record = new RemoteRecord();
        record.id = item.id;
        record.adapter = this;
        record.item = item;
        if (!output.path.startsWith("http")) {
            new RecordTaskRunnable(record, new File(output.path), output, 1).run();
            return;
        }
        String name = android.net.Uri.parse(output.path).getLastPathSegment();
        File target = new File(AudioKitStorage.getAudioCacheDir(activity), item.id + "_" + name);
        activity.showProgressDialog(activity.getString(R.string.yxz, "0%"));
        output.activeRequest = output.path;
        HttpClient2.downloader.download(output.path, null, target, false, new RemoteExportCallback(this, record, output, item));
    }

    /**
     * Goes on after a download of one of the task's outputs ended without a file: the progress
     * dialog closes and the list shows the task as it now stands.
     */
    public void continueTask(TaskItem item, RemoteRecord record) {
        exportNext = false;
        activity.hideProgressDialog();
        activity.runOnSafeUiThread(this::notifyDataSetChanged);
    }
}
