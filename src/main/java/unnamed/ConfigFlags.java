/*
 * Holds the two signal-collection flags as shared constants, and its private constructor prevents
 * instances.
 */
package unnamed;

/**
 * The flags that govern signal collection.
 */
public final class ConfigFlags {
    public static final ConfigFlag TARGET_VERSION = new ConfigFlag("gads:signals:target_version", -1);
    public static final ConfigFlag MAX_AGE_MILLIS = new ConfigFlag("gads:signals:max_age_millis", 0);

    private ConfigFlags() {
    }
}
