package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The screens created so far, held weakly. BaseActivity creates the shared instance on first use.
 */
public final class ActivityRegistry {
    public static ActivityRegistry instance = null;

    public ArrayList<WeakReference<Activity>> activities = null;

    public void register(Activity activity) {
        // Entries whose screen is gone are dropped on the way.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() == null) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
