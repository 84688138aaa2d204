package unnamed;

/**
 * Starts a builder with two texts.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
