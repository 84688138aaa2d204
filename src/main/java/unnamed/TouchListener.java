/*
 * Makes the view act as a pressed-state button: it goes to full opacity on press, back to half
 * opacity on release or cancel, and opens UnifyOrderActivity from the held activity only when the
 * release lands inside the view.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;

/**
 * The score mall's orders button: full opacity while pressed, and a release on the button opens
 * the orders screen (kind 1).
 */
public final class TouchListener implements View.OnTouchListener {
    public final UnifyScoreMallActivity activity;
    public final int kind;

    public TouchListener(UnifyScoreMallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every action returns true and so consumes the gesture; consuming ACTION_DOWN is what
        // keeps the later ACTION_UP coming to this listener.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(1f);
                return true;
            case MotionEvent.ACTION_UP:
                view.setAlpha(0.5f);
                // The bounds are inclusive and in view coordinates: with a width of 120, a release
                // at x 130 dims the view but opens nothing.
                if (event.getX() >= 0 && event.getY() >= 0 && event.getX() <= view.getWidth() && event.getY() <= view.getHeight()) {
                    activity.startActivity(new Intent(activity, UnifyOrderActivity.class));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(0.5f);
                return true;
            default:
                return true;
        }
    }
}
