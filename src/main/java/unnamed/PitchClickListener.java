package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEPitchActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the pitch screen: 1 and 2 lower and raise the shift by a semitone, 3 renders and
 * plays a preview of the shift, 4 opens the older pitch screen (pitch and tempo sliders) for the
 * same file, 5 starts the export, 6 (the "view" action after an export) opens the records for
 * VIP users or when record_after_done is set, and closes the screen.
 */
public final class PitchClickListener implements View.OnClickListener {
    public final AEAudioPitchActivity activity;
    public final int action;

    public PitchClickListener(AEAudioPitchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1:
                activity.pitchSemitones--;
                activity.updatePitchText();
                return;
            case 2:
                activity.pitchSemitones++;
                activity.updatePitchText();
                return;
            case 3:
                if (activity.audioInfo == null) {
                    return;
                }
                activity.showProgressDialog();
                activity.setPaused(true);
                TaskExecutor.execute(new PitchRunnable(activity, 3));
                return;
            case 4: {
                Intent intent = new Intent(activity, AEPitchActivity.class);
                intent.putExtra("KSFP", activity.filePath);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 5:
                AEAudioPitchActivity.startPitchShift(activity);
                return;
            default:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
        }
    }
}
