package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that never removes; the empty one has no elements.
 */
public class ReadOnlyIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
