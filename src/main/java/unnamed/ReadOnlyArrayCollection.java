/*
 * Wraps an array as a fixed, read-only Collection: each mutator throws
 * UnsupportedOperationException, and the queries read the array directly. contains scans linearly,
 * containsAll repeats that scan for each element, and iteration goes through ArrayIterator kind 1.
 * toArray can return the backing array itself, so the caller then shares it with this collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayCollection implements Collection, ArrayView {
    public final Object[] items;
    /**
     * When true, and only when the array's runtime class is exactly Object[], toArray returns the
     * backing array instead of a copy.
     */
    public final boolean exposeArray;

    public ReadOnlyArrayCollection(Object[] items, boolean exposeArray) {
        this.items = items;
        this.exposeArray = exposeArray;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        int index;
        Object[] elements = this.items;
        // A null argument is matched by identity, so equals is never called on null, and the first
        // match ends the scan. Example: items [a, null] with obj null stops at index 1.
        if (obj == null) {
            int nullIndex = 0;
            int length = elements.length;
            while (true) {
                if (nullIndex >= length) {
                    index = -1;
                    break;
                } else if (elements[nullIndex] == null) {
                    index = nullIndex;
                    break;
                } else {
                    nullIndex++;
                }
            }
        } else {
            int matchIndex = 0;
            int length2 = elements.length;
            while (true) {
                if (matchIndex >= length2) {
                    index = -1;
                    break;
                } else if (obj.equals(elements[matchIndex])) {
                    index = matchIndex;
                    break;
                } else {
                    matchIndex++;
                }
            }
        }
        if (index >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // getClass throws NullPointerException for a null collection before any other work is
        // done.
        collection.getClass();
        // An empty argument counts as contained, even when items is empty.
        if (collection.isEmpty()) {
            return true;
        }
        // Each element triggers a full linear scan, so the cost grows with the argument size times
        // the array length.
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(1, this.items);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.items.length;
    }

    @Override
    public final Object[] toArray() {
        Object[] elements = this.items;
        // A subtype array such as String[] fails the exact class check and is copied into a true
        // Object[], so storing other types into the result cannot throw ArrayStoreException.
        if (this.exposeArray && elements.getClass().equals(Object[].class)) {
            return elements;
        }
        Object[] copyOf = Arrays.copyOf(elements, elements.length, Object[].class);
        copyOf.getClass();
        return copyOf;
    }

    @Override
    public final Object[] toArray(Object[] target) {
        // A null target throws NullPointerException here, and filling or allocating the typed
        // array is left to HashUtils.toTypedArray.
        target.getClass();
        return HashUtils.toTypedArray(this, target);
    }
}
