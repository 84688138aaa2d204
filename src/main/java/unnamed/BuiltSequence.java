/*
 * A fixed-size, read-only list over an array snapshot of the source list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only list built by ImmutableSequenceBuilder.
 */
public final class BuiltSequence extends AbstractList {
    private final Object[] elements;

    public BuiltSequence(List source) {
        // The array is taken once, so later changes to source do not show here.
        this.elements = source.toArray();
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
