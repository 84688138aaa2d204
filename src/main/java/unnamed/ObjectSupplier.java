/*
 * Supplies a new object on each get. Variant 0, used by DEFAULT, yields a DefaultObject, and any
 * other variant calls ValueFactory.create with null.
 */
package unnamed;

import java.util.function.Supplier;

public final class ObjectSupplier implements Supplier {
    public static final ObjectSupplier DEFAULT = new ObjectSupplier(0);
    public final int variant;

    public ObjectSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        if (variant != 0) {
            return ValueFactory.create(null);
        }
        return new DefaultObject();
    }
}
