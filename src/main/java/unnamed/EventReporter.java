package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the event codes and spans of a signal client (a library internal).
 */
public class EventReporter {
    public final List<Integer> codes = new ArrayList<>();

    public synchronized void report(int code) {
        codes.add(code);
    }

    public EventSpan startSpan(int code) {
        return new EventSpan(code);
    }
}
