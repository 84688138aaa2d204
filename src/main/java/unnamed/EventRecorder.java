/*
 * Keeps text lines for events and the outcome of one job: each record call builds a line, and add
 * stores and logs it under one lock. The error and success fields are set separately and never
 * touched by record.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a record of events (name or code, duration, detail) and of the outcome of the job it
 * follows; nothing is sent anywhere.
 */
public class EventRecorder {

    public final int kind;
    public final List<String> events = new ArrayList<>();
    public Throwable error;
    public boolean success = true;

    public EventRecorder(int kind) {
        this.kind = kind;
    }

    /**
     * The context is not used; only the kind is kept.
     */
    public static EventRecorder create(Context context, int kind) {
        return new EventRecorder(kind);
    }

    public void record(String event) {
        add(event);
    }

    public void record(int code, long elapsedMs, Object extra1, Object extra2, String detail) {
        // The line is code, elapsed ms and an optional detail: code 3, 120 ms and detail "ok" give
        // "3 120ms ok". Both extras are ignored.
        add(code + " " + elapsedMs + "ms" + (detail == null ? "" : " " + detail));
    }

    public void recordDuration(int code, long elapsedMs) {
        record(code, elapsedMs, null, null, null);
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Synchronized so that lines added from several threads all land in the list intact.
     */
    private synchronized void add(String event) {
        events.add(event);
        Log.d("EventRecorder", event);
    }
}
