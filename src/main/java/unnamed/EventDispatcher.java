/*
 * Collects the ad signals sent for one event source into a list, in the order sendEvent is called,
 * next to a main-thread handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Keeps the events sent for a source, in order.
 */
public final class EventDispatcher {
    public final EventSource source;
    public final ArrayList<AdSignal> events = new ArrayList<>();
    /**
     * Built on the main looper, so anything posted to it runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public EventDispatcher(EventSource source) {
        this.source = source;
    }

    public void sendEvent(AdSignal signal) {
        // The lock lets several threads add at once; readers should lock the same list.
        synchronized (events) {
            events.add(signal);
        }
    }
}
