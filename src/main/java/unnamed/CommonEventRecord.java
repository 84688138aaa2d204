/*
 * Stores one named event with its parameter string as a row of the common_event table, and turns
 * it into JSON in two ways. getColumns lists name and type pairs, and fillContentValues writes
 * every column except _id, leaving it to autoincrement. readFromCursor reads the columns back by
 * position, so all three must keep the same column order. toJson adds to the base record's fields,
 * while toEventJson builds a separate object with its own key names and the local time.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonEventRecord extends EventRecordBaseV2 {
    public String eventName;
    public String eventParams;

    @Override // unnamed.EventRecordBaseV2
    public final ArrayList getColumns() {
        // Flat list alternating column name and SQL type: the four base columns come first, then
        // event and params, at cursor positions 0 to 5.
        ArrayList list = ListFactory.arrayListOf(new String[]{"_id", "integer primary key autoincrement", "local_time_ms", "integer", "_app_id", "varchar", "_local_event_id", "varchar"});
        list.add("event");
        list.add("varchar");
        list.add("params");
        list.add("varchar");
        return list;
    }

    @Override // unnamed.EventRecordBaseV2
    public final JSONObject toJson(JSONObject jSONObject) throws JSONException {
        super.toJson(jSONObject);
        jSONObject.put("event", this.eventName);
        jSONObject.put("params", this.eventParams);
        return jSONObject;
    }

    @Override // unnamed.EventRecordBaseV2
    public final void fillContentValues(ContentValues contentValues) {
        contentValues.put("local_time_ms", Long.valueOf(this.localTimeMs));
        contentValues.put("_app_id", this.appId);
        contentValues.put("_local_event_id", String.valueOf(this.localEventId));
        contentValues.put("event", this.eventName);
        contentValues.put("params", this.eventParams);
    }

    @Override // unnamed.EventRecordBaseV2
    public final void readFromCursor(Cursor cursor) {
        this.id = cursor.getLong(0);
        this.localTimeMs = cursor.getLong(1);
        this.appId = cursor.getString(2);
        // The local event id is stored as text; a null, empty or unparseable value leaves the
        // field as it was.
        String string = cursor.getString(3);
        if (string != null && string.length() > 0) {
            try {
                this.localEventId = Long.parseLong(string);
            } catch (Throwable unused) {
            }
        }
        String string2 = cursor.getString(4);
        // Throws NullPointerException when the event column is null, so a row must carry an event
        // name.
        string2.getClass();
        this.eventName = string2;
        this.eventParams = cursor.getString(5);
    }

    @Override // unnamed.EventRecordBaseV2
    public final String getTableName() {
        return "common_event";
    }

    @Override // unnamed.EventRecordBaseV2
    public final JSONObject toEventJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("event_name", this.eventName);
        jSONObject.put("event_params", this.eventParams);
        jSONObject.put("event_time", this.localTimeMs);
        return jSONObject;
    }
}
