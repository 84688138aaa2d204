/*
 * Runs one action of the reverb screen, chosen by an action code. Codes 0 to 3 refresh crop,
 * labels, ads or playback. Any other code processes the audio. Processing builds a parameter
 * script, runs a formatted native command that writes a temporary file, copies it to the final
 * output, records it in the database, and reports success or failure. The last step hides the
 * progress dialog and clears the paused state.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEReverbActivity;

import java.io.File;
import java.util.Locale;

public final class ReverbActionRunnable implements Runnable {
   public final int action;
   public final AEReverbActivity activity;

   public ReverbActionRunnable(AEReverbActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int actionCode = this.action;
      AEReverbActivity activity = this.activity;
      switch(actionCode) {
      case 0: {
         ExceptionHandlerHolder handler = AEReverbActivity.lock;
         activity.updateCropRect();
         break;
      }
      case 1:
         activity.showAreaAd(activity.adContainer);
         break;
      case 2:
         activity.refreshLabels();
         break;
      case 3: {
         // Code 3 combines the crop and label refresh of codes 0 and 2, then stops playback.
         ExceptionHandlerHolder handler = AEReverbActivity.lock;
         activity.updateCropRect();
         activity.refreshLabels();
         activity.stopPlayback();
         break;
      }
      default: {
         ExceptionHandlerHolder handler = AEReverbActivity.lock;
         FileActivityBase.checkPoint(activity.getApp(), "point_233");
         String paraStr = activity.buildScript();
         // A blank script skips processing but still falls through to the pause reset and dialog
         // hiding at the end.
         if (StringUtils.isBlank(paraStr)) {
            activity.toastError(R.string.nhxhmyxzhxlxo);
         } else {
            // The file-name suffix comes from the localized label: a label "Audio Reverb" gives
            // "audio_reverb".
            String fileExtName = activity.getString(R.string.yphx).replace(" ", "_").toLowerCase().trim();
            File file = new File(activity.filePath);
            AEApp app = activity.getApp();
            File tempFile = AudioKitStorage.buildOutputFile(app, "_" + fileExtName, file, null);
            String scriptFormat = AudioKitStorage.getConfigValue("reverb_script_1");
            // Locale.ENGLISH keeps numbers in the command ASCII on any device locale. The
            // arguments fill the format in order: input path, parameter script, formatted
            // duration, temporary output path.
            String command = String.format(Locale.ENGLISH, scriptFormat, file.getAbsolutePath(), paraStr, TimeFormat.formatSeconds(activity.media.duration), tempFile.getAbsolutePath());
            double duration = activity.media.duration;
            boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), new ActivityProgressListener(activity, duration, 13), true, true);
            File dstFile = null;
            // The copy to the final file happens only after the native run succeeds. If the copy
            // fails, both the temporary and the partial destination files are deleted.
            if (success) {
               dstFile = StringUtil.createOutputFile("_", fileExtName, activity.getApp(), file.getName(), null);
               success = FileUtils.copyFile(tempFile, dstFile);
               if (!success) {
                  if (tempFile.exists()) {
                     tempFile.delete();
                  }

                  if (dstFile.exists()) {
                     dstFile.delete();
                  }
               }
            }

            // On success the clip is stored with type 19 and the feature score is deducted. On
            // failure the user gets an alert instead.
            if (success) {
               FileActivityBase.checkPoint(activity.getApp(), "point_234");
               AudioClip clip = new AudioClip();
               clip.type = 19;
               clip.file = dstFile;
               clip.createTime = System.currentTimeMillis();
               RecordDao.insert(app.database, clip);
               activity.asyncDeductFeatureScore("reverb_score", activity.getString(R.string.yphx));
               activity.toastSnackAction(activity.getContentRootView(), R.string.clwc, R.string.lib_plugins_hd, new ReverbSnackAction(activity, 0));
            } else {
               FileActivityBase.checkPoint(activity.getApp(), "point_235");
               activity.alert(R.string.ts, R.string.clsb, R.string.qd, new ReverbDialogAction(activity, 0));
            }

            // The temporary file is deleted on every path that reaches processing, success or not.
            if (tempFile.exists()) {
               tempFile.delete();
            }
         }

         activity.setPaused(false);
         activity.hideProgressDialog();
      }
      }

   }
}
