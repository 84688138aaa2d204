package unnamed;

import android.widget.TextView;

import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;

/**
 * Range bar of one row of the beeping list. While dragging, the two labels follow the thumbs; on
 * release the range is stored, unless it would overlap a neighbour, in which case the bar goes
 * back to the stored range.
 */
public final class SegmentRangeListener implements OnRangeChangedListener {
    public final SegmentBinder binder;
    public final double totalTime;
    public final TextView leftTime;
    public final TextView rightTime;
    public final int position;
    public final AudioSegment segment;
    public final RangeBar rangeBar;
    public final int kind;

    public SegmentRangeListener(SegmentBinder binder, double totalTime, TextView leftTime, TextView rightTime,
                                int position, AudioSegment segment, RangeBar rangeBar, int kind) {
        this.binder = binder;
        this.totalTime = totalTime;
        this.leftTime = leftTime;
        this.rightTime = rightTime;
        this.position = position;
        this.segment = segment;
        this.rangeBar = rangeBar;
        this.kind = kind;
    }

    @Override
    public final void onRangeChanged(float left, float right) {
        leftTime.setText(TextFormat.format(left * totalTime));
        rightTime.setText(TextFormat.format(right * totalTime));
    }

    @Override
    public final void onRangeChangeEnded(float left, float right) {
        int start = (int) Math.round(left * totalTime * 1000);
        int end = (int) Math.round(right * totalTime * 1000);
        if (start < end && SegmentBinder.checkStartTime(binder, position, start)
                && SegmentBinder.checkEndTime(binder, position, end)) {
            segment.startMillis = start;
            segment.endMillis = end;
        }
        binder.notifyDataSetChanged();
    }
}
