/*
 * Dispatches one job per index, casting the untyped owner to the activity that index expects, so
 * owner and index must match or run throws ClassCastException. Indices 0 and 2 do their media work
 * on the calling thread. They finish by hiding the progress dialog and showing either a snack with
 * an action or an error alert; the other indices only update a time display. The same object is
 * also the processing listener of the crop command, and its progress callback reads seconds as the
 * remaining length.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.aextrator.activity.AEPitchActivity;
import com.garrolix.aextrator.activity.AETempoActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.io.File;
import java.util.Locale;

/**
 * A job for a screen with a time in seconds; the index picks what it does:
 * 0 remove the selected range from the crop screen's file (the value is the length left),
 * 2 cut the segmentation screen's file into pieces of the given length,
 * 1, 8, 9, 10, 11 show the playing time, 7 move the lyrics to the playing time,
 * 13 refresh the player's time labels.
 */
public final class SplitTask implements Runnable, OnProcessingListener {

    public final Object owner;
    public final double seconds;
    public final int index;

    public SplitTask(Object owner, double seconds, int index) {
        this.owner = owner;
        this.seconds = seconds;
        this.index = index;
    }

    @Override
    public void run() {
        // Formatted once up front, although only the time-display cases use it.
        String time = TextFormat.format(seconds);
        // Indices not listed here, 13 included, reach default and need an owner that is an
        // AudioPlayerBaseActivity.
        switch (index) {
            case 0:
                removeRange((AEAudioCropActivity) owner);
                return;
            case 1:
                ((AEAudioEqualzierActivity) owner).currentTimeView.setText(time);
                return;
            case 2:
                splitIntoPieces((AEAudioSegmentationActivity) owner);
                return;
            // The lyrics view takes milliseconds: 12.3456 s rounds to 12346.
            case 7:
                ((AELrcActivity) owner).lyricsView.setClock(Math.round(seconds * 1000));
                return;
            case 8:
                ((AENoiseActivity) owner).currentTimeText.setText(time);
                return;
            case 9:
                ((AEPitchActivity) owner).currentTimeText.setText(time);
                return;
            case 10:
                ((AETempoActivity) owner).currentTimeText.setText(time);
                return;
            case 11:
                ((AEVocalActivity) owner).currentTimeView.setText(time);
                return;
            default:
                ((AudioPlayerBaseActivity) owner).updateTimeViews();
        }
    }

    /** Runs concat_script_5 (keep what is before and after the range), exports and records it. */
    private void removeRange(AEAudioCropActivity activity) {
        File input = new File(activity.filePath);
        File output = AudioKitStorage.buildOutputFile(activity.getApp(), null, input, null);
        // The config template is filled with the input path, range start, range end, full duration
        // and output path, in that order. The English locale keeps decimal points from being
        // written as commas.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_5"),
                activity.filePath, activity.startTime, activity.endTime, activity.audioInfo.duration,
                output.getAbsolutePath());
        // The command is encrypted before it runs; this task is passed as listener, so
        // onProcessUpdated drives the percentage dialog while it works.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), this, true, true);
        // Stays null when the command fails; it is only read on the success path.
        File exportFile = null;
        if (success) {
            exportFile = AudioKitStorage.buildExportFile(activity.getApp(), input.getName(), null, null);
            success = FileUtils.copyFile(output, exportFile);
            // A failed copy deletes the partial export so no half-written file remains in the
            // export location.
            if (!success && exportFile.exists()) {
                exportFile.delete();
            }
        }
        // The working output is removed whether or not the copy succeeded; the kept result is the
        // export copy.
        if (output.exists()) {
            output.delete();
        }
        activity.hideProgressDialog();
        if (success) {
            activity.asyncDeductFeatureScore("crop_score", activity.getString(R.string.ypcj));
            // Separate check points mark success (point_118) and failure (point_119).
            FileActivityBase.checkPoint(activity.getApp(), "point_118");
            // The export is recorded as a clip of type 2 stamped with the current wall-clock time
            // and handed to the screen's player helper.
            AudioClip clip = new AudioClip();
            clip.type = 2;
            clip.file = exportFile;
            clip.time = System.currentTimeMillis();
            activity.playerHelper.addClip(clip);
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new DismissClickListener(activity, 0));
        } else {
            FileActivityBase.checkPoint(activity.getApp(), "point_119");
            activity.alert(R.string.ts, R.string.cjcxcw, R.string.qd);
        }
    }

    /** Cuts the file into pieces of {@code seconds}; the last piece keeps what is left. */
    private void splitIntoPieces(final AEAudioSegmentationActivity activity) {
        // Uses the same piece loop as SplitRunnable, but the player is not unpaused afterwards and
        // the snack action uses DismissClickListener.
        File source = new File(activity.filePath);
        double total = activity.audioInfo.duration;
        // 7 s in 2 s pieces gives ceil(3.499999) = 4 pieces, the last one 1 s long.
        int count = (int) Math.ceil(total / seconds - 1e-6);
        boolean success = count > 0;
        // Stops at the first piece that fails.
        for (int i = 0; i < count && success; i++) {
            activity.showProgressDialog(activity.getString(R.string.zzfgdjgyp, i + 1));
            double start = i * seconds;
            double length = Math.min(seconds, total - start);
            File piece = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + (i + 1), source, null);
            success = activity.splitSegment(source, piece, start, length, String.valueOf(i + 1));
            if (piece.exists()) {
                piece.delete();
            }
        }
        activity.hideProgressDialog();
        if (success) {
            activity.asyncDeductFeatureScore("audio_split_score", activity.getString(R.string.ypfd));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new DismissClickListener(activity, 0));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
    }

    @Override
    public void onProcessBegin(String task) {
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    /** Crop progress: seconds written against the length left. */
    @Override
    public void onProcessUpdated(String task, double done) {
        // Casts the owner to the crop screen, so this listener fits only index 0 tasks.
        AEAudioCropActivity activity = (AEAudioCropActivity) owner;
        // Lengths below 1 s are treated as 1, which avoids dividing by zero and keeps the
        // percentage from inflating.
        double length = seconds < 1 ? 1 : seconds;
        // Clamped to 0..100: with 40 s left and 10 s done it shows 25.00%, and 50 s done still
        // shows 100.00%.
        String percent = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, done * 100 / length)));
        activity.showProgressDialog(activity.getString(R.string.ywc, percent));
    }

    @Override
    public boolean wantToStop(String task) {
        // The command is never asked to stop early.
        return false;
    }
}
