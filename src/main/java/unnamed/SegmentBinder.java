/*
 * Adapter that inflates or reuses a row view, keeps a ViewHolder2 in its tag and binds one
 * AudioSegment to it. bind shows the segment's times and range and installs click and range
 * listeners that carry the row position. checkStartTime and checkEndTime stop a segment from
 * overlapping its neighbours or passing totalDuration, and show an error toast through activity
 * when they refuse. The checks look only at adjacent entries, so items must stay ordered by time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the beeping screen's list (a ListView): one AudioSegment per row, with a range bar over
 * the file's length, its start and end times and a delete button.
 */
public final class SegmentBinder extends BaseAdapter {

    /**
     * Length of the audio in milliseconds. bind divides by it, so it must be set to a non-zero
     * value before rows are bound.
     */
    public int totalDuration;
    /**
     * Must be set before any check fails, since the error toast goes through it.
     */
    public AEAudioBeepingActivity activity;
    public final List items = new ArrayList();
    public final BaseActivity3 context;
    public final int itemViewLayoutId;

    static {
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public SegmentBinder(BaseActivity3 baseActivity, int itemViewLayoutId) {
        this.context = baseActivity;
        this.itemViewLayoutId = itemViewLayoutId;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change when segments are removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemViewLayoutId, parent, false);
            // New rows get a ViewHolder2 in their tag; recycled rows reuse the one already there.
            view.setTag(new ViewHolder2(view));
        }
        bind((ViewHolder2) view.getTag(), items.get(position), position);
        return view;
    }

    // A segment may not start before the end of the previous segment.
    public static boolean checkStartTime(SegmentBinder binder, int position, int startTime) {
        boolean valid = true;
        int previousEnd;
        if (position > 0) {
            // Only the directly preceding segment bounds the start, and the first row is bounded
            // by 0. Equal times pass, so segments may touch.
            previousEnd = ((AudioSegment) binder.items.get(position - 1)).endMillis;
        } else {
            previousEnd = 0;
        }
        if (startTime < previousEnd) {
            valid = false;
        }
        if (!valid) {
            // The message argument is the bound in seconds after ">=": a previous end of 12000 ms
            // yields ">=" plus TextFormat.format(12.0).
            Object[] args = {">=".concat(TextFormat.format(previousEnd / 1000.0))};
            AEAudioBeepingActivity activity = binder.activity;
            activity.toastError(activity.getString(R.string.sjdcd, args));
        }
        return valid;
    }

    // A segment may not end after the start of the next segment or the total duration.
    public static boolean checkEndTime(SegmentBinder binder, int position, int endTime) {
        // The last row is bounded by totalDuration; any other row is bounded by the next segment's
        // start.
        int nextStart = binder.totalDuration;
        int size = binder.items.size();
        boolean valid = true;
        if (position < size - 1) {
            nextStart = ((AudioSegment) binder.items.get(position + 1)).startMillis;
        }
        if (endTime > nextStart) {
            valid = false;
        }
        if (!valid) {
            Object[] args = {"<=".concat(TextFormat.format(nextStart / 1000.0))};
            AEAudioBeepingActivity activity = binder.activity;
            activity.toastError(activity.getString(R.string.sjdcd, args));
        }
        return valid;
    }

    public final void bind(ViewHolder2 viewHolder, Object object2, int position) {
        final AudioSegment segmentItem = (AudioSegment) object2;

        final RangeBar rg_wave = (RangeBar) viewHolder.findView(R.id.rg_wave);
        final TextView tv_kssj = (TextView) viewHolder.findView(R.id.tv_kssj);
        final TextView tv_jssj = (TextView) viewHolder.findView(R.id.tv_jssj);
        final TextView tv_left_time = (TextView) viewHolder.findView(R.id.tv_left_time);
        final TextView tv_right_time = (TextView) viewHolder.findView(R.id.tv_right_time);

        View itv_delete = viewHolder.findView(R.id.itv_delete);
        // The third argument tells the listener which control fired: 0 here for delete, and 1 and
        // 2 for the two time labels below.
        itv_delete.setOnClickListener(new SegmentClickListener(this, position, 0));

        double totalTime  = (double) totalDuration / 1000d;
        double startTime = (double) segmentItem.startMillis / 1000d;
        double endTime = (double) segmentItem.endMillis / 1000d;

        tv_left_time.setText(TextFormat.format(startTime));
        tv_right_time.setText(TextFormat.format(endTime));

        // Cleared before setRange, so any callback that setRange triggers cannot reach the
        // listener left over from the row this recycled view showed before.
        rg_wave.setOnRangeChangedListenr(null);

        // The range bar works in fractions of the whole: 15000 ms of 60000 ms gives 0.25.
        float start = segmentItem.startMillis * 1f / totalDuration;
        float end   = segmentItem.endMillis * 1f / totalDuration ;

        rg_wave.setRange(start, end);

        rg_wave.setOnRangeChangedListenr(new SegmentRangeListener(this, totalTime, tv_left_time, tv_right_time,
                position, segmentItem, rg_wave, 0));

        tv_kssj.setOnClickListener(new SegmentClickListener(this, position, 1));
        tv_jssj.setOnClickListener(new SegmentClickListener(this, position, 2));
    }
}
