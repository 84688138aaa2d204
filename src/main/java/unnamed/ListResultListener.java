package unnamed;

import java.util.ArrayList;

/**
 * Receives a loaded list, or success false (and null) when loading failed.
 */
public interface ListResultListener {
    void onListResult(ArrayList list, boolean success);
}
