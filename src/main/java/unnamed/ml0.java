package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list.
 */
public final class ml0 {
    public static final List a = Collections.emptyList();

    private ml0() {
    }
}
