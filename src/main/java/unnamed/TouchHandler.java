package unnamed;

import android.view.MotionEvent;

/**
 * Receives the touches forwarded to a signal client (a library internal).
 */
public interface TouchHandler {
    void onTouch(MotionEvent event);
}
