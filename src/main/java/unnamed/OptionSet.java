package unnamed;

/**
 * A set of option bits with a version.
 */
public final class OptionSet {
    public final int version;
    public final byte flags;

    public OptionSet(int version, byte flags) {
        this.version = version;
        this.flags = flags;
    }
}
