package unnamed;

import android.util.Log;

/**
 * An event of a renderer posted to its listener's thread (a library internal). Kind 8 is an
 * audio sink error, which is logged.
 */
public final class EventTask implements Runnable {
    public final int kind;
    public final TaskLogger dispatcher;
    public final Exception error;

    public EventTask(int kind, TaskLogger dispatcher, Exception error) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        Log.w("AudioRenderer", "Audio sink error", error);
    }
}
