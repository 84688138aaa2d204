package unnamed;

/**
 * Factories of immutable lists.
 */
public final class z21 {
    /** The empty list. */
    public static final x21 b = new x21(new Object[0], 0);

    private z21() {
    }

    /** The first count items of the array, without copying. */
    public static x21 l(int count, Object[] items) {
        return count == 0 ? b : new x21(items, count);
    }

    /** A list of one value. */
    public static x21 r(Object value) {
        return new x21(new Object[]{value}, 1);
    }
}
