/*
 * An always-empty list built on AbstractList, with its size fixed at zero.
 */
package unnamed;

import java.util.AbstractList;

/**
 * The empty read-only list.
 */
public final class EmptySequence extends AbstractList {
    @Override
    public Object get(int index) {
        // Every index, even 0, is out of range, so get always throws.
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
