package unnamed;

/**
 * Used in place of a context when none is given.
 */
public final class ContextDefaults {
    public static final Object FALLBACK = new Object();

    private ContextDefaults() {
    }
}
