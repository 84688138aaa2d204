package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners that are all told about each event.
 */
public class ListenerSet {
    /** Told about events. */
    public interface Listener {
        void onEvent(Object event);
    }

    public final List<Listener> listeners = new ArrayList<>();

    public void notifyListeners(Object event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }
}
