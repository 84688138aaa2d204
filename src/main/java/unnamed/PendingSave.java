package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * A file save to a place the user picks (CREATE_DOCUMENT): the stream to copy, its size, the
 * request code of the pick and the callback. reset() ends it, closing the stream.
 */
public final class PendingSave {
    public int requestCode = -1;
    /** Bytes to copy; Long.MAX_VALUE when unknown. */
    public long totalSize = Long.MAX_VALUE;
    public Context context = null;
    public InputStream inputStream = null;
    public boolean saving = false;
    public SaveCallback callback = null;

    public void reset() {
        IoUtils.closeQuietly(inputStream);
        requestCode = -1;
        totalSize = Long.MAX_VALUE;
        context = null;
        inputStream = null;
        saving = false;
        callback = null;
    }
}
