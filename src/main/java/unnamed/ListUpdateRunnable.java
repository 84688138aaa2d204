package unnamed;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

import java.util.ArrayList;

/**
 * Puts the filtered, grouped voice messages (index 1) into the list and stops the refresh
 * indicator.
 */
public final class ListUpdateRunnable implements Runnable {
    public final AEVoiceMsgActivity activity;
    public final ArrayList rows;
    public final int index;

    public ListUpdateRunnable(AEVoiceMsgActivity activity, ArrayList rows, int index) {
        this.activity = activity;
        this.rows = rows;
        this.index = index;
    }

    @Override
    public void run() {
        activity.adapter.items.clear();
        activity.adapter.items.addAll(rows);
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setRefreshing(false);
    }
}
