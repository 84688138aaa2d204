/*
 * Null-or-empty checks on text, for one value or across several values.
 */
package unnamed;

/**
 * Empty checks of text.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * A null array counts as not all filled, while an empty argument list returns true.
     */
    public static boolean allNotEmpty(String... values) {
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
