package unnamed;

import android.util.SparseBooleanArray;

/**
 * The set of player event keys that occurred together.
 */
public class EventFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();
}
