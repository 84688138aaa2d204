/*
 * Moves a floating view with the finger. A down event records the raw screen point, and each move
 * adds the change since the last point to the window's x and y and relayouts it. windowManager and
 * view must be set before the first touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets a floating window be dragged: each move shifts the window by the finger's movement.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public WindowManager windowManager = null;
    public View view = null;
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning false on down leaves the press to the view, so taps still work; only
                // move events are consumed.
                return false;
            case MotionEvent.ACTION_MOVE:
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                // The offset is added as a delta: with lastX 100 and a raw x of 130, params.x
                // grows by 30, and lastX becomes 130 for the next step.
                params.x += (int) (event.getRawX() - lastX);
                params.y += (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                windowManager.updateViewLayout(view, params);
                return true;
            default:
                return false;
        }
    }
}
