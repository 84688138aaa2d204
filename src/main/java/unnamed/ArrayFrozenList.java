/*
 * Immutable list over a private copy of an array; later writes to the caller's array do not reach
 * it.
 */
package unnamed;

/**
 * FrozenList over an array.
 */
public final class ArrayFrozenList extends FrozenList {

    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(new Object[0]);

    private final Object[] elements;

    public ArrayFrozenList(Object[] elements) {
        this.elements = elements.clone();
    }

    @Override
    public Object get(int index) {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException.
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
