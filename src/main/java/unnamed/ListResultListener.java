package unnamed;

import java.util.ArrayList;

/**
 * Receives a loaded list, or success false (and null) when loading failed.
 */
public interface ListResultListener {
    void onListResult(ArrayList list, boolean success);

    /** The same as {@link #onListResult}. */
    default void onResult(java.util.List list, boolean success) {
        onListResult(list == null ? null : new ArrayList(list), success);
    }
}
