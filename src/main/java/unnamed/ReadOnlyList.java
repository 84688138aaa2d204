package unnamed;

/**
 * Shared pieces of the read-only lists.
 */
public final class ReadOnlyList {
    public static final ReadOnlyIterator EMPTY_ITERATOR = new ReadOnlyIterator();

    private ReadOnlyList() {
    }
}
