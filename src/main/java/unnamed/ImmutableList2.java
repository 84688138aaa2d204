/*
 * Takes a snapshot array of the source list. get and size read only that array, and AbstractList's
 * add, set and remove throw, so the list cannot be changed through it.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only list.
 */
public final class ImmutableList2 extends AbstractList {
    public static final ImmutableListSupport support = new ImmutableListSupport();

    private final Object[] elements;

    public ImmutableList2(List source) {
        this.elements = source.toArray();
    }

    public static ImmutableList2 copyOf(List source) {
        return new ImmutableList2(source);
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
