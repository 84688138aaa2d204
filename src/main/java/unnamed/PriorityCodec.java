package unnamed;

/**
 * Stored priority values.
 */
public final class PriorityCodec {
    private PriorityCodec() {
    }

    /** The priority stored as value (0 default, 1 very low, 2 highest). */
    public static Priority fromValue(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
