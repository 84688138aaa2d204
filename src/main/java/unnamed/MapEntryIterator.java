/*
 * Iterates the entries of two array-backed map types, each of which keeps its first entryCount
 * entries in an array and the rest in an overflow map. kind is fixed by the constructor and
 * chooses which map type every method casts to. The iterator walks the array by index, then moves
 * to a lazily created iterator over the overflow entries. remove() either compacts the array or
 * delegates to that overflow iterator, depending on where the last returned entry came from.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntryIterator implements Iterator {
    /**
     * 0 for SortedArrayMap and 1 for IndexedArrayMap; only the constructors set it.
     */
    public final int kind;
    public final AbstractMap map;
    /**
     * Index of the last entry returned. It starts at -1 so the first next() reads slot 0, and once
     * it reaches entryCount the entries come from the overflow.
     */
    public int index;
    /**
     * Set by next() and cleared by remove(), so each returned entry can be removed at most once.
     */
    public boolean canRemove;
    /**
     * Created when first needed and then reused, so progress through the overflow carries over
     * between calls.
     */
    public Iterator delegate;

    public MapEntryIterator(SortedArrayMap sortedMap) {
        this.kind = 0;
        Objects.requireNonNull(sortedMap);
        this.map = sortedMap;
        this.index = -1;
    }

    public final Iterator delegateIterator() {
        switch (this.kind) {
            case 0:
                if (this.delegate == null) {
                    this.delegate = ((SortedArrayMap) this.map).overflow.entrySet().iterator();
                }
                return this.delegate;
            default:
                if (this.delegate == null) {
                    this.delegate = ((IndexedArrayMap) this.map).overflow.entrySet().iterator();
                }
                return this.delegate;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int kind = this.kind;
        AbstractMap abstractMap = this.map;
        switch (kind) {
            case 0:
                int sortedIndex = this.index;
                SortedArrayMap sortedMap = (SortedArrayMap) abstractMap;
                if (sortedIndex + 1 >= sortedMap.entryCount) {
                    // With 3 array entries and index 2 the array is finished; an empty overflow
                    // answers false without ever creating the delegate.
                    return (sortedMap.overflow.isEmpty() || !delegateIterator().hasNext()) ? false : true;
                }
                return true;
            default:
                int indexedIndex = this.index;
                IndexedArrayMap indexedMap = (IndexedArrayMap) abstractMap;
                if (indexedIndex + 1 >= indexedMap.entryCount) {
                    return (indexedMap.overflow.isEmpty() || !delegateIterator().hasNext()) ? false : true;
                }
                return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        int kind = this.kind;
        AbstractMap abstractMap = this.map;
        switch (kind) {
            case 0:
                this.canRemove = true;
                // The index keeps rising past entryCount while overflow entries are returned;
                // remove() uses this to tell which source the last entry came from.
                int sortedIndex = this.index + 1;
                this.index = sortedIndex;
                SortedArrayMap sortedMap = (SortedArrayMap) abstractMap;
                if (sortedIndex < sortedMap.entryCount) {
                    return (SortedArrayEntry) sortedMap.entries[sortedIndex];
                }
                return (Map.Entry) delegateIterator().next();
            default:
                this.canRemove = true;
                int indexedIndex = this.index + 1;
                this.index = indexedIndex;
                IndexedArrayMap indexedMap = (IndexedArrayMap) abstractMap;
                if (indexedIndex < indexedMap.entryCount) {
                    return (IndexedArrayEntry) indexedMap.entries[indexedIndex];
                }
                return (Map.Entry) delegateIterator().next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        int kind = this.kind;
        AbstractMap abstractMap = this.map;
        switch (kind) {
            case 0:
                if (!this.canRemove) {
                    Counter.failState("remove() was called before next()");
                    return;
                }
                this.canRemove = false;
                SortedArrayMap sortedMap = (SortedArrayMap) abstractMap;
                sortedMap.checkMutable();
                int removeIndex = this.index;
                if (removeIndex < sortedMap.entryCount) {
                    // Stepping the index back makes the next call read whatever shifts into this
                    // slot; for example, removing slot 1 of 4 moves slots 2 and 3 down to 1 and 2
                    // and sets index to 0.
                    this.index = removeIndex - 1;
                    sortedMap.checkMutable();
                    Object[] entries = sortedMap.entries;
                    Object removedKey = ((SortedArrayEntry) entries[removeIndex]).key;
                    int nextIndex = removeIndex + 1;
                    System.arraycopy(entries, nextIndex, entries, removeIndex, (sortedMap.entryCount - removeIndex) - 1);
                    sortedMap.entryCount--;
                    // Move the first overflow entry back into the array
                    if (!sortedMap.overflow.isEmpty()) {
                        // The overflow is reached through mutableOverflow because the moved entry
                        // is removed from it; a null key goes to Counter.failKey, and then nothing
                        // moves and entryCount stays reduced.
                        Iterator it = sortedMap.mutableOverflow().entrySet().iterator();
                        Object[] targetEntries = sortedMap.entries;
                        int lastIndex = sortedMap.entryCount;
                        Map.Entry entry = (Map.Entry) it.next();
                        if (entry.getKey() != null) {
                            Object value = entry.getValue();
                            targetEntries[lastIndex] = new SortedArrayEntry(sortedMap, value);
                            sortedMap.entryCount++;
                            it.remove();
                            return;
                        }
                        Counter.failKey();
                        return;
                    }
                    return;
                }
                // The last entry came from the overflow, so the overflow iterator removes it.
                delegateIterator().remove();
                return;
            default:
                if (!this.canRemove) {
                    Counter.failState("remove() was called before next()");
                    return;
                }
                this.canRemove = false;
                IndexedArrayMap indexedMap = (IndexedArrayMap) abstractMap;
                int version = IndexedArrayMap.version;
                indexedMap.checkMutable();
                int indexedRemoveIndex = this.index;
                if (indexedRemoveIndex < indexedMap.entryCount) {
                    this.index = indexedRemoveIndex - 1;
                    // IndexedArrayMap shifts its own array inside removeEntryAt, unlike the sorted
                    // branch, which does it inline.
                    indexedMap.removeEntryAt(indexedRemoveIndex);
                    return;
                }
                delegateIterator().remove();
                return;
        }
    }

    public MapEntryIterator(IndexedArrayMap indexedMap) {
        this.kind = 1;
        Objects.requireNonNull(indexedMap);
        this.map = indexedMap;
        this.index = -1;
    }
}
