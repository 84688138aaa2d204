/*
 * Mirrors LeftThumbListener for the right thumb. Each event stores the new right fraction, calls
 * setRange with the current left fraction and it, and then tells rangeListener, if one is set.
 */
package com.garrolix.libs.android.common.widgets.rangebar;

public final class RightThumbListener implements Thumb.ThumbListener {
    public final RangeBar bar;
    
    public RightThumbListener(RangeBar bar) {
        this.bar = bar;
    }
    
    @Override
    public final void onThumbMoved(float position) {
        bar.rightPosition = position;
        bar.setRange(bar.leftPosition, position);
        if (bar.rangeListener != null) {
            bar.rangeListener.onRangeChanged(bar.leftPosition, bar.rightPosition);
        }
    }
    
    @Override
    public final void onDragStarted(float startPos) {
        bar.rightPosition = startPos;
        bar.setRange(bar.leftPosition, startPos);
        bar.activeDragCount++;
        if (bar.activeDragCount == 1 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeStarted();
        }
    }
    
    @Override
    public final void onDragStopped(float endPos) {
        bar.rightPosition = endPos;
        bar.setRange(bar.leftPosition, endPos);
        // The count is shared with the left thumb, so when both are held, releasing one only
        // lowers it from 2 to 1 and the end event waits for the other.
        bar.activeDragCount--;
        if (bar.activeDragCount == 0 && bar.rangeListener != null) {
            bar.rangeListener.onRangeChangeEnded(bar.leftPosition, bar.rightPosition);
        }
    }
}
