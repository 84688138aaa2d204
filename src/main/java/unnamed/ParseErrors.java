package unnamed;

/**
 * Malformed input: thrown as IllegalArgumentException.
 */
public final class ParseErrors {
    private ParseErrors() {
    }

    public static void malformed(String message) {
        throw new IllegalArgumentException(message);
    }
}
