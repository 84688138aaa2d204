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
     * Takes an opened output file when an export to a picked folder is waiting for one: the file
     * is kept and the folder picker opens. False when nothing was waiting.
     */
    public boolean handle(File file) {
        if (activity == null || activity.pendingAction != 1 || pendingFile != null) {
            return false;
        }
        pendingFile = file;
        activity.listHelper.launchPicker(activity, null);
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
        activity.hideProgressDialog();
        activity.runOnSafeUiThread(this::notifyDataSetChanged);
    }
}
