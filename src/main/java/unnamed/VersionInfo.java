package unnamed;

/**
 * The name and version the player reports itself under.
 */
public final class VersionInfo {
    public static final String NAME = "AndroidXMedia3/1.4.1";

    private VersionInfo() {
    }
}
