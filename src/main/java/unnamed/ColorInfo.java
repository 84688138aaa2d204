package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Immutable list base: the list reads through a backing array (internalArray), of which it shows
 * internalLength entries from getOffset.
 */
public abstract class ColorInfo extends AbstractList implements RandomAccess {

    /** A list of the given elements, none of which may be null. */
    public static ImmutableArrayList of(Object... elements) {
        Object[] copy = elements.clone();
        for (Object element : copy) {
            if (element == null) {
                throw new NullPointerException("null element");
            }
        }
        return copy.length == 0 ? ImmutableArrayList.EMPTY : new ImmutableArrayList(copy.length, copy);
    }

    public static ListBuilder newBuilder() {
        return new ListBuilder();
    }

    public abstract Object[] internalArray();

    public abstract int internalLength();

    public abstract int getOffset();

    public abstract boolean isPartial();

    /** Copies the entries into destination from offset; returns the index after the last one. */
    public abstract int copyInto(int offset, Object[] destination);

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }
}
