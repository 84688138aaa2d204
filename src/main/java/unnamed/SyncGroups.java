package unnamed;

import android.window.SurfaceSyncGroup;

/**
 * Creates surface sync groups.
 */
public final class SyncGroups {
    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("video-surface");
    }
}
