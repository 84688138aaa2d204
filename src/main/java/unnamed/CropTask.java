/*
 * Runs one audio crop job on the activity's source file. It formats a configured command template,
 * executes it natively while progress goes to the activity, and copies the temporary output to an
 * export file. On success it records the clip and shows a success dialog; otherwise it shows an
 * error dialog. At the end the temporary output is deleted and the progress dialog is hidden.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AECropActivity;

import java.io.File;
import java.util.Locale;

public final class CropTask implements Runnable {
    public final AECropActivity activity;
    public final double startX;
    public final double startY;
    public final double scale;

    public CropTask(AECropActivity activity, double startX, double startY, double scale) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
        this.scale = scale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExceptionHandlerHolder exceptionHandlerHolder = AECropActivity.syncLock;
        AECropActivity cropActivity = this.activity;
        File file = new File(cropActivity.filePath);
        AEApp app = cropActivity.getApp();
        File fileBuildExportFile = null;
        File fileBuildOutputFile = AudioKitStorage.buildOutputFile(app, null, file, null);
        String config = AudioKitStorage.getConfigValue("concat_script_5");
        // The argument order must match the placeholders in the configured template;
        // Locale.ENGLISH keeps a dot as the decimal separator for the double positions.
        Object[] args = {cropActivity.filePath, Double.valueOf(this.startX), Double.valueOf(this.startY), cropActivity.mediaInfo.duration, fileBuildOutputFile.getAbsolutePath()};
        // The formatted command goes through encryptCmd before execution, and scale is handed to
        // the progress listener.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, config, args)), new CropProgressListener(cropActivity, this.scale, 0), true, true);
        if (success) {
            // The export file takes its name from the source file's name.
            fileBuildExportFile = AudioKitStorage.buildExportFile(cropActivity.getApp(), file.getName(), null, null);
            success = FileUtils.copyFile(fileBuildOutputFile, fileBuildExportFile);
            // A failed copy removes both files so that no partial export remains, and success
            // stays false for the dialog choice below.
            if (!success) {
                if (fileBuildOutputFile.exists()) {
                    fileBuildOutputFile.delete();
                }
                if (fileBuildExportFile.exists()) {
                    fileBuildExportFile.delete();
                }
            }
        }
        if (success) {
            // The score deduction and the checkpoint happen only after a successful copy.
            cropActivity.asyncDeductFeatureScore("crop_score", cropActivity.getString(R.string.ypcj));
            FileActivityBase.checkPoint(cropActivity.getApp(), "point_118");
            AudioClip audioClip = new AudioClip();
            audioClip.type = 2;
            audioClip.file = fileBuildExportFile;
            audioClip.time = System.currentTimeMillis();
            // The clip points at the export file, not at the temporary output, which is deleted
            // below.
            cropActivity.decodeHelper.addItem(audioClip);
            cropActivity.alert(R.string.ts, R.string.cjcg, R.string.zjqyd, new CropDialogAction(cropActivity, 4), R.string.lib_plugins_hd, new CropDialogAction(cropActivity, 5));
        } else {
            FileActivityBase.checkPoint(cropActivity.getApp(), "point_119");
            cropActivity.alert(R.string.ts, R.string.cjcxcw, R.string.qd, new CropDialogAction(cropActivity, 6));
        }
        // The temporary output is removed on both outcomes; only the exported copy is kept.
        if (fileBuildOutputFile.exists()) {
            fileBuildOutputFile.delete();
        }
        cropActivity.hideProgressDialog();
    }
}
