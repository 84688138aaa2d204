/*
 * Sits between a material download and the caller's FileCallback: start and progress pass straight
 * through, and success first records the file on the entry. On the first failure it asks the
 * activity to download the same entry again with the backup flag set, so only a failure of that
 * second try reaches the callback.
 */
package unnamed;

import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.io.File;

/**
 * Download of a material file: progress and the finished file go to the callback; a failed main
 * address is retried once with the backup address.
 */
public final class DownloadListener extends FileCallback {
    public final AdMediaMaterialLibrayActivity activity;
    public final FileCallback callback;
    public final MaterialEntry entry;
    /**
     * True when this listener is for the retry; then an error is final.
     */
    public final boolean isBackupUrl;

    public DownloadListener(AdMediaMaterialLibrayActivity activity, FileCallback callback, MaterialEntry entry, boolean isBackupUrl) {
        this.activity = activity;
        this.callback = callback;
        this.entry = entry;
        this.isBackupUrl = isBackupUrl;
    }

    @Override
    public void onStart(long total) {
        callback.onStart(total);
    }

    @Override
    public void onProgress(long done, long total) {
        callback.onProgress(done, total);
    }

    @Override
    public void onSuccess(Object result) {
        File file = (File) result;
        entry.localFile = file;
        // type is a boxed number, so the null check avoids an unboxing exception; only type 5
        // entries also get fontPath.
        if (entry.type != null && entry.type == 5) {
            entry.fontPath = file.getAbsolutePath();
        }
        callback.onSuccess(file);
    }

    @Override
    public void onError(int code, Object response, String message) {
        // The retry gets a new listener with isBackupUrl true, so there are at most two attempts.
        if (!isBackupUrl) {
            activity.downloadMaterial(entry, true, callback);
            return;
        }
        callback.onError(code, response, message);
    }
}
