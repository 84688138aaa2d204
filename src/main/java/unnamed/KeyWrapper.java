/*
 * Equality and hash code depend only on the h81 key created with 0, so wrappers with equal keys
 * match in hash collections.
 */
package unnamed;

public final class KeyWrapper extends z51 {
    public final h81 key = new h81(0);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof KeyWrapper) && ((KeyWrapper) obj).key.equals(this.key));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }
}
