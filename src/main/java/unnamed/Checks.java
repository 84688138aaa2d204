package unnamed;

/**
 * Argument check failures.
 */
public final class Checks {
    private Checks() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException unless ok. */
    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException with the formatted message unless ok. */
    public static void checkArgument(long value, String template, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }

    /** Throws IllegalStateException unless ok. */
    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }

    /** Always throws IllegalStateException. */
    public static void fail() {
        throw new IllegalStateException();
    }

    /** Always throws NullPointerException with the message. */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /** Logs malformed data; the caller gives up on it. */
    public static void failParse(String message) {
        android.util.Log.w("Checks", message);
    }
}
