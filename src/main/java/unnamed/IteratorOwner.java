package unnamed;

import java.util.ArrayDeque;

/**
 * A queue whose kind is fixed at creation.
 */
public final class IteratorOwner extends ArrayDeque {
    public final int kind;

    public IteratorOwner(int kind) {
        this.kind = kind;
    }
}
