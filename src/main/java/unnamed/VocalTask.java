/*
 * Carries one step of a vocal-removal screen: run chooses a path by the owner's runtime type, then
 * by action. Both screens share export, which runs a native command into a temporary file, copies
 * the result to a named output file, records it in the database and deducts a feature score.
 * Actions 3 and 5 of the player screen move their slow reads to TaskExecutor and report back
 * through activity callbacks.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;

import java.io.File;
import java.util.Locale;

/**
 * Steps of the two vocal-removal screens; action picks the work. For AEAudioVocalActivity: 0
 * refits the video and (re)starts the preview, 1 runs the vocal export, 2 shows ads, 3 refits
 * the video, any other value updates the offset UI. For AEVocalActivity: 0 pauses the player, 1
 * runs the export, 2 shows the length, 3 reads the waveform, 4 closes the loading dialog, 5
 * probes the file, 6 shows ads.
 */
public final class VocalTask implements Runnable {
    public final int action;
    public final Object owner;

    public VocalTask(AEAudioVocalActivity activity, int action) {
        this.action = action;
        this.owner = activity;
    }

    public VocalTask(AEVocalActivity activity, int action) {
        this.action = action;
        this.owner = activity;
    }

    @Override
    public final void run() {
        // Only the two constructors set owner. An AEVocalActivity goes to runVocal, and any other
        // owner is cast to AEAudioVocalActivity.
        if (owner instanceof AEVocalActivity) {
            runVocal((AEVocalActivity) owner);
            return;
        }
        AEAudioVocalActivity activity = (AEAudioVocalActivity) owner;
        switch (action){
            case 0:
                activity.fitVideoRect();
                activity.updateOffsetUi();
                activity.stopPlayback();
                break;

            case 1: {
                // export blocks the calling thread. Success shows a snackbar and failure an alert,
                // and the progress dialog is hidden in both cases.
                File outputFile = export(activity, activity.filePath, activity.offsetRatio, activity.duration, new FfmpegCallback(2, activity));
                if (outputFile != null) {
                    activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                            activity.getString(R.string.lib_plugins_hd), new VocalSnackAction(activity, 1));
                } else {
                    activity.alert(R.string.ts, R.string.clsb, R.string.qd, new VocalAlertAction(activity, 0));
                }
                activity.hideProgressDialog();
                break;
            }

            case 2:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                break;

            case 3:
                activity.fitVideoRect();
                break;

            default:
                activity.updateOffsetUi();
                break;
        }
    }

    /** The steps of the in-app-player vocal screen. */
    public void runVocal(final AEVocalActivity activity) {
        switch (action) {
            case 0:
                // With no player, this step does nothing.
                if (activity.player != null) {
                    activity.player.pause();
                }
                break;
            case 1: {
                File outputFile = export(activity, activity.filePath, activity.offsetRatio, activity.duration, new FfmpegCallback(2, activity));
                if (outputFile != null) {
                    activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                            activity.getString(R.string.lib_plugins_hd), new VocalClickListener(activity, 0));
                } else {
                    activity.alert(R.string.ts, R.string.clsb, R.string.qd, new VocalAlertAction(activity, 1));
                }
                activity.hideProgressDialog();
                break;
            }
            case 2:
                activity.allTimeView.setText(TextFormat.format(activity.duration));
                break;
            case 3: {
                final String path = activity.filePath;
                // The width is floored at 1, so a view whose width is still 0 divides by 1 and not
                // by 0.
                final double secondsPerPixel = activity.duration / Math.max(1, activity.waveView.getWidth());
                // The path and scale are captured on the calling thread; readPeaks runs on
                // TaskExecutor, and its result goes to onWaveformData.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        activity.onWaveformData(MediaLoader.readPeaks(path, secondsPerPixel));
                    }
                });
                break;
            }
            case 4:
                activity.hideProgressDialog();
                break;
            case 5: {
                final String path = activity.filePath;
                // Parsing the file runs on TaskExecutor, and the result is handed to
                // onDialogRequested.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        activity.onDialogRequested(NativeMediaExecutor.parseResult(path));
                    }
                });
                break;
            }
            // Covers action 6 and any other value not listed.
            default:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                break;
        }
    }

    /**
     * Removes the vocals of inputPath with vocal_script_2 (input, strength, output), copies the
     * result to the export folder and records it; returns the exported file or null on failure.
     */
    public static File export(FileActivityBase activity, String inputPath, double ratio, double duration, FfmpegCallback listener) {
        File inputFile = new File(inputPath);
        AEApp app = activity.getApp();
        File outputFile = null;
        File tempFile = AudioKitStorage.buildOutputFile(app, null, inputFile, null);
        // The command template from the config key is filled with the input path, ratio and
        // temporary path. Locale.ENGLISH keeps '.' as the decimal point of the ratio on every
        // device locale.
        boolean success = NativeMediaExecutor.executeChecked(
                FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("vocal_script_2"), inputPath, ratio, tempFile.getAbsolutePath())),
                listener, true, true);
        if (success) {
            // The output name comes from the localized R.string.xcrs, with spaces turned into
            // underscores and the text lowercased.
            outputFile = StringUtil.createOutputFile("_",
                    activity.getString(R.string.xcrs).replace(" ", "_").toLowerCase().trim(),
                    app, inputFile.getName(), null);
            success = FileUtils.copy(tempFile, outputFile);
            // When the copy fails, both the temporary file and any partial output are deleted.
            if (!success) {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (outputFile.exists()) {
                    outputFile.delete();
                }
            }
        }
        // The temporary output is no longer needed once it was copied.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        // A successful run also needs a valid output file. It then records an AudioClip of type 10
        // stamped with the current time, inserts it and deducts vocal_score.
        if (success && FileUtils.isValidFile(outputFile)) {
            FileActivityBase.checkPoint(app, "point_189");
            AudioClip record = new AudioClip();
            record.type = 10;
            record.file = outputFile;
            record.time = System.currentTimeMillis();
            RecordDao.insert(app.database, record);
            activity.asyncDeductFeatureScore("vocal_score", activity.getString(R.string.xcrs));
            return outputFile;
        }
        // Reached on every failure: the native command failed, the copy failed, or the output file
        // is not valid.
        FileActivityBase.checkPoint(app, "point_190");
        return null;
    }
}
