package unnamed;

/**
 * Appends a number and a suffix, such as "25%".
 */
public final class SuffixFormatter {
    private SuffixFormatter() {
    }

    public static String format(long value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }
}
