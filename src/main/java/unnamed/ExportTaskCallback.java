package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Hears a record being saved to the phone's storage (kind 0): the progress dialog closes and the
 * outcome is shown; a cancelled save shows nothing.
 */
public final class ExportTaskCallback implements SaveCallback {
    public final RecordListAdapter host;
    public final int kind;

    public ExportTaskCallback(RecordListAdapter host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onResult(int code, String message) {
        AERecordActivity activity = host.activity;
        activity.hideProgressDialog();
        if (code == 0) {
            activity.toastSuccess(R.string.clwc);
        } else if (code != 1) {
            activity.toastError(R.string.clsb);
        }
    }
}
