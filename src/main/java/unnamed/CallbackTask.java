/*
 * Implements four callback interfaces in one class, and casts payload to whatever type the invoked
 * callback expects, so each instance is only valid for the callback it was built for. The linkage
 * callback writes the three selected wheel values into the picker's text field. The item callback
 * starts background processing of a chosen file. The buffer callback forwards data to an output
 * array. execute switches on kind: kind 1 clears dropped-event rows and stamps the upload time,
 * and any other kind collects transport contexts that still have events and schedules each one.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.ArrayList;

public final class CallbackTask implements OnLinkageSelectedListener, TransactionBlock, ItemListener, BufferConsumer {
    public final int kind;
    public final Object payload;

    public CallbackTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener
    public void onLinkageSelected(Object first, Object second, Object third) {
        // The payload must be an AddressPicker here; any other payload throws ClassCastException.
        AddressPicker addressPicker = (AddressPicker) this.payload;
        int i = UnifyScoreMallCartActivity.EMPTY_FLAG;
        // The texts that h returns for the three selected items are joined with no separator, so
        // "A", "B" and "C" become "ABC".
        String formatText = addressPicker.m.getFirstWheelView().h(first) + addressPicker.m.getSecondWheelView().h(second) + addressPicker.m.getThirdWheelView().h(third);
        addressPicker.h.setText(formatText);
    }

    @Override // unnamed.ItemListener
    public void onResult(Object obj, boolean z) {
        XgmPlayerActivity xgmPlayerActivity = (XgmPlayerActivity) this.payload;
        File file = (File) obj;
        ExceptionHandlerHolder reentrantLock = XgmPlayerActivity.SYNC_LOCK;
        // Only a true flag acts; with false the file is ignored and nothing is started.
        if (z) {
            String absolutePath = file.getAbsolutePath();
            // The path is stored on the activity before the task is submitted, so it is already
            // set when the task runs.
            xgmPlayerActivity.scriptFilePath = absolutePath;
            xgmPlayerActivity.showProgressDialog();
            TaskExecutor.submit(new DispatchRunnable(16, (Object) xgmPlayerActivity, (Object) absolutePath));
        }
    }

    @Override // unnamed.BufferConsumer
    public void deliver(long j, PacketBuffer buffer) {
        // The payload must be an SdkHelper, and its primary field must hold an OutputSink array.
        ShareUtils.consume(j, buffer, (OutputSink[]) ((SdkHelper) this.payload).primary);
    }

    @Override // unnamed.TransactionBlock
    public Object execute() {
        // Only kind 1 takes the first branch; every other value, including 0, runs the default
        // branch.
        switch (this.kind) {
            case 1: {
                AdProvider adProvider = (AdProvider) this.payload;
                EventStore eventStore = (EventStore) adProvider.eventStore;
                SQLiteDatabase db = eventStore.getDatabase();
                // Both statements share one transaction, so the delete and the timestamp update
                // apply together or not at all.
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock time is concatenated straight into the SQL as a numeric
                    // literal.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction runs in finally, so the transaction is closed even when a
                    // statement throws. Without setTransactionSuccessful it rolls back.
                    db.endTransaction();
                }
                return null;
            }
            default: {
                SplashParams splashParams = (SplashParams) this.payload;
                SQLiteDatabase db = ((EventStore) splashParams.store).getDatabase();
                db.beginTransaction();
                ArrayList arrayList;
                try {
                    // The join keeps only contexts referenced by at least one event, and DISTINCT
                    // collapses the repeats caused by several events per context. Column 0 is
                    // selected but not read.
                    Cursor rawQuery = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        arrayList = new ArrayList();
                        while (rawQuery.moveToNext()) {
                            Allocator builder = TransportTarget.builder();
                            builder.setBackendName(rawQuery.getString(1));
                            builder.priority = PriorityCodec.fromValue(rawQuery.getInt(2));
                            String extras = rawQuery.getString(3);
                            // Extras are stored as Base64 text and decoded with default flags; a
                            // null column stays null.
                            builder.extras = extras == null ? null : Base64.decode(extras, 0);
                            arrayList.add(builder.build());
                        }
                    } finally {
                        // The cursor is closed before the transaction ends, including when
                        // building a target throws.
                        rawQuery.close();
                    }
                    // The transaction only reads, but it is marked successful so that it ends
                    // normally.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // scheduling happens after the transaction has been closed
                int size = arrayList.size();
                // Each collected target is scheduled with the arguments 1 and false. The loop uses
                // the copied list, so it needs neither the cursor nor the database.
                for (int i = 0; i < size; i++) {
                    TransportTarget target = (TransportTarget) arrayList.get(i);
                    ((Allocator) splashParams.scheduler).schedule(target, 1, false);
                }
                return null;
            }
        }
    }
}
