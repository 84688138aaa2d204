/*
 * Handles taps on the action buttons of one track row in the audio mix screen. Each listener is
 * bound to a row holder, a row position and an action code. onClick casts the holder's activity to
 * AEAudioMixActivity and then either opens a dialog (delay, volume or rename), swaps neighbouring
 * rows, or asks the user to confirm a deletion. The position is captured when the listener is
 * created, and that stored index is the one every action uses.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioMixActivity;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Click listener for mix track item action buttons
 */
public final class MixItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Action code that onClick switches on, with the values listed on that method.
     */
    public final int action;
    public final MixItemHolder holder;
    /**
     * Row index into the activity's templateAdapter items, fixed when the listener is created.
     */
    public final int position;

    public MixItemClickListener(MixItemHolder holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    /**
     * The list's own row listener: rows act only through their buttons, so a tap on the row
     * itself does nothing.
     */
    public MixItemClickListener() {
        this(null, -1, -1);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Action codes: 0 delay, 1 volume, 2 move up, 3 move down, 4 delete; any other value renames.
     */
    @Override
    public final void onClick(View v) {
        int index = this.position;

        switch (this.action) {
            case 0:
                AEAudioMixActivity.showDelayDialog((AEAudioMixActivity) this.holder.activity, index);
                break;

            case 1:
                {
                    // Show volume dialog
                    AEAudioMixActivity mixActivity = (AEAudioMixActivity) this.holder.activity;
                    // Edits the track at this row; the dialog's seek listener gets the activity,
                    // the track, the value label and the index.
                    Track track = (Track) mixActivity.templateAdapter.items.get(index);
                    View dialogView = mixActivity.getLayoutInflater().inflate(R.layout.ae_dialog_voulme, null);
                    AppCompatSeekBar seekBar = (AppCompatSeekBar) dialogView.findViewById(R.id.acsb_volume);
                    TextView volumeView = (TextView) dialogView.findViewById(R.id.tv_volume);
                    // Volume is stored from 0 to 1 and shown from 0 to 100, so 0.75 appears as 75.
                    // The value is rounded to the nearest step.
                    seekBar.setProgress((int) Math.round(track.volume * 100.0));
                    int volume = (int) Math.round(track.volume * 100.0);
                    Charset charset = StringUtils.DEFAULT_CHARSET;
                    Locale locale = Locale.ENGLISH;
                    volumeView.setText("" + volume);
                    seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(mixActivity, track, volumeView, index));
                    AlertDialogBuilder builder = new AlertDialogBuilder(mixActivity);
                    builder.setView(dialogView);
                    builder.setTitle(R.string.yl2);
                    builder.setPositiveButton(R.string.qd, null);
                    builder.create().show();
                    break;
                }

            case 2:
                // Move up
                AEAudioMixActivity activity = (AEAudioMixActivity) this.holder.activity;
                int i = AEAudioMixActivity.initialIndex;
                // Row 0 is already at the top, so it shows an error instead of swapping.
                if (index == 0) {
                    activity.toastError(R.string.yjzzdbwfzsy);
                } else {
                    // The checkpoint is recorded only when a swap actually happens.
                    FileActivityBase.checkPoint(activity.getApp(), "point_133");
                    activity.swapItems(index - 1, index);
                }
                break;

            case 3:
                // Move down
                AEAudioMixActivity activity2 = (AEAudioMixActivity) this.holder.activity;
                // The last row can't move further down; with 5 items, index 4 is refused and index
                // 3 swaps with 4.
                if (index == activity2.templateAdapter.items.size() - 1) {
                    activity2.toastError(R.string.yjzzdbwfzxy);
                } else {
                    FileActivityBase.checkPoint(activity2.getApp(), "point_134");
                    activity2.swapItems(index, index + 1);
                }
                break;

            case 4:
                // Delete confirmation
                AEAudioMixActivity activity3 = (AEAudioMixActivity) this.holder.activity;
                int j = AEAudioMixActivity.initialIndex;
                // The row is removed only after the user confirms in this alert, through
                // DeleteConfirmListener with this index.
                activity3.alert(R.string.ts, R.string.qdysczxm, R.string.qd,
                        new DeleteConfirmListener(activity3, index, 0), R.string.qx);
                break;

            default:
                AEAudioMixActivity.showRenameDialog((AEAudioMixActivity) this.holder.activity, index);
                break;
        }
    }
}
