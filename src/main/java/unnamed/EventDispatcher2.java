package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of a media source's events, with the window index and media period the events are
 * about.
 */
public class EventDispatcher2 {

    public final CopyOnWriteArrayList listeners;
    /** Window index. */
    public final int key;
    /** Media period; null for the whole source. */
    public final Object value;

    public EventDispatcher2(CopyOnWriteArrayList listeners, int key, Object value) {
        this.listeners = listeners;
        this.key = key;
        this.value = value;
    }
}
