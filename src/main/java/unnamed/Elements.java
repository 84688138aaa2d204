package unnamed;

/**
 * Shared chain elements.
 */
public final class Elements {

    /** The element every chain starts with. */
    public static final Element BASE = new Element(1);
}
