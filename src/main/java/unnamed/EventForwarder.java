package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands events to the listeners added to it (a library internal).
 */
public class EventForwarder {
    public final List<KindedWrapper> listeners = new ArrayList<>();

    public void dispatchEvent(ChangeEvent event) {
        for (KindedWrapper listener : listeners) {
            listener.dispatchEvent(event);
        }
    }
}
