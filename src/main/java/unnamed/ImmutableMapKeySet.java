/*
 * Presents the keys of an ImmutableMapImpl as a set backed by a prepared key list. Membership goes
 * through the map, while order, iteration and copying come from the list.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet
        extends ImmutableSetBase {

    public final transient ImmutableMapImpl map;
    public final transient ImmutableArrayList list;

    public ImmutableMapKeySet(ImmutableMapImpl immutableMap, ImmutableArrayList immutableArrayList) {
        this.map = immutableMap;
        this.list = immutableArrayList;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.list.copyIntoArray(objArr);
    }

    @Override
    public final ImmutableListBase asList() {
        return this.list;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // Size is read from the map, not the list, so both must describe the same keys.
        return this.map.size;
    }
}
