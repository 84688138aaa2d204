package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String checks, charset conversions and date formatting shared by the whole app.
 * The one-letter names are the short forms some callers use.
 */
public final class StringUtils {

    /** UTF-8, the charset every caller converts with. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = CHARSET;
    public static final Charset charset = CHARSET;
    public static final Charset a = CHARSET;

    /** Pattern used when a caller passes none. */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private StringUtils() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True when any of the texts is empty (or none are given). */
    public static boolean isEmpty(String... texts) {
        return isAnyEmpty(texts);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    /** Short form of {@link #isEmpty(String)}. */
    public static boolean f(String text) {
        return isEmpty(text);
    }

    /** Short form of {@link #isNotEmpty(String)}. */
    public static boolean d(String text) {
        return isNotEmpty(text);
    }

    /** Short form of {@link #isNotEmpty(String)}. */
    public static boolean g(String text) {
        return isNotEmpty(text);
    }

    /** True when the text is null or holds only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** True when the text holds a non-whitespace character. */
    public static boolean hasText(String text) {
        return isNotBlank(text);
    }

    /** True when the array is null or empty, or one of its texts is empty. */
    public static boolean isAnyEmpty(String... texts) {
        if (texts == null || texts.length == 0) {
            return true;
        }
        for (String text : texts) {
            if (isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean anyEmpty(String... texts) {
        return isAnyEmpty(texts);
    }

    /** True when every text is non-empty. */
    public static boolean isNoneEmpty(String... texts) {
        return !isAnyEmpty(texts);
    }

    public static boolean allNotEmpty(String... texts) {
        return isNoneEmpty(texts);
    }

    public static boolean areNotEmpty(String... texts) {
        return isNoneEmpty(texts);
    }

    /** True when at least one text is non-empty. */
    public static boolean isAnyNotEmpty(String... texts) {
        if (texts == null) {
            return false;
        }
        for (String text : texts) {
            if (isNotEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean bothNotNull(String first, String second) {
        return first != null && second != null;
    }

    /** True when the path names an existing file. */
    public static boolean isPathUsable(String path) {
        return isNotEmpty(path) && new File(path).exists();
    }

    /** True for http(s) addresses. */
    public static boolean isUrl(String text) {
        if (isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase(Locale.ENGLISH);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** UTF-8 bytes of the text; an empty array for null. */
    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(CHARSET);
    }

    /** The UTF-8 text of the bytes; null for null. */
    public static String newString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, CHARSET);
    }

    /** The UTF-8 text of the bytes; an empty string for null. */
    public static String toSafeString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, CHARSET);
    }

    /** The UTF-8 text of the bytes as they are (nothing is decoded). */
    public static String decode(byte[] bytes) {
        return newString(bytes);
    }

    /** The text as it is (nothing is decoded). */
    public static String decode(String text) {
        return text;
    }

    /** The date in the given pattern (the default pattern when empty). */
    public static String formatDate(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        String p = isEmpty(pattern) ? DEFAULT_DATE_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return formatDate(DEFAULT_DATE_PATTERN, date);
    }

    public static String format(String pattern, Date date) {
        return formatDate(pattern, date);
    }

    /** Short form of {@link #formatDate(String, Date)}. */
    public static String b(String pattern, Date date) {
        return formatDate(pattern, date);
    }

    /** {@link String#format} in the English locale. */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
