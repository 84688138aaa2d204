package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty read-only list.
 */
public final class ReadOnlyArrayList {
    public static final List EMPTY = Collections.emptyList();

    private ReadOnlyArrayList() {
    }
}
