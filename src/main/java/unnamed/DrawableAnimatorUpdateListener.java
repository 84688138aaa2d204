/*
 * On each animation frame, takes the animator's float value, updates the shape state with it,
 * applies it to the drawable as progress, and invalidates so the new frame is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DrawableAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawableHolder drawable;
    public final ShapeState state;

    public DrawableAnimatorUpdateListener(DrawableHolder drawableHolder, ShapeState shapeState) {
        this.drawable = drawableHolder;
        this.state = shapeState;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ShapeState shapeState = this.state;
        // The state is updated first, then passed to applyProgress with the same value.
        DrawableHolder.updateState(floatValue, shapeState);
        DrawableHolder drawableHolder = this.drawable;
        drawableHolder.applyProgress(floatValue, shapeState, false);
        drawableHolder.invalidateSelf();
    }
}
