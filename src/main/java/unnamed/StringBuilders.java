package unnamed;

import android.content.Context;

/**
 * StringBuilder helpers of the SDK glue, and the backend address of an API path.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * The address of an API path on the backend the app's api url setting names.
     */
    public static String buildApiUrl(AppContext app, StringBuilder builder, String path) {
        builder.append(app.apiUrl).append(path);
        return builder.toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String build(StringBuilder builder, String text, int value) {
        builder.append(text).append(value);
        return builder.toString();
    }

    public static String defaultIfNull(String value, String fallback) {
        return value == null ? fallback : value;
    }

    public static StringBuilder buildResultLog(int requestCode, int resultCode, String first, String second, String third) {
        return new StringBuilder(first).append(requestCode).append(second).append(resultCode).append(third);
    }
}
