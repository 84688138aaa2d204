package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.aextrator.activity.AEConcatActivity;

/**
 * Row click of the concat list (index 1): plays that file alone, or stops it when it is the one
 * playing.
 */
public final class ConcatItemClickListener implements AdapterView.OnItemClickListener {
    public final int index;
    public final AEConcatActivity activity;

    public ConcatItemClickListener(int index, AEConcatActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AEConcatActivity activity = this.activity;
        // The footer row lies past the end of the list.
        if (position < 0 || position >= activity.adapter.items.size()) {
            return;
        }
        activity.autoConcat = false;
        if (activity.pending && activity.currentIndex == position) {
            activity.pending = false;
            activity.currentIndex = -1;
            activity.executor.submit(new ConcatRunnable(activity, 10));
            activity.refreshList();
            return;
        }
        activity.currentIndex = position;
        activity.processItem(position);
    }
}
