/*
 * Receives progress callbacks while one MD5 item is re-encoded. Each update turns the seconds
 * processed into a 0 to 100 percentage on the item, then has the screen redraw it with the count
 * of finished items and the list size. The processor polls wantToStop, which reports whether the
 * screen has finished.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.ArrayList;

/**
 * Progress of one MD5 re-encode: the seconds written over the file's duration become the item's
 * percentage. Stops the run when the screen has closed.
 */
public final class Md5ProgressListener implements OnProcessingListener {
    public final AEMd5ChangeActivity activity;
    public final double duration;
    public final Md5Item item;
    public final int finished;
    public final ArrayList items;

    public Md5ProgressListener(AEMd5ChangeActivity activity, double duration, Md5Item item, int finished, ArrayList items) {
        this.activity = activity;
        this.duration = duration;
        this.item = item;
        this.finished = finished;
        this.items = items;
    }

    @Override
    public void onProcessBegin(String cmd) {
    }

    @Override
    public void onProcessUpdated(String cmd, double seconds) {
        // Example: with duration 200 and seconds 50, progress is 50 * 100 / 200 = 25. A duration
        // of zero or less divides by 1 instead, and the result is clamped to 0..100.
        item.progress = (int) Math.min(100, Math.max(0, seconds * 100 / (duration <= 0 ? 1 : duration)));
        activity.updateItemProgress(item, finished, items.size());
    }

    @Override
    public void onProcessEnd(String cmd, boolean ok, String info) {
    }

    @Override
    public boolean wantToStop(String cmd) {
        // Returns true once the screen is finished.
        return AEMd5ChangeActivity.isActivityFinished(activity);
    }
}
