/*
 * File-transfer callback that reports into the hosting records activity. Progress shows a
 * percentage dialog. Success hides the dialog and posts a RecordTaskRunnable for the task and file
 * to the activity's UI-thread runner. An error clears the pending output's active request and asks
 * the host to continue the task. Start events are ignored.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

import java.io.File;

public final class RemoteExportCallback extends FileCallback {
    public final RemoteRecord task;
    public final MediaOutput pending;
    public final TaskItem options;
    public final ActivityHolder2 host;

    public RemoteExportCallback(ActivityHolder2 host, RemoteRecord task, MediaOutput pending, TaskItem options) {
        this.task = task;
        this.pending = pending;
        this.options = options;
        this.host = host;
    }

    @Override
    public final void onStart(long totalSize) {
    }

    @Override
    public final void onProgress(long current, long total) {
        AERecordsRemoteActivity owner = host.activity;
        Object[] formatArgs = new Object[1];
        StringBuilder sb = new StringBuilder();
        // Integer percent, multiplied before dividing so the precision is kept: 512 of 2048 gives
        // 25, shown as "25%". total must be non-zero, since long division by zero throws.
        formatArgs[0] = FormatUtils.appendSuffix((current * 100L) / total, "%", sb);
        owner.showProgressDialog(owner.getString(R.string.yxz, formatArgs));
    }

    @Override
    public final void onSuccess(Object result) {
        File resultFile = (File) result;
        AERecordsRemoteActivity owner = host.activity;
        owner.hideProgressDialog();
        // The trailing 1 selects the runnable's mode; the file comes from the success result,
        // which must be a File.
        RecordTaskRunnable r = new RecordTaskRunnable(task, resultFile, pending, 1);
        owner.runOnSafeUiThread(r);
    }

    @Override
    public final void onError(int statusCode, Object ignored, String errorMessage) {
        // The dialog is not hidden on this path; the active request is cleared before the host
        // continues.
        pending.activeRequest = null;
        host.continueTask(options, task);
    }
}
