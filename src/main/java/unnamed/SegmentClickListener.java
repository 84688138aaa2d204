/*
 * Handles the three buttons of one row in the segment list and the time typed into the dialog they
 * open. Action 0 removes the row at once; actions 1 and 2 open InputDialog prefilled with the
 * current start or end and pass this object as its callback, so onTextInput later works on the
 * same position and action. A new time is stored only if it stays on the correct side of the row's
 * other end and passes SegmentBinder's neighbour checks.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;

/**
 * Buttons of one row of the beeping list: 0 deletes the range, 1 and 2 ask for its start and its
 * end ("HH:MM:SS.mmm", "MM:SS" or seconds). A time that would overlap a neighbour is refused.
 */
public final class SegmentClickListener implements View.OnClickListener, TextInputCallback {
    public final SegmentBinder binder;
    public final int position;
    public final int action;

    public SegmentClickListener(SegmentBinder binder, int position, int action) {
        this.binder = binder;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed when the listener is made, so a list that has shrunk since then
        // can leave it stale; such a tap is ignored.
        if (position < 0 || position >= binder.items.size()) {
            return;
        }
        AudioSegment segment = (AudioSegment) binder.items.get(position);
        switch (action) {
            case 0:
                binder.items.remove(position);
                binder.notifyDataSetChanged();
                return;
            case 1:
                // Times are held in milliseconds, so 12500 is offered as 12.5 seconds.
                InputDialog.show(binder.activity, binder.activity.getString(R.string.kssjgs, ""),
                        TextFormat.format(segment.startMillis / 1000.0), this);
                return;
            default:
                InputDialog.show(binder.activity, binder.activity.getString(R.string.jssjgs, ""),
                        TextFormat.format(segment.endMillis / 1000.0), this);
        }
    }

    @Override
    public final void onTextInput(String text) {
        double seconds = ControlClickListener.parseTime(text);
        // The size is checked again because the row may be deleted while the dialog is open; a
        // negative parse result is refused with the same toast.
        if (seconds < 0 || position >= binder.items.size()) {
            binder.activity.toastError(R.string.sjccfw);
            return;
        }
        AudioSegment segment = (AudioSegment) binder.items.get(position);
        // Rounds rather than truncates, so 1.0006 s becomes 1001 ms.
        int millis = (int) Math.round(seconds * 1000);
        if (action == 1) {
            if (millis >= segment.endMillis) {
                binder.activity.toastError(R.string.kssjbxxyjssj);
                return;
            }
            if (SegmentBinder.checkStartTime(binder, position, millis)) {
                segment.startMillis = millis;
            }
        } else {
            if (millis <= segment.startMillis) {
                binder.activity.toastError(R.string.jssjbxdykssj);
                return;
            }
            if (SegmentBinder.checkEndTime(binder, position, millis)) {
                segment.endMillis = millis;
            }
        }
        // Runs on every path that reaches here, so a value refused by a neighbour check is redrawn
        // as the old one.
        binder.notifyDataSetChanged();
    }
}
