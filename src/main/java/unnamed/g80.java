package unnamed;

import java.util.List;

/**
 * Small enum and list helpers.
 */
public final class g80 {
    private g80() {
    }

    /** The ordinal of a 1-based enum code. */
    public static int C(int code) {
        return code - 1;
    }

    /** The item fromEnd places from the end of the list (1 = last). */
    public static Object i(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
