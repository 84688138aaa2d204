package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Closing streams and cursors, and reading one column of a content URI.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the object, ignoring null and any failure. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do: the object is being dropped
        }
    }

    public static void close(AutoCloseable closeable) {
        closeQuietly(closeable);
    }

    /** The text of the column for the URI's first row, or null. */
    public static String queryColumn(String column, Uri uri, Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    public static String getColumnString(String column, Uri uri, Context context) {
        return queryColumn(column, uri, context);
    }
}
