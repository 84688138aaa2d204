package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
public final class sm {
    private sm() {
    }

    /** A list over the array's elements. */
    public static List D(Object[] array) {
        return Arrays.asList(array);
    }
}
