package unnamed;

/**
 * Holds the position an extractor asks the reader to seek to.
 */
public final class hq0 {
    public long a;
}
