package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable list of the track choices of one group (a library internal). e is the empty list.
 */
public class zx1 {
    public static final zx1 e = new zx1(new ArrayList());

    public final List items;

    public zx1(List items) {
        this.items = Collections.unmodifiableList(items);
    }
}
