package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the device awake while playback needs it: setEnabled(true) takes a partial wake lock,
 * false lets it go.
 */
public final class WakeLockManager {
    public final Context context;
    public PowerManager.WakeLock wakeLock;
    public boolean enabled;

    public WakeLockManager(Context context) {
        this.context = context;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            if (wakeLock == null) {
                PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (manager == null) {
                    return;
                }
                wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                wakeLock.setReferenceCounted(false);
            }
            try {
                wakeLock.acquire();
            } catch (SecurityException e) {
                // without the WAKE_LOCK permission playback simply may sleep
            }
        } else if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
