/*
 * Updates the MD5 change screen after one item of the batch has made progress, and runs on the UI
 * thread when posted there.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;

/**
 * Shows the MD5 batch's progress: redraws the item's row and puts "finished/total" in the title.
 */
public final class ItemProgressRunnable implements Runnable {
    public final AEMd5ChangeActivity activity;
    public final Md5Item item;
    public final int progress;
    public final int max;
    public final int index;

    public ItemProgressRunnable(AEMd5ChangeActivity activity, Md5Item item, int progress, int max, int index) {
        this.activity = activity;
        this.item = item;
        this.progress = progress;
        this.max = max;
        this.index = index;
    }

    @Override
    public void run() {
        // The row is found by equality in the adapter's list. When the item is gone, the whole
        // list is redrawn instead.
        int position = activity.adapter.items.indexOf(item);
        if (position >= 0) {
            activity.adapter.notifyItemChanged(position);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // The title gets the count appended, e.g. progress 3 and max 10 add " (3/10)".
        activity.setTitle(activity.getString(R.string.md5xg) + " (" + progress + "/" + max + ")");
    }
}
