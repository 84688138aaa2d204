package unnamed;

/**
 * Holder of the shared {@link tz2} instance.
 */
public final class pz4 {
    public static final tz2 b = new tz2();
}
