package unnamed;

/**
 * Integer helpers.
 */
public final class IntMath {
    private IntMath() {
    }

    /** a * b + c + d. */
    public static int multiplyAndAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
