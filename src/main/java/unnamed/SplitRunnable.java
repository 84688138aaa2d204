/*
 * Runs for a split screen either to show a playback time or to cut the loaded file into pieces one
 * after another. For a split it shows a progress dialog per piece, then hides the dialog, unpauses
 * the player and reports success or failure. It reads the activity's file path and probed
 * duration, so both must be set before it runs.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioSplitActivity;

import java.io.File;

/**
 * Jobs of the split screen. Action 0 cuts the file into pieces of the given seconds (the last
 * piece keeps what is left), each through splitSegment, and reports the result; action 1 shows
 * the given playback time.
 */
public final class SplitRunnable implements Runnable {
    public final AEAudioSplitActivity activity;
    public final double seconds;
    public final int action;

    public SplitRunnable(AEAudioSplitActivity activity, double seconds, int action) {
        this.activity = activity;
        this.seconds = seconds;
        this.action = action;
    }

    @Override
    public final void run() {
        // Action 1 only formats the time into the current-time view; any other action value falls
        // through to the split.
        if (action == 1) {
            activity.currentTimeView.setText(TextFormat.format(seconds));
            return;
        }
        File source = new File(activity.filePath);
        double total = activity.audioInfo.duration;
        // The small epsilon keeps floating-point noise from adding an empty piece: 9 s in 3 s
        // pieces gives ceil(2.999999) = 3, while 10 s gives ceil(3.333332) = 4. A duration of 0
        // gives 0 pieces, so success starts false and the failure alert is shown.
        int count = (int) Math.ceil(total / seconds - 1e-6);
        boolean success = count > 0;
        // The loop stops at the first piece whose splitSegment returns false, and that false
        // decides the final report.
        for (int i = 0; i < count && success; i++) {
            activity.showProgressDialog(activity.getString(R.string.zzfgdjgyp, i + 1));
            double start = i * seconds;
            // Start and length for 10 s in 3 s pieces are (0,3), (3,3), (6,3), (9,1); min trims
            // the last piece to what is left.
            double length = Math.min(seconds, total - start);
            File piece = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + (i + 1), source, null);
            success = activity.splitSegment(source, piece, start, length, String.valueOf(i + 1));
            if (piece.exists()) {
                piece.delete();
            }
        }
        // Reached on success and failure alike, so the dialog is hidden and playback resumes in
        // both cases.
        activity.hideProgressDialog();
        activity.player.setPaused(false);
        if (success) {
            activity.asyncDeductFeatureScore("audio_split_score", activity.getString(R.string.ypfd));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new SplitClickListener(activity, 0));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
    }
}
