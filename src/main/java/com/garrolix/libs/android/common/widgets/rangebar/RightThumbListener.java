package com.garrolix.libs.android.common.widgets.rangebar;

/**
 * Feeds right-thumb fractions into the bar and keeps the current left value. setRange re-lays out
 * the bar and re-bounds both thumbs.
 */
public final class RightThumbListener implements Thumb.ThumbListener {
    public final RangeBar bar;
    
    public RightThumbListener(RangeBar bar) {
        this.bar = bar;
    }
    
    @Override
    public final void onThumbMoved(float position) {
        bar.rightValue = position;
        bar.setRange(bar.leftValue, position);
        if (bar.rangeListener != null) {
            bar.rangeListener.onRangeChanged(bar.leftValue, bar.rightValue);
        }
    }
    
    @Override
    public final void onDragStarted(float startPos) {
        bar.rightValue = startPos;
        bar.setRange(bar.leftValue, startPos);
        // The shared count means onRangeChangeStarted fires once, even if both thumbs are held.
        bar.activeDragCount++;
        if (bar.activeDragCount == 1 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeStarted();
        }
    }
    
    @Override
    public final void onDragStopped(float endPos) {
        bar.rightValue = endPos;
        bar.setRange(bar.leftValue, endPos);
        // onRangeChangeEnded fires only when the count returns to 0, after both thumbs are
        // released.
        bar.activeDragCount--;
        if (bar.activeDragCount == 0 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeEnded(bar.leftValue, bar.rightValue);
        }
    }
}
