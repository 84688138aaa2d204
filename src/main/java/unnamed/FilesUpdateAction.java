/*
 * Replaces the rows of the voice-message screen's list with a prepared row list and ends its
 * pull-to-refresh spinner.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

import java.util.ArrayList;

/**
 * Puts the grouped voice messages (index 0) into the list and stops the refresh indicator.
 */
public final class FilesUpdateAction implements Runnable {
    public final AEVoiceMsgActivity activity;
    public final ArrayList<RankedItem> rows;
    public final int index;

    public FilesUpdateAction(AEVoiceMsgActivity activity, ArrayList<RankedItem> rows, int index) {
        this.activity = activity;
        this.rows = rows;
        this.index = index;
    }

    @Override
    public void run() {
        // Clearing before adding leaves the adapter holding just the given rows, in their order,
        // with no earlier rows mixed in.
        activity.adapter.items.clear();
        activity.adapter.items.addAll(rows);
        // The list view redraws only after this call, so it has to follow the list change.
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setRefreshing(false);
    }
}
