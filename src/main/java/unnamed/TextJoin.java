package unnamed;

/**
 * Builds "label value" messages into a sized builder.
 */
public final class TextJoin {
    private TextJoin() {
    }

    /** join(sb, 5, "position=", 7, ", limit=") gives "position=5, limit=7". */
    public static String join(StringBuilder builder, int first, String firstLabel, int second, String secondLabel) {
        return builder.append(firstLabel).append(first).append(secondLabel).append(second).toString();
    }
}
