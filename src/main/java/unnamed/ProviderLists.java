/*
 * Copies both lists at construction and wraps the copies read-only, so later changes to the source
 * lists do not show here and callers cannot add or remove entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of two provider lists.
 */
public final class ProviderLists {
    public final List first;
    public final List second;

    public ProviderLists(List first, List second) {
        this.first = Collections.unmodifiableList(new ArrayList(first));
        this.second = Collections.unmodifiableList(new ArrayList(second));
    }
}
