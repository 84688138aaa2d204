/*
 * Base for read-only lists: subclasses supply get and size, and AbstractList's add, set and remove
 * throw UnsupportedOperationException by default.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;

/**
 * Read-only list.
 */
public abstract class FrozenList extends AbstractList {

    /** Cursor over no elements. */
    public static final ListCursor EMPTY_CURSOR = new ListCursor() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            // Delegates to an empty iterator, so the call throws NoSuchElementException, as
            // previous does below.
            return Collections.emptyIterator().next();
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public Object previous() {
            throw new java.util.NoSuchElementException();
        }

        @Override
        public int nextIndex() {
            // These indexes match a cursor at position 0 of an empty list: next index 0, previous
            // index -1.
            return 0;
        }

        @Override
        public int previousIndex() {
            return -1;
        }

        @Override
        public void remove() {
            // All three mutators throw, so the shared cursor cannot change any list.
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(Object o) {
            throw new UnsupportedOperationException();
        }
    };
}
