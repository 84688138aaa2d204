package unnamed;

import java.util.Map;

/**
 * Small text joins used for labels, messages and addresses. Null parts count as empty.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String concat(String first, String second) {
        return nz(first) + nz(second);
    }

    /** Appends the number and the suffix to the builder and returns its text. */
    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(nz(suffix)).toString();
    }

    public static String appendValue(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendSuffix(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(nz(suffix)).toString();
    }

    /** Appends the text and the number to the builder and returns its text. */
    public static String appendInt(StringBuilder builder, String text, int value) {
        return builder.append(nz(text)).append(value).toString();
    }

    public static String buildMessage(StringBuilder builder, String text, int value) {
        return appendInt(builder, text, value);
    }

    /** The value between the two marks, e.g. (25, "(", "%)") gives "(25%)". */
    public static String wrap(int value, String left, String right) {
        return nz(left) + value + nz(right);
    }

    public static String surround(String left, String middle, String right) {
        return nz(left) + nz(middle) + nz(right);
    }

    public static String prefix(String prefix, String text) {
        return concat(prefix, text);
    }

    /** The base address and the path, with one slash between them. */
    public static String joinUrl(String base, String path) {
        String b = nz(base);
        String p = nz(path);
        if (b.endsWith("/") && p.startsWith("/")) {
            return b + p.substring(1);
        }
        if (!b.isEmpty() && !p.isEmpty() && !b.endsWith("/") && !p.startsWith("/")) {
            return b + "/" + p;
        }
        return b + p;
    }

    /** Maps the key to the value and returns how many keys the map now has. */
    public static int putAndIndex(int value, Map map, String key) {
        map.put(key, value);
        return map.size();
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
