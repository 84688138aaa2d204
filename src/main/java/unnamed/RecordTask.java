package unnamed;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;

/**
 * Plays a record of the records screen (kind 14) in the configured player.
 */
public final class RecordTask implements Runnable {
    public final RecordListAdapter adapter;
    public final RankedItem record;
    public final int kind;

    public RecordTask(RecordListAdapter adapter, RankedItem record, int kind) {
        this.adapter = adapter;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        AERecordActivity activity = adapter.activity;
        File file = RecordListAdapter.resolveFile(activity, record);
        if (file == null) {
            return;
        }
        if (AudioKitStorage.isUseXgmPlayer(activity.getApp())) {
            XgmPlayerActivity.startPlayFileNoUiThread(activity, file.getAbsolutePath(), RecordListAdapter.getDisplayName(record));
        } else {
            activity.runOnUiThread(() -> AdMediaPlayerActivity.startPlayer(activity, RecordListAdapter.getDisplayName(record), file.getAbsolutePath()));
        }
    }
}
