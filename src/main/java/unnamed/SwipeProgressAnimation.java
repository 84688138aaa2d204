/*
 * Animation that applies one of four effects to a SwipeRefreshLayout, picked by mode, at each
 * interpolated time f. The effects are: progress set to f, progress set to 1 - f, a move plus
 * arrow shrink, or, for any other mode, a call to e(f).
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeProgressAnimation extends Animation {
    public final int mode;
    public final SwipeRefreshLayout layout;

    public SwipeProgressAnimation(SwipeRefreshLayout swipeRefreshLayout, int i) {
        super();
        this.mode = i;
        this.layout = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int i = this.mode;
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        switch (i) {
            case 0:
                swipeRefreshLayout.setAnimationProgress(f);
                return;
            case 1:
                swipeRefreshLayout.setAnimationProgress(1.0f - f);
                return;
            case 2: {
                int endTarget = swipeRefreshLayout.x - Math.abs(swipeRefreshLayout.w);
                int from = swipeRefreshLayout.v;
                // setTargetOffsetTopAndBottom takes a delta, so t.getTop() is subtracted from the
                // absolute target. Example: x 64, w -20 and v 100 give endTarget 44, and at f 0.5
                // the target is 100 - 28 = 72.
                swipeRefreshLayout.setTargetOffsetTopAndBottom(from + ((int) (((float) (endTarget - from)) * f)) - swipeRefreshLayout.t.getTop());
                SpinnerDrawable drawable = swipeRefreshLayout.z;
                float scale = 1.0f - f;
                SpinnerRing ring = drawable.ring;
                // The arrow scale falls from 1 to 0 as f rises and is written only when it
                // changes, but the drawable is invalidated on every step.
                if (scale != ring.arrowScale) {
                    ring.arrowScale = scale;
                }
                drawable.invalidateSelf();
                return;
            }
            default:
                swipeRefreshLayout.e(f);
                return;
        }
    }
}
