package unnamed;

/**
 * String helpers.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }
}
