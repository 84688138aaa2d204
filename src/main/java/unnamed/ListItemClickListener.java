package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

/**
 * Row clicks of three lists. History (4): a record row shows or hides its buttons, the load-more
 * row loads the next page. Remote tasks (5): a task row downloads and opens its output, the last
 * row loads the next page while there is one.
 * Audio concat (0): the row's file is previewed.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int index;
    public final Object activity;

    public ListItemClickListener(int index, AERecordActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    public ListItemClickListener(int index, AERecordsRemoteActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    public ListItemClickListener(int index, AEAudioConcatActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity instanceof AERecordActivity) {
            AERecordActivity records = (AERecordActivity) activity;
            Object item = parent.getItemAtPosition(position);
            if (!(item instanceof RankedItem)) {
                return;
            }
            RankedItem record = (RankedItem) item;
            if (record.getRank() == 3) {
                records.showProgressDialog();
                TaskExecutor.execute(new TaskRunner(24, records.loader, records.lastId));
            } else if (record.getRank() == 0) {
                record.selected = !record.selected;
                records.adapter.notifyDataSetChanged();
            }
        } else if (activity instanceof AERecordsRemoteActivity) {
            AERecordsRemoteActivity remote = (AERecordsRemoteActivity) activity;
            Object item = parent.getItemAtPosition(position);
            if (item instanceof TaskItem && ((TaskItem) item).viewType == 0) {
                remote.adapter.download((TaskItem) item);
            } else if (remote.hasMore && position == parent.getCount() - 1) {
                remote.loadTasks();
            }
        } else {
            ((AEAudioConcatActivity) activity).previewItem(position);
        }
    }
}
