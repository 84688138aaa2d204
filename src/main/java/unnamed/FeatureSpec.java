package unnamed;

/**
 * A named feature of a remote service, with its version.
 */
public final class FeatureSpec {
    public final String name;
    public final long version;

    public FeatureSpec(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
