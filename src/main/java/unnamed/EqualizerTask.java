/*
 * Runs one equalizer-screen action on an activity, picked by the kind fixed at construction. Kinds
 * 0 to 6 pause or unpause the player, refresh the duration label, show an ad, load the file, start
 * equalizing or queue a waveform Task. Every other kind runs the full equalizer export and then
 * hides the progress dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.util.Locale;

public final class EqualizerTask implements Runnable {
  public final int kind;
  public final AEAudioEqualzierActivity activity;

  public EqualizerTask(AEAudioEqualzierActivity a, int k) {
    this.kind = k;
    this.activity = a;
  }

  @Override public void run() {
    String filePath;
    ActivityHolder3 p;
    AEAudioEqualzierActivity a = this.activity;
    switch (this.kind) {
      case 0:
        XgmPlayer player = a.player;
        if (player != null) player.pause();
        break;
      case 1:
        a.totalTimeView.setText(TextFormat.format(this.activity.durationSeconds));
        break;
      case 2:
        a = (AEAudioEqualzierActivity)this.activity;
        // Duration per pixel of waveform width, e.g. 600 over 300 pixels gives 2.
        double value = a.durationSeconds / a.waveView.getWidth();
        a = (AEAudioEqualzierActivity)this.activity;
        filePath = a.filePath;
        p = a.fileLoader;
        ((ProgressView) p.activity).showProgressDialog();
        TaskExecutor.execute(new Task(p, filePath, value, 2));
        break;
      case 3:
        a = (AEAudioEqualzierActivity)this.activity;
        a.player.setPaused(false);
        break;
      case 4:
        a = (AEAudioEqualzierActivity)this.activity;
        a.showAreaAd(a.bottomAdContainer);
        break;
      case 5:
        a = (AEAudioEqualzierActivity)this.activity;
        p = a.fileLoader;
        filePath = a.filePath;
        p.load(filePath);
        break;
      case 6:
        a = (AEAudioEqualzierActivity)this.activity;
        AEAudioEqualzierActivity.startEqualizing(a);
        break;
      default:
        a = (AEAudioEqualzierActivity)this.activity;
        int[] FREQUENCIES = AEAudioEqualzierActivity.fiveBandFrequencies;
        FileActivityBase.checkPoint(a.getApp(), "point_276");
        String eq = a.buildEqualizerScript();
        // Without a script the user sees an error, and kind 3 is posted to clear the paused flag.
        if (StringUtils.isEmpty(eq)) {
          a.toastError(R.string.nhmszjhz);
          a.runOnSafeUiThread(new EqualizerTask(a, 3));
        } else {
          String file = a.filePath;
          int id = R.string.ypjhq;
          // The label is lower-cased with spaces turned into underscores, e.g. 'Foo Bar' gives
          // 'foo_bar'; it names both the temporary and the final file.
          String suffix = a.getString(id).replace(" ", "_").toLowerCase().trim();
          File file2 = new File(file);
          Object[] arrayOfObject = new Object[3];
          AEApp app = a.getApp();
          String equalizeSuffix = "_" + suffix;
          File tmpFile = AudioKitStorage.buildOutputFile(app, equalizeSuffix, file2, null);
          String commandTemplate = AudioKitStorage.getConfigValue("equalizer_script_2");
          arrayOfObject[0] = file2.getAbsolutePath();
          arrayOfObject[1] = eq;
          arrayOfObject[2] = tmpFile.getAbsolutePath();
          // The template takes the input path, the script and the temporary path in that order;
          // Locale.ENGLISH keeps number formatting independent of the device language.
          String command = String.format(Locale.ENGLISH, commandTemplate, arrayOfObject);
          double duration = a.audioInfo.duration;
          // Progress is reported against the audio duration.
          boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), new ActivityProgressListener(a, duration, 5), true, true);
          File outFile = null;
          if (success) {
            outFile = StringUtil.buildName("_", suffix, a.getApp(), file2.getName(), null);
            // Copies the result to its final name; on failure both files are removed and the run
            // counts as failed.
            success = FileUtils.copyFile(tmpFile, outFile);
            if (!success) {
              if (tmpFile.exists()) tmpFile.delete();
              if (outFile.exists()) outFile.delete();
            }
          }
          if (success) {
            FileActivityBase.checkPoint(a.getApp(), "point_277");
            // The output is added to the loader as a clip of type 27, stamped with the current
            // time.
            AudioClip audioAction = new AudioClip();
            audioAction.type = 27;
            audioAction.path = outFile;
            audioAction.timestamp = System.currentTimeMillis();
            a.fileLoader.addClip(audioAction);
            a.asyncDeductFeatureScore("audio_equalizer_score", a.getString(id));
            a.toastSnackAction(a.getContentRootView(), R.string.clwc, R.string.lib_plugins_hd, new EqualizerClickListener2(a, 0));
          }
          else {
            FileActivityBase.checkPoint(a.getApp(), "point_278");
            a.alert(R.string.ts, R.string.clsb, R.string.qd, new AlertAction(a, 1));
          }
          // The temporary file is deleted on both the success and the failure path.
          if (tmpFile.exists()) tmpFile.delete();
        }
        a.hideProgressDialog();
        break;
    }
  }
}
