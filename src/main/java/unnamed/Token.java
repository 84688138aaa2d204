package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Token lists: both forms give the shared empty list for an empty token.
 */
public final class Token {
    private Token() {
    }

    public static List of(EmptyToken token) {
        return Collections.emptyList();
    }

    public static List copyOf(EmptyToken token) {
        return Collections.emptyList();
    }
}
