package unnamed;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class r20 {
    private r20() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int z(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
