package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Document-provider queries and the QR matrix layout.
 */
public final class jl3 {
    private jl3() {
    }

    /** Whether the document exists: a query for its id returns a row. */
    public static boolean k(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"document_id"}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            e(cursor);
        }
    }

    /** The long value of column, or defaultValue when it is missing or null. */
    public static long o(Context context, Uri uri, String column, long defaultValue) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            e(cursor);
        }
    }

    /** The text of column, or null. */
    public static String p(String column, Uri uri, Context context) {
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
            e(cursor);
        }
    }

    /** Closes the cursor, ignoring null and failures. */
    public static void e(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Lays the data bits into the matrix row by row, each bit flipped where the mask pattern
     * (0-7) selects its cell. Finder, timing and format patterns are not drawn.
     */
    public static void b(bv bits, int ecLevel, vn2 version, int maskPattern, jw matrix) {
        byte[][] cells = (byte[][]) matrix.d;
        int index = 0;
        for (int y = 0; y < matrix.c; y++) {
            for (int x = 0; x < matrix.b; x++) {
                boolean bit = index < bits.b && bits.d(index);
                index++;
                if (masked(maskPattern, x, y)) {
                    bit = !bit;
                }
                cells[y][x] = (byte) (bit ? 1 : 0);
            }
        }
    }

    private static boolean masked(int pattern, int x, int y) {
        switch (pattern) {
            case 0:
                return ((y + x) & 1) == 0;
            case 1:
                return (y & 1) == 0;
            case 2:
                return x % 3 == 0;
            case 3:
                return (y + x) % 3 == 0;
            case 4:
                return (((y / 2) + (x / 3)) & 1) == 0;
            case 5:
                return (y * x) % 2 + (y * x) % 3 == 0;
            case 6:
                return (((y * x) % 2 + (y * x) % 3) & 1) == 0;
            case 7:
                return (((y * x) % 3 + ((y + x) & 1)) & 1) == 0;
            default:
                return false;
        }
    }
}
