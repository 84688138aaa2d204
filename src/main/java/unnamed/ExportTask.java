package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two things under one name.
 * <p>
 * The app's in-process broadcasts ({@link #getInstance}): screens put a {@link ReceiverRecord}
 * per receiver into {@link #receivers} and per action into {@link #actions};
 * {@link #sendBroadcast} hands an intent to every live record whose filter matches, on the main
 * thread.
 * <p>
 * Renaming a history entry (the other constructor): the name typed in the dialog, plus the
 * entry's extension, becomes the file's new name in the same folder (or the document's new name
 * when the entry lives outside the app), and the history row follows.
 */
public final class ExportTask implements TextInputCallback {

    private static ExportTask instance;

    /** Receiver to its records. */
    public final HashMap receivers;
    /** Action to the records that listen for it. */
    public final HashMap actions;
    private final Context context;
    private final Handler mainHandler;

    private final RecordListAdapter adapter;
    private final ItemExtra extra;
    private final String extension;
    private final RankedItem item;
    private final File file;

    private ExportTask(Context context) {
        this.context = context;
        this.receivers = new HashMap();
        this.actions = new HashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.adapter = null;
        this.extra = null;
        this.extension = null;
        this.item = null;
        this.file = null;
    }

    /**
     * A rename of one history entry; extension is the entry's lower-cased extension (".mp3").
     * The mode and flag are those of the dialog that asked for the name.
     */
    public ExportTask(RecordListAdapter adapter, ItemExtra extra, String extension, RankedItem item, File file,
                      int mode, boolean flag) {
        this.context = adapter.activity;
        this.receivers = null;
        this.actions = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.adapter = adapter;
        this.extra = extra;
        this.extension = extension == null ? "" : extension;
        this.item = item;
        this.file = file;
    }

    public static synchronized ExportTask getInstance(Context context) {
        if (instance == null) {
            instance = new ExportTask(context.getApplicationContext());
        }
        return instance;
    }

    /** Delivers the intent to every live receiver registered for its action; false when none. */
    public boolean sendBroadcast(final Intent intent) {
        final ArrayList<ReceiverRecord> targets = new ArrayList<>();
        synchronized (receivers) {
            ArrayList entries = (ArrayList) actions.get(intent.getAction());
            if (entries == null) {
                return false;
            }
            for (Object entry : entries) {
                ReceiverRecord record = (ReceiverRecord) entry;
                if (!record.dead && record.filter.match(context.getContentResolver(), intent, false, "ExportTask") >= 0) {
                    targets.add(record);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ReceiverRecord record : targets) {
                    if (!record.dead) {
                        BroadcastReceiver receiver = record.receiver;
                        receiver.onReceive(context, intent);
                    }
                }
            }
        });
        return true;
    }

    /** The new name (without extension) typed for the entry. */
    @Override
    public void onTextInput(String text) {
        final AERecordActivity activity = adapter.activity;
        String base = text == null ? "" : text.trim();
        if (!FileUtils.isValidName(base)) {
            activity.toastError(R.string.wjmbnhytszf);
            return;
        }
        final String newName = base + extension;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String target = rename(activity, newName);
                if (target == null) {
                    activity.runOnSafeUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.toastError(R.string.clsb);
                        }
                    });
                    return;
                }
                if (item.id != null) {
                    activity.getApp().database.execSQL("update t_record set target_file = ? where id = ?",
                            new Object[]{target, item.id});
                }
                activity.runOnSafeUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /** Renames the file or document; returns what the history row should hold, null on failure. */
    private String rename(AERecordActivity activity, String newName) {
        if (file != null && file.exists()) {
            File renamed = new File(file.getParentFile(), newName);
            if (renamed.exists() || !file.renameTo(renamed)) {
                return null;
            }
            item.file = renamed;
            return renamed.getAbsolutePath();
        }
        if (extra != null && extra.uri != null) {
            try {
                Uri renamed = DocumentsContract.renameDocument(activity.getContentResolver(), extra.uri, newName);
                if (renamed == null) {
                    return null;
                }
                extra.uri = renamed;
                extra.name = newName;
                return renamed.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
