/*
 * A live Set view over a backing Set that shows only the elements for which the predicate returns
 * true. Nothing is copied, so every query rescans the backing set and every change writes through
 * to it. contains, size, isEmpty, iterator and toArray skip rejected elements. Removals only ever
 * touch accepted elements, so rejected ones stay in the backing set. Additions are checked against
 * the predicate through ArgumentChecks before being delegated, and equals and hashCode pass this
 * view to ErrorLogger helpers.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    public final Set unfiltered;
    public final ElementPredicate predicate;

    public FilteredSet(Set unfiltered, ElementPredicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public final boolean add(Object element) {
        // Each added element must pass the predicate, and that result goes to checkArgument before
        // the backing set is touched.
        ArgumentChecks.checkArgument(predicate.test(element));
        return unfiltered.add(element);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // The whole batch is checked before the single backing addAll call runs.
        for (Object element : collection) {
            ArgumentChecks.checkArgument(predicate.test(element));
        }
        return unfiltered.addAll(collection);
    }

    @Override
    public final void clear() {
        if (unfiltered instanceof RandomAccess && unfiltered instanceof List) {
            List list = (List) unfiltered;
            // compact the kept elements to the front, then cut off the tail
            int to = 0;
            // Example: for [a, B, c] with only B accepted, a stays at index 0 (to=1) and B is
            // skipped. c is then copied to index 1 (to=2), and subList(2, 3).clear() drops the
            // stale copy, leaving [a, c].
            for (int from = 0; from < list.size(); from++) {
                Object element = list.get(from);
                if (!predicate.test(element)) {
                    // While nothing has been dropped yet, from equals to and the element is
                    // already in place, so no set call is made.
                    if (from > to) {
                        try {
                            list.set(to, element);
                        } catch (UnsupportedOperationException | IllegalArgumentException e) {
                            // the list cannot be rewritten in place
                            ListFilters.removeRemaining(list, predicate, to, from);
                            // Returning here skips the tail cut below, because
                            // ListFilters.removeRemaining has already been given the list, the
                            // predicate and both indexes at the point of failure.
                            return;
                        }
                    }
                    to++;
                }
            }
            list.subList(to, list.size()).clear();
            return;
        }
        Iterator iterator = unfiltered.iterator();
        while (iterator.hasNext()) {
            if (predicate.test(iterator.next())) {
                iterator.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object o) {
        // A backing set that throws on the argument's type or on null is treated as not containing
        // it. The predicate is consulted only for objects the backing set actually holds.
        boolean found = false;
        try {
            found = unfiltered.contains(o);
        } catch (ClassCastException | NullPointerException e) {
            // treated as not contained
        }
        if (found) {
            return predicate.test(o);
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object o : collection) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        return ErrorLogger.equalsImpl(this, object);
    }

    @Override
    public final int hashCode() {
        return ErrorLogger.hashCodeImpl(this);
    }

    @Override
    public final boolean isEmpty() {
        Iterator iterator = unfiltered.iterator();
        ArgumentChecks.checkNotNull(predicate, "predicate");
        // Returns false at the first accepted element, so a non-empty view needs only a partial
        // scan.
        while (iterator.hasNext()) {
            if (predicate.test(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(unfiltered.iterator(), predicate);
    }

    @Override
    public final boolean remove(Object element) {
        // contains runs first, so an element the predicate rejects is never removed from the
        // backing set.
        return contains(element) && unfiltered.remove(element);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator iterator = unfiltered.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object e = iterator.next();
            // Only accepted elements are candidates; a rejected element stays even if collection
            // contains it.
            if (predicate.test(e) && collection.contains(e)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Iterator iterator = unfiltered.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object e = iterator.next();
            // Rejected elements lie outside this view, so they survive even when collection lacks
            // them.
            if (predicate.test(e) && !collection.contains(e)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        // No count is cached, so each call scans the whole backing set.
        int size = 0;
        for (Object e : unfiltered) {
            if (predicate.test(e)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public final Object[] toArray() {
        // The cast requires FilteringIterator to be a BaseIterator. The list is built from the
        // filtered iterator, so rejected elements never reach the array.
        return ScriptUtils.toList((BaseIterator) iterator()).toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return ScriptUtils.toList((BaseIterator) iterator()).toArray(array);
    }
}
