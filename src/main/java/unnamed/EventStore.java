/*
 * Reads and writes the transport event database through EventSchemaManager: it lists stored event
 * ids and keeps per-source counts of dropped events. Each call takes the writable database from
 * the helper, and config and clock are stored but not read here.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The event store of the transport runtime over its SQLite database.
 */
public class EventStore {
    public final EventSchemaManager schema;
    public final TelemetryConfig config;
    public final Clock clock;

    public EventStore(Context context, TelemetryConfig config, Clock clock) {
        // The database file name is fixed, so every store opens the same file for its context.
        this.schema = new EventSchemaManager(context, "com.google.android.datatransport.events", EventSchemaManager.schemaVersion);
        this.config = config;
        this.clock = clock;
    }

    public SQLiteDatabase getDatabase() {
        // The helper opens or creates the file on first use and may run onCreate or onUpgrade
        // here.
        return schema.getWritableDatabase();
    }

    /** The ids of at most limit stored events. */
    public ArrayList queryEvents(SQLiteDatabase database, Object query, int limit) {
        ArrayList ids = new ArrayList();
        // The query argument is ignored; ids come back lowest first, at most limit of them.
        Cursor cursor = database.rawQuery("SELECT _id FROM events ORDER BY _id LIMIT ?", new String[]{String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            // Closing in finally frees the cursor even when reading fails.
            cursor.close();
        }
        return ids;
    }

    /** "(a,b,c)" for use in SQL. */
    public static String toSqlList(Iterable items) {
        // Items are written with toString and no quoting, so they must be numbers or
        // already-quoted SQL: ids 4 and 7 give "(4,7)", and an empty iterable gives "()".
        StringBuilder builder = new StringBuilder("(");
        Iterator it = items.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }

    /** Counts count more events of the source dropped for the reason. */
    public void updateStatus(long count, Object reason, String logSource) {
        // A reason that is not an enum counts as 0; for ErrorType, CACHE_FULL is stored as 2.
        int reasonCode = reason instanceof Enum ? ((Enum) reason).ordinal() : 0;
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{logSource, String.valueOf(reasonCode)});
        try {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reasonCode);
            // Adds to the stored count, or to 0 when there is no row: a stored 5 plus a count of 3
            // writes 8. Replace on conflict then overwrites the row for that source and reason.
            values.put("events_dropped_count", (cursor.moveToNext() ? cursor.getLong(0) : 0L) + count);
            db.insertWithOnConflict("log_event_dropped", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            cursor.close();
        }
    }

    /** A time source in milliseconds. */
    public interface Clock {
        long getTime();
    }
}
