package unnamed;

import java.util.Objects;

/**
 * Null checks.
 */
public final class Guards {
    private Guards() {
    }

    public static Object requireNonNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
