package unnamed;

import android.content.Context;

import java.io.File;

/**
 * String building helpers: joins, builders, backend addresses and the names of output files.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The parts one after another; null parts count as empty. */
    public static String join(String first, String separator, String second) {
        return nz(first) + nz(separator) + nz(second);
    }

    public static String join(int number, String suffix) {
        return number + nz(suffix);
    }

    public static String concat(String first, String separator, String second) {
        return join(first, separator, second);
    }

    public static String concat(String prefix, int number) {
        return nz(prefix) + number;
    }

    /** The prefix followed by the number, e.g. ("0", 7) gives "07". */
    public static String m(String prefix, int number) {
        return concat(prefix, number);
    }

    /** The count followed by the suffix. */
    public static String formatCount(int count, String suffix) {
        return join(count, suffix);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(nz(start));
    }

    public static StringBuilder newPathBuilder(String start) {
        return newBuilder(start);
    }

    /** Appends the parts to the builder and returns its text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(nz(part));
        }
        return builder.toString();
    }

    public static String appendPath(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String joinPath(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String build(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    /** The backend address of the path, e.g. base + "/api/app/order/recent". */
    public static String buildUrl(AppContext app, StringBuilder builder, String path) {
        return appendAll(builder, app.getApiBase(), path);
    }

    public static String buildApiUrl(AppContext app, StringBuilder builder, String path) {
        return buildUrl(app, builder, path);
    }

    public static String k(AppContext app, StringBuilder builder, String path) {
        return buildUrl(app, builder, path);
    }

    /**
     * A new output file in today's folder of the app's storage, named after the source with the
     * separator and suffix added (see {@link AudioKitStorage#buildExportFile}); the extension is
     * the source's when none is given.
     */
    public static File createOutputFile(String separator, String suffix, Context context, String sourceName, String extension) {
        String tail = StringUtils.isEmpty(suffix) ? "" : nz(separator) + suffix;
        return AudioKitStorage.buildExportFile(context, sourceName, tail, extension);
    }

    public static File buildExportFile(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    public static File buildFile(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    public static File buildName(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    public static File buildFileName(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    public static File buildNamedFile(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    public static File buildOutputFile(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    public static File buildResultFile(String separator, String suffix, Context context, String sourceName, String extension) {
        return createOutputFile(separator, suffix, context, sourceName, extension);
    }

    /** The numbers as an array (protocol field numbers). */
    public static int[] fieldNumbers(int... numbers) {
        return numbers;
    }

    public static int[] intList(int... numbers) {
        return numbers;
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
