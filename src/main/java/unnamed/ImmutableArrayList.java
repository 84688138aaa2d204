/*
 * A fixed list backed by an array. The first length slots of elements hold its contents, the
 * offset is always 0, and it is never partial. EMPTY shares a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ColorInfo {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override 
    public final Object get(int index) {
        // The index is checked against length, not elements.length, so slots beyond length cannot
        // be reached; a null slot fails in requireNonNull.
        Assertions.checkElementIndex(index, this.length);
        return Objects.requireNonNull(this.elements[index]);
    }

    @Override 
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override 
    public final int internalLength() {
        return this.length;
    }

    @Override 
    public final int size() {
        return this.length;
    }

    @Override 
    public final int getOffset() {
        return 0;
    }

    @Override 
    public final boolean isPartial() {
        return false;
    }

    /**
     * Copies the contents into the destination starting at offset and returns the next free
     * position. With offset 2 and length 3 it fills destination[2..4] and returns 5; a destination
     * without room makes arraycopy throw.
     */
    @Override 
    public final int copyInto(int offset, Object[] destination) {
        Object[] source = this.elements;
        int length = this.length;
        System.arraycopy(source, 0, destination, offset, length);
        return offset + length;
    }
}
