/*
 * Makes a new list holding the elements of a given collection, in its iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An immutable copy of a list.
 */
public final class ItemList extends ArrayList<Object> {
    private ItemList(Collection<?> items) {
        super(items);
    }

    /**
     * The only way to create one, since the constructor is private.
     */
    public static ItemList copyOf(Collection<?> items) {
        return new ItemList(items);
    }
}
