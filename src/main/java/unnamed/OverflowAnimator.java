package unnamed;

import android.animation.Animator;

/**
 * Animates the overflow controls in (showAnimator) and out (hideAnimator).
 */
public final class OverflowAnimator {
    public final Animator showAnimator;
    public final Animator hideAnimator;

    public OverflowAnimator(Animator showAnimator, Animator hideAnimator) {
        this.showAnimator = showAnimator;
        this.hideAnimator = hideAnimator;
    }

    /** Stops both animations. */
    public void reset() {
        showAnimator.cancel();
        hideAnimator.cancel();
    }
}
