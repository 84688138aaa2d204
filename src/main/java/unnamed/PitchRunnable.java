/*
 * Runs one pitch-screen job, chosen by action, on the activity it holds. Preview and export share
 * render, which formats the configured command with the semitone ratio and runs it natively.
 * Preview points outputPath at the rendered temp file, or at the source when the shift is zero.
 * Export copies its render to a named file, records it and deducts the score. Both hide the
 * progress dialog when done.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;

import java.io.File;
import java.util.Locale;

/**
 * Jobs of the pitch screen: 0 shows the ads, 1 (file loaded) fits the preview and plays the source,
 * 2 exports the shifted file, 3 renders the shifted preview and plays it, 5 removes the preview
 * file, 6 fits the preview to the surface. A shift of n semitones is the ratio 2^(n/12), applied
 * with pitch_script_3 (input, ratio, output), which keeps the length.
 */
public final class PitchRunnable implements Runnable {
    public final AEAudioPitchActivity activity;
    public final int action;

    public PitchRunnable(AEAudioPitchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.bottomAdContainer);
                return;
            case 1:
                activity.updateDisplayRect();
                // The unshifted source is what plays until a preview is rendered.
                activity.outputPath = activity.filePath;
                return;
            case 2:
                export();
                return;
            case 3:
                preview();
                return;
            case 5:
                // tempPath stays null until a preview render has succeeded.
                if (activity.tempPath != null) {
                    new File(activity.tempPath).delete();
                }
                return;
            default:
                // Covers action 6 and any other unlisted value, such as 4.
                activity.updateDisplayRect();
        }
    }

    /** Renders the shifted file to output with the given progress listener. */
    private boolean render(File output, com.garrolix.media.listeners.OnProcessingListener listener) {
        // Dividing by 12.0 keeps the fraction: +12 gives 2.0, -12 gives 0.5, and +7 gives about
        // 1.498.
        double ratio = Math.pow(2.0, activity.pitchSemitones / 12.0);
        // Locale.ENGLISH keeps the ratio's decimal point a dot in the command.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("pitch_script_3"),
                activity.filePath, ratio, output.getAbsolutePath());
        return NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), listener, true, true);
    }

    private void preview() {
        // A zero shift needs no render, so the source plays as it is.
        if (activity.pitchSemitones == 0) {
            activity.outputPath = activity.filePath;
        } else {
            File temp = AudioKitStorage.buildOutputFile(activity.getApp(), "_preview", new File(activity.filePath), null);
            if (render(temp, new LogUtils(0, activity))) {
                activity.tempPath = temp.getAbsolutePath();
                activity.outputPath = activity.tempPath;
            } else {
                // On a failed render, outputPath keeps its previous value.
                activity.toastError(R.string.clsb);
            }
        }
        activity.hideProgressDialog();
        // The player loop starts again with the new outputPath.
        activity.stopPlayback();
    }

    private void export() {
        AEApp app = activity.getApp();
        File input = new File(activity.filePath);
        File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
        // Progress is measured against the probed duration of the source, since the shift keeps
        // the length.
        boolean success = render(temp, new ActivityProgressListener(activity, activity.audioInfo.duration, 8));
        File output = null;
        if (success) {
            String suffix = activity.getString(R.string.ydtj).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, input.getName(), null);
            // The copy's result replaces success, and a partial output is deleted.
            success = FileUtils.copyFile(temp, output);
            if (!success && output.exists()) {
                output.delete();
            }
        }
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 11;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.processor.addClip(clip);
            // The score is deducted only once a valid output exists.
            activity.asyncDeductFeatureScore("pitch_score", activity.getString(R.string.ydtj));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new PitchClickListener(activity, 6));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        // The temp render is removed only after the result is reported, on both paths.
        if (temp.exists()) {
            temp.delete();
        }
        activity.hideProgressDialog();
    }
}
