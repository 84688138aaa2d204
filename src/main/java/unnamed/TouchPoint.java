/*
 * Copies a MotionEvent's x and y at construction, so later reuse or recycling of the event cannot
 * change them.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPoint {
    public final float x;
    public final float y;

    public TouchPoint(MotionEvent event) {
        this.x = event.getX();
        this.y = event.getY();
    }
}
