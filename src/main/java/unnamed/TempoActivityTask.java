/*
 * Runs one step on an AEAudioTempoActivity chosen by action. 0 shows the banner and area ads, 1
 * updates the video rect, 2 starts a tempo change, and 3 processes the audio file and reports the
 * outcome. Any other value refreshes the video rect, tempo controls and time views.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioTempoActivity;

import java.io.File;
import java.util.Locale;

public final class TempoActivityTask implements Runnable {
   public final int action;
   public final AEAudioTempoActivity activity;

   public TempoActivityTask(AEAudioTempoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      String script;
      switch(this.action) {
      case 0:
         this.activity.showBanner(this.activity.adContainer);
         this.activity.showAreaAd(this.activity.areaAdContainer);
         break;
      case 1:
         script = AEAudioTempoActivity.tempoScript;
         this.activity.updateVideoRect();
         break;
      case 2:
         AEAudioTempoActivity.startTempoChange(this.activity);
         break;
      case 3:
         script = AEAudioTempoActivity.tempoScript;
         Object[] args = new Object[3];
         File input = new File(this.activity.filePath);
         AEApp app = this.activity.getApp();
         File output = null;
         File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
         String format = AEAudioTempoActivity.tempoScript;
         // The tempo script is filled with the input path, the tempo and the temporary output
         // path, in that order.
         args[0] = this.activity.filePath;
         args[1] = this.activity.tempo;
         args[2] = temp.getAbsolutePath();
         // The formatted command goes through encryptCmd before executeChecked runs it, together
         // with a RetryAction(3, activity).
         boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, format, args)), new RetryAction(3, this.activity), true, true);
         if (success) {
            // The final name is built from the lowercased ypts label, with spaces turned into
            // underscores, plus the input file name. If copying there fails, both files are
            // deleted.
            output = StringUtil.buildNamedFile("_", this.activity.getString(R.string.ypts).replace(" ", "_").toLowerCase().trim(),
                  this.activity.getApp(), input.getName(), null);
            success = FileUtils.copyFile(temp, output);
            if (!success) {
               if (temp.exists()) {
                  temp.delete();
               }

               if (output.exists()) {
                  output.delete();
               }
            }
         }

         // When processing failed, output is still null, but the && stops before isValidFile is
         // called.
         if (success && FileUtils.isValidFile(output)) {
            FileActivityBase.checkPoint(this.activity.getApp(), "point_184");
            AudioClip clip = new AudioClip();
            clip.type = 8;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            // A successful result is added to the player as an AudioClip of type 8. The user is
            // then shown a snack message, and the tempo_score feature score is deducted.
            this.activity.player.add(clip);
            this.activity.toastSnackAction(
               this.activity.getContentRootView(), this.activity.getString(R.string.clwc), this.activity.getString(R.string.lib_plugins_hd), new TempoSnackAction(this.activity, 1)
            );
            this.activity.asyncDeductFeatureScore("tempo_score", this.activity.getString(R.string.ypts));
         } else {
            this.activity.alert(R.string.ts, R.string.clsb, R.string.qd, new TempoAlertAction(this.activity, 1));
            FileActivityBase.checkPoint(this.activity.getApp(), "point_185");
         }

         // The temporary file is removed on every path, and the progress dialog is hidden last.
         if (temp.exists()) {
            temp.delete();
         }

         this.activity.hideProgressDialog();
         break;
      default:
         script = AEAudioTempoActivity.tempoScript;
         this.activity.updateVideoRect();
         this.activity.updateTempoUi();
         this.activity.updateTimeViews();
      }

   }
}
