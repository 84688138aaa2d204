/*
 * Turns processing progress reports into a percentage text shown in the progress dialog of the
 * screen that runs the job. The kind given at construction picks which activity class the owner is
 * cast to and how the number is formatted, and scale is the total that each reported value is
 * divided by. Only onProcessUpdated does any work: begin and end reports are ignored, and
 * wantToStop always answers false.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AEAudioBlankActivity;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AEChannelMergeActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;
import com.garrolix.aextrator.activity.AESurroundActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.Locale;

public final class ActivityProgressListener implements OnProcessingListener {

    /**
     * Selects the branch in onProcessUpdated: 0 to 15 each cast to one activity class, 99 works on
     * any FileActivityBase, and any other value, negative ones included, casts to
     * AEVoiceMsgActivity.
     */
    public final int kind;
    /**
     * The shown value is percent * 100 / scale, clamped to 0..100; for example, percent 0.5 with
     * scale 2 shows 25.00%.
     */
    public final double scale;
    /**
     * Must really be an instance of the class that the kind casts to, or the first update throws
     * ClassCastException.
     */
    public final FileActivityBase activity;

    public ActivityProgressListener(FileActivityBase activity, double scale, int kind) {
        this.kind = kind;
        this.scale = scale;
        this.activity = activity;
    }

    @Override
    public final void onProcessUpdated(String msg, double percent) {
        switch (kind) {
            case 0: {
                // A scale below 1 is replaced by 1, so a zero scale cannot divide by zero; for
                // example, percent 3 with scale 0.5 uses divisor 1, gives 300 and is clamped to
                // 100.00%.
                String percentStr = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEAudioBGMActivity) activity).showProgressDialog(activity.getString(R.string.ywc, percentStr));
                return;
            }
            case 1: {
                String percentStr;
                // The clamped value only decides which text to show; once it reaches 100, a fixed
                // string resource replaces the number.
                double percent2 = Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale))));
                if (percent2 >= 100) {
                    ((AEAudioBeepingActivity) activity).showProgressDialog(R.string.zzscwj);
                } else {
                    // The shown number is neither clamped nor guarded and uses the raw scale with
                    // three decimals, so percent 0.2 with scale 0.5 shows 40.000%.
                    percentStr = String.format(Locale.ENGLISH, "%.3f%%", (percent * 100 / scale));
                    ((AEAudioBeepingActivity) activity).showProgressDialog(activity.getString(R.string.ywc, percentStr));
                }
                return;
            }
            case 2: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEAudioBlankActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 3: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEAudioConcatActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 4: {
                // The scale is used as given, without the below-1 guard, so a scale of 0.5 doubles
                // the shown value: percent 0.3 gives 60.00%.
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale)))));
                ((AEAudioEqualzier2Activity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 5: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale)))));
                ((AEAudioEqualzierActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 6: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale)))));
                ((AEAudioInsertionActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 7: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEAudioMixActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 8: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale)))));
                ((AEAudioPitchActivity) activity).showProgressDialog(activity.getString(R.string.zzzbwj) + str);
                return;
            }
            case 9: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale)))));
                ((AEAudioVolumeActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 10: {
                String percentStr;
                double percent2 = Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale))));
                if (percent2 >= 100) {
                    ((AEBeepingActivity) activity).showProgressDialog(R.string.zzscwj);
                } else {
                    // As in the other beeping branch, the number shown uses the raw scale and is
                    // not clamped.
                    percentStr = String.format(Locale.ENGLISH, "%.3f%%", (percent * 100 / scale));
                    ((AEBeepingActivity) activity).showProgressDialog(activity.getString(R.string.ywc, percentStr));
                }
                return;
            }
            case 11: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEChannelMergeActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 12: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEConcatActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 13: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale)))));
                ((AEReverbActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            case 14: {
                String percentStr = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AESlkToMp3Activity) activity).showProgressDialog(activity.getString(R.string.ywc, percentStr));
                return;
            }
            case 15: {
                String str = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / scale))));
                ((AESurroundActivity) activity).showProgressDialog(activity.getString(R.string.ywc, str));
                return;
            }
            // Any screen: the usual "done x%" text.
            case 99: {
                String percentStr = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                // Needs no cast: showProgressDialog is called on the FileActivityBase, so this
                // kind fits any subclass.
                activity.showProgressDialog(activity.getString(R.string.ywc, percentStr));
                return;
            }
            // Every other kind above 15 lands here.
            default: {
                // Any kind that reaches here must belong to an AEVoiceMsgActivity, or the cast
                // fails.
                String percentStr = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, (percent * 100 / (scale < 1 ? 1 : scale)))));
                ((AEVoiceMsgActivity) activity).showProgressDialog(activity.getString(R.string.ywc, percentStr));
                return;
            }
        }
    }

    @Override
    public final void onProcessBegin(String msg) {
    }

    @Override
    public final void onProcessEnd(String msg, boolean hasRunException, String args) {
    }

    @Override
    public final boolean wantToStop(String msg) {
        // Because this always returns false, the listener never asks a running job to stop.
        return false;
    }
}
