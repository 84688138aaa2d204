package unnamed;

/**
 * Adjusts a stream offset.
 */
public interface pl1 {
    long adjustOffset(long value);
}
