package unnamed;

import java.util.ArrayList;

/**
 * Builds a {@link zx1}: add items with b, then build with f.
 */
public class w21 {
    private final ArrayList items = new ArrayList();

    public w21 b(Object item) {
        items.add(item);
        return this;
    }

    public zx1 f() {
        return new zx1(new ArrayList(items));
    }
}
