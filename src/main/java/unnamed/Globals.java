package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Process-wide pieces of the SDK glue: the main-thread handler, a background looper, the presence
 * monitor and the error reporter. instance and INSTANCE are the same object.
 */
public final class Globals {
    public static final Globals instance = new Globals();
    public static final Globals INSTANCE = instance;

    /** Gives the looper of a background thread, started on first use. */
    public static final class LooperSource {
        private HandlerThread thread;

        public synchronized Looper looper() {
            if (thread == null) {
                thread = new HandlerThread("GlobalsLooper");
                thread.start();
            }
            return thread.getLooper();
        }
    }

    /** Logs errors that callers cannot report otherwise. */
    public static final class Reporter {
        public void report(String tag, Throwable error) {
            Log.e(tag, "error", error);
        }
    }

    public final Handler executor = new Handler(Looper.getMainLooper());
    public final LooperSource looperSource = new LooperSource();
    public final UserPresenceMonitor presenceMonitor = new UserPresenceMonitor();
    public final Reporter errorReporter = new Reporter();

    private Globals() {
    }
}
