/*
 * Updates the MP3-to-SLK screen after one item has been handled: it redraws that row and shows the
 * running count in the title.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;

/**
 * Shows the MP3-to-SLK run's progress: redraws the item's row and puts "handled/total" in the
 * title.
 */
public final class ItemUpdateRunnable implements Runnable {
    public final AEMp3ToSlkActivity activity;
    public final AudioItem item;
    public final int handled;
    public final int total;
    public final int index;

    public ItemUpdateRunnable(AEMp3ToSlkActivity activity, AudioItem item, int handled, int total, int index) {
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
        // The title gets the count appended, e.g. 4 handled out of 7 adds " (4/7)".
        activity.setTitle(activity.getString(R.string.mp3zslk) + " (" + handled + "/" + total + ")");
    }
}
