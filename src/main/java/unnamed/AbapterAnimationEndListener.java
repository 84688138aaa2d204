/*
 * Listens to an animation only for its end: it then hides XgmPlayerActivity's toastView, so the
 * view disappears once its fade finishes. Start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garrolix.media.activity.XgmPlayerActivity;

/**
 * End of XgmPlayerActivity's toast fade-out (kind 1): hides the toast view.
 */
public final class AbapterAnimationEndListener implements Animation.AnimationListener {
    public final XgmPlayerActivity activity;
    public final int kind;

    public AbapterAnimationEndListener(XgmPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also gives up the view's layout space.
        activity.toastView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
