/*
 * Presents the first count slots of an array as a read-only list, while AbstractList supplies
 * iteration and rejects changes.
 */
package unnamed;

import java.util.AbstractList;

/**
 * An immutable list over an array.
 */
public class x21 extends AbstractList<Object> {
    public final Object[] items;
    public final int count;

    public x21(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        // Indexes at or past count fail even when the array is longer.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + " size " + count);
        }
        return items[index];
    }

    @Override
    public int size() {
        return count;
    }
}
