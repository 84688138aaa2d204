/*
 * Runs one step of the volume screen, chosen by action. The steps are: load the waveform, export,
 * refresh the UI, show ads, load the audio, pause, start the export checks, or show the total
 * time. The export step formats scriptName with the source path, volume and a temp output path,
 * then runs it. On success it copies the temp file to a named output file, saves an AudioClip
 * record and notifies the user; otherwise it shows an alert. In both cases it deletes the temp
 * file and hides the progress dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVolumeActivity;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.util.Locale;

public final class VolumeTask implements Runnable {
    public final AEVolumeActivity volumeActivity;
    public final int action;

    public VolumeTask(AEVolumeActivity activity, int action) {
        this.action = action;
        this.volumeActivity = activity;
    }

    @Override
    public final void run() {
        boolean success;
        switch (this.action) {
            case 0: {
                AEVolumeActivity activity = this.volumeActivity;
                // The second argument is duration per pixel of the wave view; for example, 60000
                // over a width of 600 gives 100.
                activity.helper.loadWaveform(activity.sourcePath, activity.duration / activity.waveView.getWidth());
                return;
            }
            case 1: {
                AEVolumeActivity activity = this.volumeActivity;
                File resultFile = null;
                File sourceFile = new File(activity.sourcePath);
                File tempFile = AudioKitStorage.buildOutputFile(activity.getApp(), null, sourceFile, null);
                // Locale.ENGLISH keeps number formatting in the command independent of the device
                // locale. The command goes through FileActivityBase.encryptCmd, with
                // PayCallbackHolder(5, activity) as its callback.
                boolean executed = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, AEVolumeActivity.scriptName, activity.sourcePath, activity.volume, tempFile.getAbsolutePath())), new PayCallbackHolder(5, activity), true, true);
                if (executed) {
                    // The output name is built from the yltj string with spaces turned into
                    // underscores, lower-cased and trimmed, and joined with "_" to the source file
                    // name.
                    File targetFile = StringUtil.createOutputFile("_", activity.getString(R.string.yltj).replace(" ", "_").toLowerCase().trim(), activity.getApp(), sourceFile.getName(), null);
                    boolean copied = FileUtils.copy(tempFile, targetFile);
                    // When the copy fails, both files are deleted so no partial output is left.
                    if (!copied) {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                    }
                    // success is true only when the command ran and the copy succeeded. When the
                    // command fails, resultFile stays null.
                    success = copied;
                    resultFile = targetFile;
                } else {
                    success = executed;
                }
                // The && short-circuits, so isValidFile is reached only when success is true. The
                // success path records point_151, saves a type 4 clip, shows a snackbar and
                // deducts "volume_score"; failure shows an alert and records point_152.
                if (success && FileUtils.isValidFile(resultFile)) {
                    FileActivityBase.checkPoint(activity.getApp(), "point_151");
                    AudioClip audioClip = new AudioClip();
                    audioClip.type = 4;
                    audioClip.file = resultFile;
                    audioClip.createTime = System.currentTimeMillis();
                    activity.helper.saveRecord(audioClip);
                    activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new VolumeSnackListener(activity, 0));
                    activity.asyncDeductFeatureScore("volume_score", activity.getString(R.string.yltj));
                } else {
                    activity.alert(R.string.ts, R.string.clsb, R.string.qd, new VolumeAlertListener(activity, 0));
                    FileActivityBase.checkPoint(activity.getApp(), "point_152");
                }
                // The temp file is deleted whatever the outcome.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                activity.hideProgressDialog();
                return;
            }
            case 2: {
                AEVolumeActivity activity = this.volumeActivity;
                String script = AEVolumeActivity.scriptName;
                activity.refreshVolumeUi();
                return;
            }
            case 3: {
                AEVolumeActivity activity = this.volumeActivity;
                activity.showBanner(activity.adLayout);
                activity.showAreaAd(activity.areaAdLayout);
                return;
            }
            case 4: {
                AEVolumeActivity activity = this.volumeActivity;
                activity.helper.loadAudio(activity.sourcePath);
                return;
            }
            case 5: {
                AEVolumeActivity activity = this.volumeActivity;
                XgmPlayer xgmPlayer = activity.player;
                // Pausing is skipped when no player exists yet.
                if (xgmPlayer != null) {
                    xgmPlayer.pause();
                    return;
                }
                return;
            }
            case 6:
                AEVolumeActivity.startExport(this.volumeActivity);
                return;
            // Covers action 7 and any other value not listed.
            default: {
                AEVolumeActivity activity = this.volumeActivity;
                activity.totalTimeView.setText(TextFormat.formatTime(activity.duration));
                return;
            }
        }
    }
}
