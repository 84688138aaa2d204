package com.garrolix.libs.android.common.widgets.rangebar;

/**
 * Feeds left-thumb fractions into the bar and keeps the current right value. setRange re-lays out
 * the bar and re-bounds both thumbs.
 */
public final class LeftThumbListener implements Thumb.ThumbListener {
    public final RangeBar bar;
    
    public LeftThumbListener(RangeBar bar) {
        this.bar = bar;
    }
    
    @Override
    public final void onThumbMoved(float position) {
        bar.leftValue = position;
        bar.setRange(position, bar.rightValue);
        if (bar.rangeListener != null) {
            bar.rangeListener.onRangeChanged(bar.leftValue, bar.rightValue);
        }
    }
    
    @Override
    public final void onDragStarted(float startPos) {
        bar.leftValue = startPos;
        bar.setRange(startPos, bar.rightValue);
        // activeDragCount is shared with the right thumb. Started fires only on the 0-to-1 step,
        // so touching the second thumb mid-drag does not fire it again.
        bar.activeDragCount++;
        if (bar.activeDragCount == 1 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeStarted();
        }
    }
    
    @Override
    public final void onDragStopped(float endPos) {
        bar.leftValue = endPos;
        bar.setRange(endPos, bar.rightValue);
        // Ended fires only when no thumb is still being dragged.
        bar.activeDragCount--;
        if (bar.activeDragCount == 0 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeEnded(bar.leftValue, bar.rightValue);
        }
    }
}
