package unnamed;

/**
 * Small string joins.
 */
public final class StringConcat {

    /** builder's text, then separator and tail. */
    public static String join(StringBuilder builder, String separator, String tail) {
        return builder.append(separator).append(tail).toString();
    }

    /** prefix followed by the number, e.g. "0" and 7 give "07". */
    public static String prefixed(String prefix, int value) {
        return prefix + value;
    }

    /** The full API address of path; see StringUtil.buildUrl. */
    public static String buildUrl(AppContext app, StringBuilder builder, String path) {
        return StringUtil.buildUrl(app, builder, path);
    }
}
