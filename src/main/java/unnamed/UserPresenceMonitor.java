package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Keys the user has blocked, and the service that sends buffered pings.
 */
public final class UserPresenceMonitor {
    private static final Set<String> blocked = new HashSet<>();
    public static ServiceCallback3 service;
    /** Whether the user is at the device: set on USER_PRESENT, cleared on SCREEN_OFF. */
    public boolean userPresent = true;

    public static synchronized boolean isBlocked(String key) {
        return key != null && blocked.contains(key);
    }

    public static synchronized void block(String key) {
        blocked.add(key);
    }

    /**
     * The ping service, or null while none is bound.
     */
    public static ServiceCallback3 getService(Context context) {
        return service;
    }
}
