package unnamed;

/**
 * Argument checks that throw with a message.
 */
public final class ArgumentChecks {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
