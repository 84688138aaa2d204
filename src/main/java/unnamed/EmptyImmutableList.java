/*
 * Shares the platform's single empty read-only list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The empty read-only list.
 */
public final class EmptyImmutableList {
    /**
     * Any attempt to add to it throws UnsupportedOperationException.
     */
    public static final List INSTANCE = Collections.emptyList();

    private EmptyImmutableList() {
    }
}
