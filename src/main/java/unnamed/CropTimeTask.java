/*
 * Runs the crop on a worker and reports back. It writes to a temp file, copies a successful result
 * to a user-facing named file and records it as a clip. It always deletes the temp file and hides
 * the progress dialog at the end, whatever the outcome.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioCropActivity;

import java.io.File;
import java.util.Locale;

/**
 * Keeps only the selected range of the crop screen's file (crop_script_1: input, start, length,
 * output; times as "HH:MM:SS.mmm") and exports it.
 */
public final class CropTimeTask implements Runnable {
    public final AEAudioCropActivity activity;
    public final String startText;
    public final String lengthText;
    public final double length;
    public final int kind;

    public CropTimeTask(AEAudioCropActivity activity, String startText, String lengthText, double length, int kind) {
        this.activity = activity;
        this.startText = startText;
        this.lengthText = lengthText;
        this.length = length;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AEApp app = activity.getApp();
        File input = new File(activity.filePath);
        File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
        // The command template comes from config and receives four strings in order: input path,
        // start text, length text and temp output path. The formatted command is encrypted before
        // it is handed to the executor.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("crop_script_1"),
                activity.filePath, startText, lengthText, temp.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), null, true, true);
        File output = null;
        if (success) {
            // The file name suffix is the R.string.ypcj text with spaces turned into underscores
            // and lowercased.
            String suffix = activity.getString(R.string.ypcj).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, input.getName(), null);
            success = FileUtils.copyFile(temp, output);
            // A copy that fails part way can leave a partial output file, so the output is deleted
            // before failure is reported.
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // Success also requires the copied output to pass isValidFile; otherwise the failure alert
        // is shown even though the command ran.
        if (success && FileUtils.isValidFile(output)) {
            FileActivityBase.checkPoint(app, "point_118");
            AudioClip clip = new AudioClip();
            clip.type = 2;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.playerHelper.addClip(clip);
            activity.asyncDeductFeatureScore("crop_score", activity.getString(R.string.ypcj));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new ControlClickListener(activity, 4));
        } else {
            FileActivityBase.checkPoint(app, "point_119");
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        // The temp file is removed in both branches so repeated crops do not pile up intermediate
        // files.
        if (temp.exists()) {
            temp.delete();
        }
        activity.hideProgressDialog();
    }
}
