/*
 * Holds one shared EmptySequence, and copyOf clones the array before wrapping it, so later writes
 * to the caller's array do not show.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only lists.
 */
public final class ImmutableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    private ImmutableSequence() {
    }

    public static List copyOf(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
