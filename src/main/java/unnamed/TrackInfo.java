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
}
