package unnamed;

import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

import java.util.List;

/**
 * Shows the grouped remote records on the records screen (kind 0 after a page load, 1 after a
 * record was removed).
 */
public final class ListUpdateAction implements Runnable {
    public final AERecordsRemoteActivity activity;
    public final List rows;
    public final int kind;

    public ListUpdateAction(AERecordsRemoteActivity activity, List rows, int kind) {
        this.activity = activity;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        activity.adapter.items = rows;
        activity.adapter.notifyDataSetChanged();
    }
}
