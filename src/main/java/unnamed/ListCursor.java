package unnamed;

import java.util.ListIterator;

/**
 * Read-only position in a FrozenList.
 */
public interface ListCursor extends ListIterator {
}
