package unnamed;

import android.net.Uri;

/**
 * Sets the file as the default sound of the given ringtone type (kind 7).
 */
public final class Runnable2 implements Runnable {
    public final FileActivityBase activity;
    public final int type;
    public final Uri uri;
    public final int kind;

    public Runnable2(FileActivityBase activity, int type, Uri uri, int kind) {
        this.activity = activity;
        this.type = type;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecordListAdapter.applyDefaultRingtone(activity, type, uri);
    }
}
