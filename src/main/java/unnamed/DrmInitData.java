package unnamed;

import java.util.UUID;

/**
 * DRM initialisation data of a format: one entry per scheme.
 */
public class DrmInitData {
    public int schemeCount;
    public SchemeData[] schemeData = new SchemeData[0];

    /** Data of one DRM scheme. */
    public static class SchemeData {
        public UUID uuid;
    }
}
