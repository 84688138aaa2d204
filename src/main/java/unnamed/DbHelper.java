package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reading-history database of the text reader: one row per file (by path digest) with the
 * paragraph and offset last read.
 */
public final class DbHelper extends SQLiteOpenHelper {
    public final String createTableSql = "create table if not exists t_txt_history(id integer primary key,file_hash text unique,read_position integer,read_offset integer,updated integer)";

    public DbHelper(Context context) {
        super(context, "txt_reader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The saved place of the file with this digest, or null. */
    public DbRecord findRecord(String fileHash) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "select read_position,read_offset from t_txt_history where file_hash=?", new String[]{fileHash});
        try {
            if (!cursor.moveToNext()) {
                return null;
            }
            DbRecord record = new DbRecord();
            record.fileHash = fileHash;
            record.readPosition = cursor.getInt(0);
            record.readOffset = cursor.getInt(1);
            return record;
        } finally {
            cursor.close();
        }
    }
}
