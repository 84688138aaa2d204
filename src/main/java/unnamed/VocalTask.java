package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;

import java.io.File;
import java.util.Locale;

/**
 * action picks the work: 0 and 3 refit the video, 1 runs the vocal export, 2 shows ads, and any
 * other value updates the offset UI.
 */
public final class VocalTask implements Runnable {
    public final int action;
    public final AEAudioVocalActivity activity;

    public VocalTask(AEAudioVocalActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                activity.fitVideoRect();
                activity.updateViews();
                activity.refreshState();
                break;

            // Result: the ffmpeg output goes to a temp file, then is copied to the final output.
            // History, toast and score deduction happen only if the copy is valid.
            case 1: {
                Object[] args = new Object[3];
                File inputFile = new File(activity.inputPath);
                AEApp app = activity.getApp();
                File outputFile = null;
                File tempFile = FileHelper.createTempFile(app, null, inputFile, null);
                args[0] = activity.inputPath;
                args[1] = activity.filterArgs;
                args[2] = tempFile.getAbsolutePath();
                boolean success = FfmpegRunner.execute(
                        AppUtils.encryptCmd(String.format(Locale.ENGLISH, AEAudioVocalActivity.commandFormat, args)),
                        new FfmpegCallback(2, activity), true, true);
                if (success) {
                    outputFile = StringUtil.buildOutputFile("_",
                            activity.getString(R.string.xcrs).replace(" ", "_").toLowerCase().trim(),
                            activity.getApp(), inputFile.getName(), null);
                    success = FileUtils.copy(tempFile, outputFile);
                    // On a failed copy, both files are removed so that no partial output remains.
                    if (!success) {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                    }
                }
                if (success && FileUtils.isValidFile(outputFile)) {
                    AppUtils.checkPoint(activity.getApp(), "point_189");
                    HistoryRecord record = new HistoryRecord();
                    record.type = 10;
                    record.file = outputFile;
                    record.time = System.currentTimeMillis();
                    activity.historyStore.save(record);
                    activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                            activity.getString(R.string.lib_plugins_hd), new VocalSnackAction(activity, 1));
                    activity.asyncDeductFeatureScore("vocal_score", activity.getString(R.string.xcrs));
                } else {
                    activity.alert(R.string.ts, R.string.clsb, R.string.qd, new VocalAlertAction(activity, 0));
                    AppUtils.checkPoint(activity.getApp(), "point_190");
                }
                // The temporary output is no longer needed once it was copied.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // The progress dialog is hidden on both the success and failure paths.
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
                AEAudioVocalActivity.updateOffsetUi(activity);
                break;
        }
    }
}
