/*
 * Yields every element of the first iterator, then every element of the second, asking the first
 * on each call whether it still has elements.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public final Object next() {
        Iterator iterator = first;
        if (iterator.hasNext()) {
            return iterator.next();
        }
        // Once the first iterator is exhausted, every call goes to the second.
        return second.next();
    }
}
