package unnamed;

import java.util.List;

/**
 * List helpers.
 */
public final class CollectionHelper {

    /** The last element; the list must not be empty. */
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
