/*
 * Iterator whose next returns the next node's value when kind is 1, and otherwise whatever
 * BaseIterator.next returns.
 */
package unnamed;

public final class ValueIterator extends BaseIterator {
    public final int kind;

    public ValueIterator(IteratorOwner iteratorOwner, int i) {
        super(iteratorOwner, (byte) 0);
        this.kind = i;
    }

    @Override // java.util.Iterator
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextNode().value;
            default:
                return super.next();
        }
    }
}
