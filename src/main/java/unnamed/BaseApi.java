package unnamed;

import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Base of the table helpers: holds the database and reads nullable columns from a cursor. The
 * static client fields are the channel details the QQ login reports.
 */
public class BaseApi {
    public static boolean desktopMode = false;
    public static String clientChannel = null;
    public static String clientName = null;
    public static String clientVersion = null;

    public final SQLiteDatabase database;

    public BaseApi(SQLiteDatabase database) {
        this.database = database;
    }

    /** The column's int value, or null when the column is absent or null. */
    public static Integer getIntOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getInt(index);
    }

    /** The column's long value, or null when the column is absent or null. */
    public static Long getLongOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getLong(index);
    }

    /** The column's text, or null when the column is absent or null. */
    public static String getStringOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }
}
