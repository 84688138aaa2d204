/*
 * Dispatches clicks on the noise-reduction screen by an action code fixed at construction. Codes 0
 * and 2 forward the view to the high-pass and low-pass handlers. Code 1 may open the recording
 * screen and then finishes the activity, and any other code posts an ActionRunnable to the UI
 * thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

public final class NoiseReduceClickListener implements View.OnClickListener {
    public final int action;
    public final AEAudioNoiseReduceActivity activity;

    public NoiseReduceClickListener(AEAudioNoiseReduceActivity aEAudioNoiseReduceActivity, int i) {
        this.action = i;
        this.activity = aEAudioNoiseReduceActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AEAudioNoiseReduceActivity aEAudioNoiseReduceActivity = this.activity;
        switch (i) {
            case 0:
                aEAudioNoiseReduceActivity.onHighPassClicked(view);
                return;
            case 1:
                String str = AEAudioNoiseReduceActivity.NOISE_SCRIPT_2;
                // A VIP user always goes to the recording screen, and others go only when
                // recordAfterDone returns true; in either case the current activity then finishes.
                if (aEAudioNoiseReduceActivity.isVip()) {
                    aEAudioNoiseReduceActivity.startActivity(new Intent(aEAudioNoiseReduceActivity, AERecordActivity.class));
                } else if (aEAudioNoiseReduceActivity.recordAfterDone()) {
                    aEAudioNoiseReduceActivity.startActivity(new Intent(aEAudioNoiseReduceActivity, AERecordActivity.class));
                }
                aEAudioNoiseReduceActivity.finish();
                return;
            case 2:
                aEAudioNoiseReduceActivity.onLowPassClicked(view);
                return;
            default:
                String str2 = AEAudioNoiseReduceActivity.NOISE_SCRIPT_2;
                // The posted runnable is built with code 2 and the same activity.
                aEAudioNoiseReduceActivity.runOnVersionSafeUiThread(new ActionRunnable(aEAudioNoiseReduceActivity, 2));
                return;
        }
    }
}
