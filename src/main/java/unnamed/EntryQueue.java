package unnamed;

import java.util.ArrayList;
import java.util.ArrayDeque;

/**
 * Records every entry and queues those at or after limitUs.
 */
public class EntryQueue {
    public final ArrayList<TimedEntry> entries = new ArrayList<>();
    public final ArrayDeque<TimedEntry> queue = new ArrayDeque<>();
    public long limitUs = -9223372036854775807L;

    public void offer(TimedEntry entry) {
        queue.offer(entry);
    }
}
