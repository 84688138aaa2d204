package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A set of named values reported with an event (keys to values).
 */
public class TrackInfo {

    /** No values. */
    public static final TrackInfo EMPTY = new TrackInfo(Collections.emptyMap());

    public final Map values;

    public TrackInfo(Map values) {
        this.values = values == null ? new HashMap() : values;
    }

    /** True when a value is kept for the track type (as its key). */
    public boolean hasTrackType(int type) {
        return values.containsKey(type);
    }

    /** The player's track groups (TrackGroupState items), in order. */
    public final Groups groups = new Groups();

    /** Track groups walked with listIterator. */
    public static final class Groups {
        public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

        public TrackGroupIterator listIterator(int index) {
            final java.util.ListIterator<Object> it = items.listIterator(index);
            return new TrackGroupIterator() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Object next() {
                    return it.next();
                }
            };
        }
    }
}
