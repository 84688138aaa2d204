/*
 * Pairs an activity with an ad unit id, a listener that can be set later, and a ResultHandler
 * bound to the main looper and to this holder.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

public final class ActivityAdHolder {
    public final Activity activity;
    public final String adUnitId;
    public AdHolderListener callback;
    public final ResultHandler handler = new ResultHandler(this, Looper.getMainLooper(), 5);

    public ActivityAdHolder(Activity activity, String str) {
        this.activity = activity;
        this.adUnitId = str;
    }
}
