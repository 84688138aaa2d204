/*
 * Writes one key–value pair into the given table with SQLite's replace-on-conflict insert, on
 * whatever thread runs it. The kind is stored, but run does not read it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Kind 21: writes one record into a table, replacing an older row with the same key.
 */
public final class StorageRunnable implements Runnable {
    public final SQLiteDatabase database;
    public final String table;
    public final StorageRecord record;
    public final int kind;

    public StorageRunnable(SQLiteDatabase database, String table, StorageRecord record, int kind, boolean flag) {
        this.database = database;
        this.table = table;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("key", record.key);
        values.put("value", record.value);
        // REPLACE deletes any existing row that breaks a uniqueness constraint before inserting,
        // so replacement by key depends on the table declaring key unique or primary.
        database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
