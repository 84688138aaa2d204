package unnamed;

import java.util.ArrayList;

/**
 * Receives what the online detector (BaseTask) finds on a page.
 */
public interface DetectListener {

    /** A media source was found; may be called on any thread and again for the same source. */
    void addItem(MediaSource source);

    default void onMediaInfo(MediaInfo mediaInfo) {
    }

    default void onListLoaded(ArrayList list) {
    }
}
