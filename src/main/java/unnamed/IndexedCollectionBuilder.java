/*
 * Collects the storage and an optional lookup key, from which an IndexedSet or IndexedList is
 * built. The int constructor picks the empty storage to start from: 2 gives zo3.a, and any other
 * value gives Timeline2.EMPTY_TIMELINE.
 */
package unnamed;

public final class IndexedCollectionBuilder {

    public long remaining;
    public Object storage;
    public Object lookupKey;

    public IndexedCollectionBuilder(int type) {
        switch (type) {
            case 2:
                this.remaining = 0L;
                this.storage = zo3.a;
                this.lookupKey = null;
                break;
            default:
                this.remaining = 0L;
                this.storage = Timeline2.EMPTY_TIMELINE;
                this.lookupKey = null;
        }
    }

    public IndexedCollectionBuilder(String str) {
        // Leaves storage null, so storage must be assigned before either build method casts it.
        this.lookupKey = str;
    }

    public IndexedCollectionBuilder() {
    }

    public IndexedSet buildIndexedSet() {
        if (!((zo3) this.storage).g()) {
            if (this.lookupKey != null) {
                Base64Tables.check(((zo3) this.storage).e(this.lookupKey) != -1);
            }
        }
        return new IndexedSet(this);
    }

    public IndexedList buildIndexedList() {
        // For non-empty storage with a key set, whether indexOf finds the key (a result other than
        // -1) is passed to g20.l before building.
        if (!((Timeline2) this.storage).isEmpty()) {
            if (this.lookupKey != null) {
                g20.l(((Timeline2) this.storage).indexOf(this.lookupKey) != -1);
            }
        }
        return new IndexedList(this);
    }

}
