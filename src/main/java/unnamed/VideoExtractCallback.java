package unnamed;

import java.util.ArrayList;

/**
 * Callbacks of the online-extract screen's list and probes; every one defaults to nothing.
 */
public interface VideoExtractCallback {

    default void onListLoaded(ArrayList list) {
    }

    default void onRequestPrepared(MediaRequest request) {
    }

    default void onProbeResult(MediaProbeResult result) {
    }
}
