/*
 * Records app-op activity timing on one of two owners chosen by kind: kind 0 writes an ActiveTimer
 * without locking, and any other kind writes an ActiveTracker while holding its monitor. Becoming
 * active stamps startTime and sets isActive. Becoming inactive stores the time elapsed since
 * lastTime into totalTime and clears isActive.
 */
package unnamed;

import android.app.AppOpsManager;

public final class AppOpActiveListener implements AppOpsManager.OnOpActiveChangedListener {
    public final int kind;
    public final Object target;

    public AppOpActiveListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        int kind = this.kind;
        Object owner = this.target;
        switch (kind) {
            case 0:
                ActiveTimer timer = (ActiveTimer) owner;
                if (active) {
                    timer.startTime = System.currentTimeMillis();
                    timer.isActive = true;
                } else {
                    long lastTime = timer.lastTime;
                    long currentTimeMillis = System.currentTimeMillis();
                    // A lastTime of zero or less leaves totalTime unchanged, and so does a clock
                    // reading earlier than lastTime, so totalTime never goes negative. Example:
                    // lastTime 1000 and now 4500 give totalTime 3500, which replaces the old value
                    // rather than adding to it.
                    if (lastTime > 0) {
                        long latestLastTime = timer.lastTime;
                        if (currentTimeMillis >= latestLastTime) {
                            timer.totalTime = currentTimeMillis - latestLastTime;
                        }
                    }
                    timer.isActive = false;
                }
                return;
            default:
                ActiveTracker tracker = (ActiveTracker) owner;
                // Holding the tracker's monitor makes the field writes one step for any code that
                // also synchronizes on the same tracker.
                synchronized (tracker) {
                    if (active) {
                        tracker.startTime = System.currentTimeMillis();
                        tracker.isActive = true;
                    } else {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long trackerLastTime = tracker.lastTime;
                        if (trackerLastTime > 0 && currentTimeMillis2 >= trackerLastTime) {
                            tracker.totalTime = currentTimeMillis2 - trackerLastTime;
                        }
                        tracker.isActive = false;
                    }
                }
                return;
        }
    }
}
