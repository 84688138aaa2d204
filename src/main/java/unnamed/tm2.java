package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Kinds of URI.
 */
public final class tm2 {
    private tm2() {
    }

    /** A file:// URI. */
    public static boolean d(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }

    /** A content URI of a document tree (its path starts with /tree/). */
    public static boolean c(Uri uri) {
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 2 && "tree".equals(segments.get(0));
    }

    /** A URI of the media store. */
    public static boolean f(Uri uri) {
        return "content".equalsIgnoreCase(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
