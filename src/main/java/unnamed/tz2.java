package unnamed;

/**
 * Client-side ad size definitions; nothing is read from them here.
 */
public final class tz2 {
}
