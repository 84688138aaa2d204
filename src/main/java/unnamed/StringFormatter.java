package unnamed;

/**
 * Starts a string builder from two parts, for texts that are appended to further.
 */
public final class StringFormatter {

    /** A builder holding first followed by second. */
    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** The same as {@link #newBuilder}. */
    public static StringBuilder builder(String first, String second) {
        return newBuilder(first, second);
    }

    /** A builder holding url followed by the first query part, e.g. "...?" and "ts=". */
    public static StringBuilder startQuery(String url, String part) {
        return newBuilder(url, part);
    }

    /** The same as {@link #newBuilder}. */
    public static StringBuilder startBuilder(String first, String second) {
        return newBuilder(first, second);
    }

    /** The number as text, e.g. an error code in a toast. */
    public static String format(int value) {
        return String.valueOf(value);
    }

    /** a * b + c + d, e.g. minutes * 60 + hours * 3600 + seconds. */
    public static int multiplyAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /**
     * Opens a tool screen for a file: the file's path goes into intent as the tool's input (KSFP),
     * with prefix in front of it, and activity starts intent.
     */
    public static void startWithFile(java.io.File file, android.content.Intent intent, String prefix, android.app.Activity activity, android.content.Intent started) {
        intent.putExtra("KSFP", prefix + file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
