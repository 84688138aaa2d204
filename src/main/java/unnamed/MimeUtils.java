package unnamed;

/**
 * The MIME type a format is matched by.
 */
public final class MimeUtils {
    public static String getMimeType(Format format) {
        return format == null ? null : format.sampleMimeType;
    }
}
