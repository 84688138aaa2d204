/*
 * Runs one step of the pitch screen, chosen by index, for the activity it holds. Most steps hand a
 * single call to the activity's audio task, player or ads. Step 3 runs export, which formats the
 * pitch command and runs it natively into a temp file, then copies that file to a named output. On
 * success it records the clip and offers a snackbar, and on failure it shows an alert. The
 * progress dialog is hidden at the end of export on either path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEPitchActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;
import java.util.Locale;

/**
 * Steps of the pitch screen: 0 and 1 show the length (the output's, after the tempo factor), 2
 * reads the waveform, 3 runs the pitch export, 4 shows ads, 5 pauses the player, 6 probes the
 * file.
 */
public final class PitchActionRunnable implements Runnable {
    public final AEPitchActivity activity;
    public final int index;

    public PitchActionRunnable(AEPitchActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AEPitchActivity activity = this.activity;
        switch (index) {
            case 2:
                // The second argument divides the duration by the view width; Math.max turns a
                // width of 0, as before layout, into 1 so it never divides by zero.
                activity.audioTask.loadWaveform(activity.filePath, activity.durationSeconds / Math.max(1, activity.waveView.getWidth()));
                break;
            case 3:
                export(activity);
                break;
            case 4:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                break;
            case 5:
                if (activity.player != null) {
                    activity.player.pause();
                }
                break;
            case 6:
                activity.audioTask.probe(activity.filePath);
                break;
            default:
                // Covers indexes 0, 1 and any other unlisted value; a 60-second file at tempo
                // factor 2 shows 30 seconds.
                activity.totalTimeText.setText(TextFormat.format(activity.durationSeconds / activity.tempoFactor));
                break;
        }
    }

    /**
     * Runs pitch_script_2 (input, sample rate, pitch, sample rate, tempo, output), exports the
     * result, records it and deducts the pitch score.
     */
    public static void export(final AEPitchActivity activity) {
        File input = new File(activity.filePath);
        File temp = AudioKitStorage.buildOutputFile(activity.getApp(), null, input, null);
        // Falls back to 44100 when nothing was probed or no stream was found; the chosen rate goes
        // into the command twice.
        int sampleRate = activity.audioInfo == null || activity.audioInfo.audioStreams.isEmpty() ? 44100
                : ((ChapterInfo) activity.audioInfo.audioStreams.get(0)).sampleRate;
        // Locale.ENGLISH keeps the decimal point a dot in the pitch and tempo factors, whatever
        // the device language.
        String command = String.format(Locale.ENGLISH, AEPitchActivity.pitchScript, activity.filePath,
                sampleRate, activity.pitchFactor, sampleRate, activity.tempoFactor, temp.getAbsolutePath());
        // Progress is measured against the output's length, which is the duration divided by the
        // tempo factor.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, activity.durationSeconds / activity.tempoFactor, 99), true, true);
        File output = null;
        if (success) {
            output = StringUtil.createOutputFile("_", activity.getString(R.string.ydtj).replace(" ", "_").toLowerCase().trim(),
                    activity.getApp(), input.getName(), null);
            // The copy's result replaces success, and a half-written output is removed.
            success = FileUtils.copyFile(temp, output);
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // The temp file is removed on success and on failure alike.
        if (temp.exists()) {
            temp.delete();
        }
        if (success && FileUtils.isValidFile(output)) {
            FileActivityBase.checkPoint(activity.getApp(), "point_194");
            AudioClip clip = new AudioClip();
            clip.type = 11;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.audioTask.addRecord(clip);
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity.isVip() || activity.recordAfterDone()) {
                        activity.startActivity(new Intent(activity, AERecordActivity.class));
                    }
                    activity.finish();
                }
            });
            // The score is deducted only after a valid output has been recorded.
            activity.asyncDeductFeatureScore("pitch_score", activity.getString(R.string.ydtj));
        } else {
            FileActivityBase.checkPoint(activity.getApp(), "point_195");
            activity.alert(R.string.ts, R.string.clsb, R.string.qd, new PitchDialogClickListener(activity, 0));
        }
        activity.hideProgressDialog();
    }
}
