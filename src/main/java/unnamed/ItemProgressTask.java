/*
 * Updates the SLK-to-MP3 screen after one item has been handled: it redraws that row and shows the
 * running count in the title.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;

/**
 * Shows the SLK-to-MP3 run's progress: redraws the item's row and puts "handled/total" in the
 * title.
 */
public final class ItemProgressTask implements Runnable {
    public final AESlkToMp3Activity activity;
    public final AudioItem item;
    public final int handled;
    public final int total;
    public final int index;

    public ItemProgressTask(AESlkToMp3Activity activity, AudioItem item, int handled, int total, int index) {
        this.activity = activity;
        this.item = item;
        this.handled = handled;
        this.total = total;
        this.index = index;
    }

    @Override
    public void run() {
        // The row is found by equality in the adapter's list. When the item is not found, the
        // whole list is redrawn instead.
        int position = activity.adapter.items.indexOf(item);
        if (position >= 0) {
            activity.adapter.notifyItemChanged(position);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // The title gets the count appended, e.g. 2 handled out of 5 adds " (2/5)".
        activity.setTitle(activity.getString(R.string.slkzmp3) + " (" + handled + "/" + total + ")");
    }
}
