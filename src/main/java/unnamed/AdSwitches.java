package unnamed;

/**
 * Fixed switches of ad loading.
 */
public final class AdSwitches {
    /** Whether background loading may be used at all (it is further gated by {@link AdFlags#backgroundLoad}). */
    public static final AdSwitches backgroundEnabled = new AdSwitches(Boolean.FALSE);

    private final Object value;

    public AdSwitches(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
