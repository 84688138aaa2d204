package unnamed;

import android.util.Log;

import com.garrolix.media.listeners.OnProcessingListener;

/**
 * Follows a background job for its owner. As a log it writes the steps and failures of a text
 * file load (kind 11); as a progress listener it keeps a live recording's progress on its
 * source row and stops when the row was cancelled (kind 12). It also carries the objects of a
 * player event dispatch (target, listener and the handler events are posted to).
 */
public class TaskLogger implements OnProcessingListener {

    public final int kind;
    /** The job's owner. */
    public final Object target;
    /** What the job reports to (the load callback, the recorded source). */
    public final Object listener;
    /** Handler events are posted to; null when none. */
    public Object handler;

    public TaskLogger(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    public void log(String message) {
        Log.d("TaskLogger", message);
    }

    /** A failed step: 1 the file could not be read, 2 the file does not exist. */
    public void fail(int code) {
        Log.w("TaskLogger", "load failed, code " + code);
    }

    @Override
    public void onProcessBegin(String task) {
        if (listener instanceof VideoSource) {
            ((VideoSource) listener).state = 2;
        }
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    /** Seconds recorded so far, kept as the source's progress. */
    @Override
    public void onProcessUpdated(String task, double seconds) {
        if (listener instanceof VideoSource) {
            ((VideoSource) listener).progress = seconds;
        }
    }

    /** True once the source row was cancelled (state 5). */
    @Override
    public boolean wantToStop(String task) {
        return listener instanceof VideoSource && ((VideoSource) listener).state == 5;
    }
}
