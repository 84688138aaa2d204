/*
 * Handles four kinds of clicks on the audio fade screen, chosen by the action code given at
 * construction. Code 0 leaves the screen, first opening the recording screen when the activity
 * reports VIP or recordAfterDone. Codes 1 and 2 log an analytics point and open a one-choice list
 * of whole seconds for the fade start or the fade length. Any other code posts a ToastTask to the
 * UI thread. Each list offers only values that keep start plus length within the duration.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.util.ArrayList;

public final class AudioFadeClickListener implements View.OnClickListener {
    public final int action;
    public final AEAudioFadeActivity activity;

    public AudioFadeClickListener(AEAudioFadeActivity aEAudioFadeActivity, int i) {
        this.action = i;
        this.activity = aEAudioFadeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AEAudioFadeActivity aEAudioFadeActivity = this.activity;
        switch (i) {
            case 0:
                String str = AEAudioFadeActivity.fadeScriptTemplate;
                if (aEAudioFadeActivity.isVip() || aEAudioFadeActivity.recordAfterDone()) {
                    aEAudioFadeActivity.startActivity(new Intent(aEAudioFadeActivity, AERecordActivity.class));
                }
                // Runs whether or not the recording screen was opened, so code 0 always closes the
                // fade screen.
                aEAudioFadeActivity.finish();
                return;
            case 1:
                String str2 = AEAudioFadeActivity.fadeScriptTemplate;
                Analytics.checkPoint(aEAudioFadeActivity.getApp(), "point_144");
                ArrayList arrayList = new ArrayList();
                // Start choices stop where a fade of the current length still fits. For example,
                // duration 10.0 and length 3.0 give 7 entries, 0 to 6 seconds. The int cast
                // truncates, and a result of zero or less leaves the list empty.
                int i2 = (int) (aEAudioFadeActivity.durationSeconds - aEAudioFadeActivity.fadeLengthSeconds);
                for (int i3 = 0; i3 < i2; i3++) {
                    // Each entry is the resource string formatted with the second count as a
                    // double, so list index equals whole seconds.
                    arrayList.add(aEAudioFadeActivity.getString(R.string.dsm, new Object[]{Double.valueOf(i3 * 1.0d)}));
                }
                // The current start, rounded (2.6 becomes 3), is the checked row, since row i
                // stands for i seconds.
                showPicker(aEAudioFadeActivity, arrayList, (int) Math.round(aEAudioFadeActivity.fadeStartSeconds), new KindedWrapper(2, aEAudioFadeActivity));
                return;
            case 2:
                String str3 = AEAudioFadeActivity.fadeScriptTemplate;
                Analytics.checkPoint(aEAudioFadeActivity.getApp(), "point_145");
                ArrayList arrayList2 = new ArrayList();
                // Length choices mirror the start case, bounded by what remains after the current
                // start: duration 10.0 and start 4.0 give 0 to 5 seconds.
                int i4 = (int) (aEAudioFadeActivity.durationSeconds - aEAudioFadeActivity.fadeStartSeconds);
                for (int i5 = 0; i5 < i4; i5++) {
                    arrayList2.add(aEAudioFadeActivity.getString(R.string.dsm, new Object[]{Double.valueOf(i5 * 1.0d)}));
                }
                showPicker(aEAudioFadeActivity, arrayList2, (int) Math.round(aEAudioFadeActivity.fadeLengthSeconds), new ActivityAction(1, aEAudioFadeActivity));
                return;
            default:
                String str4 = AEAudioFadeActivity.fadeScriptTemplate;
                aEAudioFadeActivity.runOnVersionSafeUiThread(new ToastTask(aEAudioFadeActivity, 2));
                return;
        }
    }

    /**
     * A one-choice list of the given entries with the current one checked; the picked index goes
     * to the listener and closes the list.
     */
    public static void showPicker(AEAudioFadeActivity activity, ArrayList<String> entries, int checked, SeekListener listener) {
        new AlertDialogBuilder(activity)
                .setSingleChoiceItems(entries.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onSeek(which);
                })
                .show();
    }

    /** The same list for a listener that takes the picked index itself and closes the list. */
    public static void showPicker(AEAudioFadeActivity activity, ArrayList<String> entries, int checked, DialogInterface.OnClickListener listener) {
        new AlertDialogBuilder(activity)
                .setSingleChoiceItems(entries.toArray(new String[0]), checked, listener)
                .show();
    }
}
