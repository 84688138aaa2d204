package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garrolix.media.activity.XgmPlayerActivity;

/**
 * Touches on XgmPlayerActivity's control bar (kind 2): kept by the bar, so they do not reach the
 * player view underneath.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final XgmPlayerActivity activity;
    public final int kind;

    public ViewTouchListener(XgmPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
