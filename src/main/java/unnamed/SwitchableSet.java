/*
 * Abstract set whose removeAll behaviour depends on mode, which is fixed at construction. Mode 0
 * runs its own removal loop, and any other mode delegates to ErrorLogger.removeAllFrom. retainAll
 * is the same in both modes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SwitchableSet extends AbstractSet {
    public final int mode;

    public SwitchableSet(int mode) {
        this.mode = mode;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // getClass() throws NullPointerException for a null argument before anything is
                // removed.
                collection.getClass();
                if (collection instanceof CountingCollection) {
                    // A CountingCollection is reduced to its distinct elements, so each value is
                    // tried only once.
                    collection = ((CountingCollection) collection).distinctElements();
                }
                boolean changed = false;
                // Iterate over the smaller side when the argument is a larger set
                if ((collection instanceof Set) && collection.size() > size()) {
                    // Each element of this set is looked up in the larger argument set; with 3
                    // elements here and 1000 there, that makes 3 lookups instead of 1000 removal
                    // attempts.
                    Iterator it = iterator();
                    while (it.hasNext()) {
                        if (collection.contains(it.next())) {
                            it.remove();
                            changed = true;
                        }
                    }
                    return changed;
                }
                // Otherwise every argument element is removed in turn, and changed becomes true if
                // any removal succeeded.
                Iterator it2 = collection.iterator();
                while (it2.hasNext()) {
                    if (remove(it2.next())) {
                        changed = true;
                    }
                }
                return changed;
            default:
                return ErrorLogger.removeAllFrom(this, collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // Both branches null-check the argument and then defer to AbstractSet.retainAll.
                collection.getClass();
                return super.retainAll((Collection) collection);
            default:
                collection.getClass();
                return super.retainAll((Collection) collection);
        }
    }
}
