/*
 * Builds one list row per segment in dataList, each with a range bar, start and end labels and a
 * delete button, and routes every edit back into that list. A drag on the bar (only when it ends)
 * and a typed time both pass through change, which checks the new range before writing it, then
 * calls parent.updateList and redraws every row. Deleting also redraws and calls
 * parent.updateList. Because change compares a segment only with the entries directly before and
 * after it, the no-overlap rule holds only while dataList stays ordered by time.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the beeping screen: one per segment, with a range bar over the file's length, the start
 * and end times (tap to type them) and a delete button. Segments may not overlap their neighbours.
 */
public final class BeepingAdapter extends BaseAdapter {
    public AEBeepingActivity parent;
    public final int layoutId;
    public final ArrayList<BeepingSegment> dataList = new ArrayList<>();
    /** The file's length rounded up to whole seconds; 0 until the file is probed. */
    public int maxDurationMs = 0;

    public BeepingAdapter(AEBeepingActivity parent, int layoutId) {
        this.parent = parent;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused as is; a new one is inflated with attachToRoot false, since the
        // list view attaches rows itself.
        View root = convertView != null ? convertView : LayoutInflater.from(parent).inflate(layoutId, viewGroup, false);
        final BeepingSegment segment = dataList.get(position);
        RangeBar rangeBar = root.findViewById(R.id.rg_wave);
        ((TextView) root.findViewById(R.id.tv_left_time)).setText(TextFormat.format(segment.startMs / 1000.0));
        ((TextView) root.findViewById(R.id.tv_right_time)).setText(TextFormat.format(segment.endMs / 1000.0));
        // The listener is cleared before setRange so that a listener left on a recycled row, bound
        // to another position, cannot react to the positions set below.
        rangeBar.setOnRangeChangedListenr(null);
        // Skipped while the length is 0, which avoids dividing by zero; the bar then keeps
        // whatever it showed before. Example: startMs 3000 and endMs 6000 with maxDurationMs 12000
        // give 0.25 and 0.5.
        if (maxDurationMs > 0) {
            rangeBar.setRange(segment.startMs * 1f / maxDurationMs, segment.endMs * 1f / maxDurationMs);
        }
        rangeBar.setOnRangeChangedListenr(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float left, float right) {
            }

            @Override
            public void onRangeChangeEnded(float left, float right) {
                // Bar fractions go back to milliseconds and are truncated: 0.25 of 12000 gives
                // 3000.
                change(position, (int) (left * maxDurationMs), (int) (right * maxDurationMs));
            }
        });
        root.findViewById(R.id.tv_kssj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askTime(position, true);
            }
        });
        root.findViewById(R.id.tv_jssj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askTime(position, false);
            }
        });
        root.findViewById(R.id.itv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The segment captured for this row is removed by identity, not by the position
                // index.
                dataList.remove(segment);
                notifyDataSetChanged();
                parent.updateList();
            }
        });
        return root;
    }

    /** Asks for the start or end of a segment in seconds. */
    public void askTime(final int position, final boolean start) {
        final BeepingSegment segment = dataList.get(position);
        final EditText input = new EditText(parent);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The dialog starts with the current value as seconds with three decimals, for example
        // 2500 ms shows as "2.500". Locale.ENGLISH keeps a dot as the decimal sign, which
        // Double.parseDouble accepts.
        input.setText(String.format(Locale.ENGLISH, "%.3f", (start ? segment.startMs : segment.endMs) / 1000.0));
        new AlertDialog.Builder(parent)
                .setView(input)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int ms;
                        try {
                            // The seconds are rounded to the nearest millisecond, so "1.2345"
                            // gives 1235. Empty or unparsable text throws NumberFormatException,
                            // which shows the error toast and leaves the segment unchanged.
                            ms = (int) Math.round(Double.parseDouble(input.getText().toString().trim()) * 1000);
                        } catch (NumberFormatException e) {
                            parent.toastError(R.string.sjccfw);
                            return;
                        }
                        // Only the edited end takes the typed value; the other end keeps its
                        // stored value.
                        change(position, start ? ms : segment.startMs, start ? segment.endMs : ms);
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .show();
    }

    /**
     * Moves a segment when the new range is not empty, lies inside the file and does not overlap
     * the neighbouring segments; otherwise a hint is shown and the list is redrawn as it was.
     */
    public void change(int position, int startMs, int endMs) {
        // The first segment is bounded below by 0 and the last one above by maxDurationMs.
        // Example: if the previous segment ends at 2000 and the next starts at 5000, any range
        // with 2000 ≤ start < end ≤ 5000 is accepted, including one that touches a neighbour.
        int previousEnd = position > 0 ? dataList.get(position - 1).endMs : 0;
        int nextStart = position < dataList.size() - 1 ? dataList.get(position + 1).startMs : maxDurationMs;
        // While maxDurationMs is still 0, any range for the last segment with a positive end is
        // refused.
        if (startMs < previousEnd || endMs > nextStart || startMs >= endMs) {
            parent.toastError(R.string.sjccfw);
        } else {
            BeepingSegment segment = dataList.get(position);
            segment.startMs = startMs;
            segment.endMs = endMs;
            parent.updateList();
        }
        // The list is redrawn in both branches, so a refused drag snaps the bar back to the stored
        // values.
        notifyDataSetChanged();
    }
}
