/*
 * Holds the feature flag keys for the SDK glue, each with Boolean.FALSE as its default.
 * FlagRegistry.Reader returns that default until a value is put for the key.
 */
package unnamed;

/**
 * The feature flags the SDK glue reads; all are off.
 */
public final class FlagKeys {
    public static final FlagKey CLICK_INTERCEPTOR_ENABLED = new FlagKey("click_interceptor_enabled", Boolean.FALSE);
    public static final FlagKey LAUNCH_CONFIG_ENABLED = new FlagKey("launch_config_enabled", Boolean.FALSE);
    public static final FlagKey DICTIONARY_TIMING_ENABLED = new FlagKey("dictionary_timing_enabled", Boolean.FALSE);
    public static final FlagKey EMPTY_SIGNALS_ENABLED = new FlagKey("empty_signals_enabled", Boolean.FALSE);
    /**
     * Both cache flags are stored under names with a "cache_" prefix, which their constant names
     * lack.
     */
    public static final FlagKey CONNECT_IMMEDIATELY = new FlagKey("cache_connect_immediately", Boolean.FALSE);
    public static final FlagKey CONNECT_DEFERRED = new FlagKey("cache_connect_deferred", Boolean.FALSE);

    private FlagKeys() {
    }
}
