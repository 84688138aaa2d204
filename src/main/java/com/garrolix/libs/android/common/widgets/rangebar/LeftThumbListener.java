/*
 * Forwards the left thumb's drag events to the RangeBar it holds. Each event stores the new left
 * fraction, calls setRange with it and the current right fraction, and then tells rangeListener,
 * if one is set.
 */
package com.garrolix.libs.android.common.widgets.rangebar;

public final class LeftThumbListener implements Thumb.ThumbListener {
    public final RangeBar bar;
    
    public LeftThumbListener(RangeBar bar) {
        this.bar = bar;
    }
    
    @Override
    public final void onThumbMoved(float position) {
        bar.leftPosition = position;
        bar.setRange(position, bar.rightPosition);
        if (bar.rangeListener != null) {
            bar.rangeListener.onRangeChanged(bar.leftPosition, bar.rightPosition);
        }
    }
    
    @Override
    public final void onDragStarted(float startPos) {
        bar.leftPosition = startPos;
        bar.setRange(startPos, bar.rightPosition);
        // activeDragCount is shared with RightThumbListener, so onRangeChangeStarted fires only
        // when the first thumb starts a drag (count 0 to 1), and onRangeChangeEnded fires only
        // after both thumbs are released.
        bar.activeDragCount++;
        if (bar.activeDragCount == 1 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeStarted();
        }
    }
    
    @Override
    public final void onDragStopped(float endPos) {
        bar.leftPosition = endPos;
        bar.setRange(endPos, bar.rightPosition);
        bar.activeDragCount--;
        if (bar.activeDragCount == 0 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeEnded(bar.leftPosition, bar.rightPosition);
        }
    }
}
