package unnamed;

import java.util.UUID;

/**
 * Shared media constants.
 */
public final class MediaConstants {
    /** The UUID that stands for "no particular DRM scheme". */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
