/*
 * Cuts the selected time range out of the crop screen's file. It fills a configured command
 * template, runs it natively into a temporary output file, then copies that file to an export
 * file. It then reports success or failure through a dialog. The temporary output is deleted in
 * either case, and the progress dialog is hidden at the end.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AECropActivity;

import java.io.File;
import java.util.Locale;

/**
 * Keeps only the selected range of the crop screen's file (index 1): runs crop_script_1 with the
 * input, the range start and length in seconds and the output, exports the result, records it in
 * the history and deducts the crop score.
 */
public final class CropByTimeTask implements Runnable {
    public final AECropActivity activity;
    public final String startText;
    public final String lengthText;
    public final double length;
    public final int index;

    public CropByTimeTask(AECropActivity activity, String startText, String lengthText, double length, int index) {
        this.activity = activity;
        this.startText = startText;
        this.lengthText = lengthText;
        this.length = length;
        this.index = index;
    }

    @Override
    public void run() {
        AECropActivity activity = this.activity;
        File input = new File(activity.filePath);
        File output = AudioKitStorage.buildOutputFile(activity.getApp(), null, input, null);
        // The range start in seconds is the start ratio times the total duration. For example, a
        // ratio of 0.25 over 200 s gives 50.
        double start = activity.startRatio * activity.totalDuration;
        // Fills the template with the input path, start, length and output path in that order.
        // Locale.ENGLISH makes any decimal number use a dot.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("crop_script_1"),
                activity.filePath, start, length, output.getAbsolutePath());
        // The command passes through encryptCmd before the native executor runs it, and
        // CropProgressListener is given the range length.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new CropProgressListener(activity, length, 0), true, true);
        File exportFile = null;
        if (success) {
            exportFile = AudioKitStorage.buildExportFile(activity.getApp(), input.getName(), null, null);
            // The export copy is made only after a successful run. A failed copy deletes any
            // partial export file and turns the whole task into a failure.
            success = FileUtils.copyFile(output, exportFile);
            if (!success && exportFile.exists()) {
                exportFile.delete();
            }
        }
        // On success, charges the crop score, logs point_118 and adds a type-2 history clip
        // pointing at the export file with the current time. It then offers dialog actions 4 and
        // 5.
        if (success) {
            activity.asyncDeductFeatureScore("crop_score", activity.getString(R.string.ypcj));
            FileActivityBase.checkPoint(activity.getApp(), "point_118");
            AudioClip clip = new AudioClip();
            clip.type = 2;
            clip.file = exportFile;
            clip.time = System.currentTimeMillis();
            activity.decodeHelper.addItem(clip);
            activity.alert(R.string.ts, R.string.cjcg, R.string.zjqyd, new CropDialogAction(activity, 4), R.string.lib_plugins_hd, new CropDialogAction(activity, 5));
        } else {
            // On failure, logs point_119 and shows a single-button dialog with action 6.
            FileActivityBase.checkPoint(activity.getApp(), "point_119");
            activity.alert(R.string.ts, R.string.cjcxcw, R.string.qd, new CropDialogAction(activity, 6));
        }
        // Removes the intermediate output on both paths, because only the export copy is kept.
        if (output.exists()) {
            output.delete();
        }
        // Hides the progress dialog last, after the result dialog has been requested.
        activity.hideProgressDialog();
    }
}
