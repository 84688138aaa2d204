/*
 * Presents the keys of a navigable map as a NavigableSet. Navigation queries delegate to the map's
 * key methods. Range and descending views wrap the matching submap in a new key set with the same
 * owner. The poll methods remove through an iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapKeySet
        extends f9
        implements NavigableSet {
    public final ni1 owner;

    public NavigableMapKeySet(ni1 map, NavigableMap navigableMap) {
        super(map, navigableMap);
        this.owner = map;
    }

    /**
     * Follows the SortedSet defaults: headSet excludes the bound, tailSet includes it, and subSet
     * includes the lower bound and excludes the upper.
     */
    @Override
    public final SortedSet headSet(Object obj) {
        return headSet(obj, false);
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }

    @Override
    public final Object ceiling(Object obj) {
        return d().ceilingKey(obj);
    }

    @Override
    public final NavigableMap d() {
        // The map is the inherited field b cast to NavigableMap, and every other method reaches
        // the keys through it.
        return (NavigableMap) (SortedMap) b;
    }

    @Override
    public final Object floor(Object obj) {
        return d().floorKey(obj);
    }

    @Override
    public final Object higher(Object obj) {
        return d().higherKey(obj);
    }

    @Override
    public final Object lower(Object obj) {
        return d().lowerKey(obj);
    }

    @Override
    public final Object pollFirst() {
        // Returns null on an empty set; otherwise removes the first key with the iterator's
        // remove.
        y8 it = (y8) iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = it.next();
        it.remove();
        return next;
    }

    @Override
    public final Object pollLast() {
        // Takes the last key from the descending view's iterator, so the removal runs through that
        // view.
        Iterator descendingIterator = descendingIterator();
        if (!descendingIterator.hasNext()) {
            return null;
        }
        Object next = descendingIterator.next();
        descendingIterator.remove();
        return next;
    }

    @Override
    public final Iterator descendingIterator() {
        return ((a9) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        return new NavigableMapKeySet(this.owner, d().descendingMap());
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean z) {
        // headMap, subMap and tailMap return views backed by the map, so changes show through in
        // both directions.
        return new NavigableMapKeySet(this.owner, d().headMap(obj, z));
    }

    @Override
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return new NavigableMapKeySet(this.owner, d().subMap(obj, z, obj2, z2));
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean z) {
        return new NavigableMapKeySet(this.owner, d().tailMap(obj, z));
    }
}
