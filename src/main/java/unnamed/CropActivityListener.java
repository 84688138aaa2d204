/*
 * Connects a crop screen's cursor and file-result events to its player and decoder: moving the
 * cursor seeks playback, and an accepted file result stores the file's path and loads it.
 */
package unnamed;

import com.garrolix.aextrator.activity.AECropActivity;

import java.io.File;

public final class CropActivityListener implements ItemListener, OnCursorChangeCallback {
    public final AECropActivity activity;

    public CropActivityListener(AECropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCursorChanged(float f) {
        AECropActivity activity = this.activity;
        // The cursor value is a fraction of totalDuration: 0.25 with a total of 200 seeks to 50.
        activity.player.seek(f * activity.totalDuration);
    }

    @Override
    public void onResult(Object obj, boolean z) {
        File file = (File) obj;
        ExceptionHandlerHolder exceptionHandlerHolder = AECropActivity.syncLock;
        // A false flag leaves filePath and the decoder untouched.
        if (z) {
            String absolutePath = file.getAbsolutePath();
            this.activity.filePath = absolutePath;
            this.activity.decodeHelper.load(absolutePath);
        }
    }
}
