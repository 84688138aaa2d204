/*
 * Listens to a ViewPropertyAnimator on a list item and, when the animation ends, tells the item
 * animator that the holder is finished. It then drops the holder from the matching pending list
 * and asks the animator to report completion once nothing is left. The constructor that runs fixes
 * kind, which picks the path: kind 0 clears a removeAnimations entry and restores the view's
 * alpha, and kind 1 clears an addAnimations entry. Cancelling kind 1 sets alpha back to 1, so a
 * cancelled fade still leaves the view fully opaque.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final ListItemAnimator adapter;
    public final androidx.recyclerview.widget.n holder;
    public final ViewPropertyAnimator animator;
    /**
     * 0 from the first constructor (remove path) and 1 from the second (add path). The two
     * constructors take the same arguments in a different order.
     */
    public final int kind;

    public AnimatorEndListener(ListItemAnimator adapter, androidx.recyclerview.widget.n holder, ViewPropertyAnimator animation, View view) {
        this.kind = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.animator = animation;
        this.view = view;
    }

    public AnimatorEndListener(ListItemAnimator adapter, androidx.recyclerview.widget.n holder, View view, ViewPropertyAnimator oldAnimation) {
        this.kind = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.animator = oldAnimation;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.adapter.getClass();
                return;
            default:
                this.adapter.getClass();
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            default:
                this.view.setAlpha(1.0f);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        androidx.recyclerview.widget.n holder = this.holder;
        ListItemAnimator adapter = this.adapter;
        ViewPropertyAnimator animation = this.animator;
        switch (i) {
            case 0:
                // Detaching the listener first keeps this callback from firing again if the view's
                // animator is reused for another animation.
                animation.setListener(null);
                this.view.setAlpha(1.0f);
                adapter.dispatchAnimationFinished(holder);
                adapter.removeAnimations.remove(holder);
                // Runs after the holder is removed from the list, so the completion check no
                // longer counts it as pending.
                adapter.dispatchFinishedWhenDone();
                return;
            default:
                animation.setListener(null);
                adapter.dispatchAnimationFinished(holder);
                adapter.addAnimations.remove(holder);
                adapter.dispatchFinishedWhenDone();
                return;
        }
    }
}
