package unnamed;

/**
 * One storage volume offered for a deep search.
 */
public class StorageInfo {

    public String description = null;
    public String path = null;
    public boolean primary = false;
    /** Environment.MEDIA_* state, e.g. "mounted". */
    public String state = null;
}
