/*
 * Handles clicks on a row of the volume list. Index 1 shows a confirm alert whose OK handler gets
 * the segment. Any other index loads the segment's unit, amount and times into the activity's
 * shared volume dialog, records the segment's place in the list, and reopens the dialog with a
 * callback tied to this segment.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;

/**
 * Clicks on a row of the volume screen's list: 0 opens the volume dialog to edit that change, 1
 * asks before DialogClickHandler kind 4 deletes it.
 */
public final class VolumeClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final VolumeSegment segment;
    public final int index;

    public VolumeClickListener(ListItemBinder binder, VolumeSegment segment, int index) {
        this.binder = binder;
        this.segment = segment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AEAudioVolumeActivity activity = (AEAudioVolumeActivity) binder.host;
        if (index == 1) {
            activity.alert(R.string.ts, R.string.qdysczxm, R.string.qd,
                    new DialogClickHandler(4, activity, segment), R.string.qx);
            return;
        }
        VolumeDialog dialog = activity.volumeDialog;
        // Unit 2 ticks the dB radio, and any other unit ticks the percent radio.
        dialog.volumeType = segment.unit;
        (segment.unit == 2 ? dialog.dbRadio : dialog.percentageRadio).setChecked(true);
        dialog.volumeValue = segment.amount;
        dialog.startTime = segment.startTime;
        dialog.endTime = segment.endTime;
        // indexOf gives -1 if the segment is no longer in the list.
        dialog.editIndex = activity.volumeItems.indexOf(segment);
        dialog.updateViews();
        dialog.callback = new MultiCallback(0, activity, segment);
        dialog.show();
    }
}
