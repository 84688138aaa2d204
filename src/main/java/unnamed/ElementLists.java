/*
 * Turns the array of an element source into a read-only list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only copies of element lists.
 */
public final class ElementLists {
    private ElementLists() {
    }

    public static List copyOf(ElementSource source) {
        // The clone keeps later writes to the array toArray returned out of the list; the list
        // itself rejects changes.
        return Collections.unmodifiableList(Arrays.asList(source.toArray().clone()));
    }
}
