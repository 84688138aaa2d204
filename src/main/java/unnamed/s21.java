package unnamed;

/**
 * Growth policy for array-backed builders.
 */
public final class s21 {
    private s21() {
    }

    /**
     * New capacity for an array of oldCapacity that must hold minCapacity items: grows by half
     * plus one, at least to minCapacity.
     */
    public static int e(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
