/*
 * Runs on a background thread and picks its job by the owner's type. A blank-audio screen gets
 * silence generated. Any other owner is taken as a file loader whose screen receives waveform
 * peaks. Both paths end by hiding the screen's progress dialog; on the silence path this happens
 * on both the success and failure branches, after the temp file is deleted.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioBlankActivity;
import com.garrolix.media.cu;

import java.io.File;
import java.util.Locale;

/**
 * Background work of two kinds. Made with the blank-audio screen it writes the given number of
 * seconds of silence (blank_script_1: seconds, output) and exports it. Made with a file loader it
 * reads the waveform of a file at the given seconds per pixel and hands it to the loader's screen.
 */
public final class Task implements Runnable {
    public final Object owner;
    public final String filePath;
    public final double value;
    public final int kind;

    public Task(AEAudioBlankActivity activity, double seconds, Double requested) {
        this.owner = activity;
        this.filePath = null;
        this.value = seconds;
        this.kind = 0;
    }

    public Task(ActivityHolder3 holder, String filePath, double secondsPerPixel, int kind) {
        this.owner = holder;
        this.filePath = filePath;
        this.value = secondsPerPixel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any owner that is not the blank-audio screen is cast to ActivityHolder3, since the two
        // constructors only take these two types.
        if (owner instanceof AEAudioBlankActivity) {
            makeSilence((AEAudioBlankActivity) owner);
        } else {
            readWaveform((ActivityHolder3) owner);
        }
    }

    private void readWaveform(ActivityHolder3 holder) {
        ProgressView view = (ProgressView) holder.activity;
        MediaProbeResult info = holder.probeFile(filePath);
        float[] peaks = new float[0];
        // Peaks are read only when real waves are shown and both the probed duration and the
        // seconds per pixel are positive; otherwise the screen gets an empty array.
        if (PlayerCallbackHelper.showsRealWave() && info != null && info.duration > 0 && value > 0) {
            // One peak per pixel, rounded up: for example, a duration of 10 at 0.3 seconds per
            // pixel gives ceil(33.33) = 34.
            int count = (int) Math.ceil(info.duration / value);
            float[] read = cu.bx(filePath, Math.max(1, count), 0.0, 1.0, info.duration);
            // A null result keeps the empty array, so the screen is still handed data.
            if (read != null) {
                peaks = read;
            }
        }
        view.hideProgressDialog();
        view.onWaveformData(peaks);
    }

    private void makeSilence(AEAudioBlankActivity activity) {
        AEApp app = activity.getApp();
        // Spaces in the localized name become underscores, so neither the temp name nor the export
        // name contains a space.
        String name = activity.getString(R.string.kbyp).trim().replace(" ", "_") + ".mp3";
        File temp = AudioKitStorage.buildOutputFile(app, null, new File(activity.getFilesDir(), name), null);
        // The script takes the seconds first and the temp output path second.
        String command = String.format(Locale.ENGLISH, AEAudioBlankActivity.BLANK_SCRIPT, value, temp.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, value, 2), true, true);
        File output = null;
        if (success) {
            output = AudioKitStorage.buildExportFile(app, name, null, null);
            // A failed copy deletes any partial export, so no broken file stays at the export
            // path.
            success = FileUtils.copyFile(temp, output);
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // The export must also pass the validity check before a clip of type 24 is recorded and
        // the feature score is deducted.
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 24;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.helper.addClip(clip);
            activity.asyncDeductFeatureScore("audio_blank_score", activity.getString(R.string.kbyp));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new BlankOkClickListener(activity, 1));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        // The temp file is removed on every outcome, since a successful export is a copy of it.
        if (temp.exists()) {
            temp.delete();
        }
        activity.hideProgressDialog();
    }
}
