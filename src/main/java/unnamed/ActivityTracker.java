/*
 * Lifecycle callbacks keep a weak reference to the resumed activity in the owning application, and
 * track() fills a separate list of weak references. Only the resume and destroy callbacks act, and
 * only when app is set. The no-argument form has no app, so it serves only track().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps track of screens. Registered by BaseApplication (kind 1) it records the resumed screen in
 * the app's activityRef; the shared instance lists the plugin-library screens passed to track().
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance = null;

    public final BaseApplication app;
    public final int kind;
    /**
     * Weak references let tracked screens be collected; entries whose screen is gone are pruned on
     * the next track().
     */
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public ActivityTracker() {
        this(null, 0);
    }

    public ActivityTracker(BaseApplication app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    public void track(Activity activity) {
        // Walking backwards keeps each removal from shifting entries not yet checked. The same
        // activity tracked twice is listed twice.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() == null) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (app != null) {
            app.activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed screen is the recorded one, so a screen
        // resumed before this destroy stays recorded.
        if (app != null && app.activityRef != null && app.activityRef.get() == activity) {
            app.activityRef = null;
        }
    }
}
