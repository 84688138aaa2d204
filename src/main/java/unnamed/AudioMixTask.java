/*
 * Runs one of several jobs against an AEAudioMixActivity, selected by the code passed to the
 * constructor. Cases 0 and 1 read the activity's track list, find the latest end time over the
 * tracks, format per-track fragments from config templates, join them into one command and pass it
 * through encryptCmd. Case 0 opens that command in the player for preview. Case 1 runs it natively
 * into a private file, copies that file to an export file, records a clip and notifies the user.
 * Case 5 requires at least two tracks, then shows the progress dialog and runs case 0 on
 * TaskExecutor; case 0 later hides that dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.Locale;

/**
 * Each instance runs exactly one job, fixed at construction; a new instance is created for every
 * job, as case 5 does.
 */
public final class AudioMixTask implements Runnable {

    /**
     * 0 builds a preview, 1 exports, 2 and 4 refresh the adapter, 3 shows ads, 5 validates before
     * previewing, and any other value calls startMix.
     */
    public final int taskId;
    public final AEAudioMixActivity activity;

    public AudioMixTask(AEAudioMixActivity owner, int task) {
        taskId = task;
        activity = owner;
    }

    @Override
    public final void run() {
        AEAudioMixActivity activity = this.activity;
        switch (taskId) {
            case 0: {
                int currentIndex = AEAudioMixActivity.initialIndex;
                StringBuilder audioInputArgs = new StringBuilder();
                StringBuilder volumeFilters = new StringBuilder();
                StringBuilder delayPaddingFilters = new StringBuilder();
                StringBuilder delayPaddingOutputs = new StringBuilder();
                StringBuilder mixInputs = new StringBuilder();
                // Each template is formatted with Locale.ENGLISH, so doubles such as the padding
                // and the volume always print with a dot as the decimal separator.
                String inIdxFmt = AudioKitStorage.getConfigValue("audio_mix_script_1");
                String volumeFmt = AudioKitStorage.getConfigValue("audio_mix_script_2");
                String delayTrimFmt = AudioKitStorage.getConfigValue("audio_mix_script_3");
                String padFmt = AudioKitStorage.getConfigValue("audio_mix_script_4");
                String padConcatFmt = AudioKitStorage.getConfigValue("audio_mix_script_5");

                int trackCount = this.activity.templateAdapter.items.size();
                // Starts at zero, so with no tracks it stays 0 and the command gets empty
                // fragments and a count of 0.
                double maxEndTimeSec = 0.0d;
                // Latest end time over all tracks
                for (int i = 0; i < trackCount; i++) {
                    Track track = (Track) this.activity.templateAdapter.items.get(i);
                    // A track with a 1.5 s delay and a 4 s duration ends at 5.5 s.
                    double endSec = track.delay + track.duration;
                    if (maxEndTimeSec < endSec) {
                        maxEndTimeSec = endSec;
                    }
                }

                for (int i = 0; i < trackCount; i++) {
                    Track track = (Track) this.activity.templateAdapter.items.get(i);
                    File file = new File(track.path);
                    // The first track whose name fails the check stops the whole build. The alert
                    // action receives that track's index and the value 2 (1 in the export branch).
                    // The dialog is hidden here because no command will run.
                    if (!FileUtils.isValidName(file.getName())) {
                        activity.alert(activity.getString(R.string.ts), activity.getString(R.string.wjhytszf, file.getName()), activity.getString(R.string.qd), new TrackAlertAction(activity, i, 2));
                        this.activity.hideProgressDialog();
                        return;
                    }

                    // Truncates to whole milliseconds, so 0.0075 s becomes 7 ms.
                    int delayMs = (int) (track.delay * 1000.0d);
                    StringBuilder delayPattern = new StringBuilder();
                    // One delay value per channel, joined by '|'
                    for (int ch = 0; ch < track.repeatCount; ch++) {
                        // With repeatCount 2 and 1500 ms this yields "1500|1500"; a repeatCount of
                        // 0 or less leaves the pattern empty.
                        delayPattern.append("" + delayMs);
                        if (ch < track.repeatCount - 1) {
                            delayPattern.append("|");
                        }
                    }

                    // Silence needed after this track to reach the latest end: 5.5 - 1 - 3 = 1.5
                    // s. It is about zero for the track that sets the maximum.
                    double padDurationSec = maxEndTimeSec - track.delay - track.duration;
                    // The tag is built from index i and is passed to every other fragment of this
                    // track, which links those fragments together in the final command.
                    String audioTag = String.format(Locale.ENGLISH, inIdxFmt, i);
                    String inputSpec = String.format(Locale.ENGLISH, volumeFmt, track.path, audioTag);
                    String delayFilter = String.format(Locale.ENGLISH, delayTrimFmt, audioTag, delayPattern.toString(), audioTag);
                    // The padding goes into template 5 and the volume into template 4, so the
                    // variable names do not match the template variable names; follow the values.
                    String padFilter = String.format(Locale.ENGLISH, padConcatFmt, audioTag, padDurationSec, audioTag);
                    String volumeFilter = String.format(Locale.ENGLISH, padFmt, audioTag, track.volume, audioTag);

                    audioInputArgs.append(audioTag);
                    volumeFilters.append(inputSpec);
                    // Gaps under 0.01 s get no padding fragment, so the longest track and any
                    // track ending within 0.01 s of it are left unpadded.
                    if (padDurationSec >= 0.01d) {
                        delayPaddingFilters.append(padFilter);
                    }
                    delayPaddingOutputs.append(delayFilter);
                    mixInputs.append(volumeFilter);
                }

                // Slot order is fixed by template 7: 0 is the template-2 input fragments, 1 the
                // delay fragments, 2 the volume fragments, 3 the padding fragments, 4 the tags,
                // and 5 and 6 the track count.
                Object[] formatArgs = new Object[7];
                String mixFmt = AudioKitStorage.getConfigValue("audio_mix_script_7");
                formatArgs[0] = volumeFilters.toString();
                formatArgs[1] = delayPaddingOutputs.toString();
                formatArgs[2] = mixInputs.toString();
                formatArgs[3] = delayPaddingFilters.toString();
                formatArgs[4] = audioInputArgs.toString();
                formatArgs[5] = trackCount;
                formatArgs[6] = trackCount;

                String command = String.format(Locale.ENGLISH, mixFmt, formatArgs);
                command = FileActivityBase.encryptCmd(command);
                String playerTitle = this.activity.getString(R.string.st);
                // maxEndTimeSec is passed as the length of the mixed result.
                XgmPlayerActivity.startPlayActivity(this.activity, null, command, playerTitle, maxEndTimeSec);
                this.activity.hideProgressDialog();
                return;
            }

            case 1: {
                int currentIndex = AEAudioMixActivity.initialIndex;
                // Trims the resource text and replaces its spaces, so " My Mix " becomes
                // "My_Mix.mp3" in the app's private files directory.
                String outputPath = this.activity.getFilesDir().getAbsolutePath()
                        + "/"
                        + this.activity.getString(R.string.hy).trim().replace(" ", "_")
                        + ".mp3";
                // The command writes to this returned file, while only the name of outputPath is
                // reused later for the export file.
                File outputFile = AudioKitStorage.buildOutputFile(this.activity.getApp(), null, new File(outputPath), null);
                StringBuilder audioInputArgs = new StringBuilder();
                StringBuilder volumeFilters = new StringBuilder();
                StringBuilder delayPaddingFilters = new StringBuilder();
                StringBuilder delayPaddingOutputs = new StringBuilder();
                StringBuilder mixInputs = new StringBuilder();
                String inIdxFmt = AudioKitStorage.getConfigValue("audio_mix_script_1");
                String volumeFmt = AudioKitStorage.getConfigValue("audio_mix_script_2");
                String delayTrimFmt = AudioKitStorage.getConfigValue("audio_mix_script_3");
                String padFmt = AudioKitStorage.getConfigValue("audio_mix_script_4");
                String padConcatFmt = AudioKitStorage.getConfigValue("audio_mix_script_5");

                int trackCount = this.activity.templateAdapter.items.size();
                double maxEndTimeSec = 0.0d;
                // Latest end time over all tracks
                for (int i = 0; i < trackCount; i++) {
                    Track track = (Track) this.activity.templateAdapter.items.get(i);
                    double endSec = track.delay + track.duration;
                    if (maxEndTimeSec < endSec) {
                        maxEndTimeSec = endSec;
                    }
                }

                for (int i = 0; i < trackCount; i++) {
                    Track track = (Track) this.activity.templateAdapter.items.get(i);
                    File file = new File(track.path);
                    if (!FileUtils.isValidName(file.getName())) {
                        activity.alert(activity.getString(R.string.ts), activity.getString(R.string.wjhytszf, file.getName()), activity.getString(R.string.qd), new TrackAlertAction(activity, i, 1));
                        this.activity.hideProgressDialog();
                        return;
                    }

                    int delayMs = (int) (track.delay * 1000.0d);
                    StringBuilder delayPattern = new StringBuilder();
                    // One delay value per channel, joined by '|'
                    for (int ch = 0; ch < track.repeatCount; ch++) {
                        delayPattern.append("" + delayMs);
                        if (ch < track.repeatCount - 1) {
                            delayPattern.append("|");
                        }
                    }

                    double padDurationSec = maxEndTimeSec - track.delay - track.duration;
                    String audioTag = String.format(Locale.ENGLISH, inIdxFmt, i);
                    String inputSpec = String.format(Locale.ENGLISH, volumeFmt, track.path, audioTag);
                    String delayFilter = String.format(Locale.ENGLISH, delayTrimFmt, audioTag, delayPattern.toString(), audioTag);
                    String padFilter = String.format(Locale.ENGLISH, padConcatFmt, audioTag, padDurationSec, audioTag);
                    String volumeFilter = String.format(Locale.ENGLISH, padFmt, audioTag, track.volume, audioTag);

                    audioInputArgs.append(audioTag);
                    volumeFilters.append(inputSpec);
                    if (padDurationSec >= 0.01d) {
                        delayPaddingFilters.append(padFilter);
                    }
                    delayPaddingOutputs.append(delayFilter);
                    mixInputs.append(volumeFilter);
                }

                // Uses the same slots as the preview but template 6, plus an eighth slot holding
                // the absolute path the command writes to.
                Object[] formatArgs = new Object[8];
                String mixFmt = AudioKitStorage.getConfigValue("audio_mix_script_6");
                formatArgs[0] = volumeFilters.toString();
                formatArgs[1] = delayPaddingOutputs.toString();
                formatArgs[2] = mixInputs.toString();
                formatArgs[3] = delayPaddingFilters.toString();
                formatArgs[4] = audioInputArgs.toString();
                formatArgs[5] = trackCount;
                formatArgs[6] = trackCount;
                formatArgs[7] = outputFile.getAbsolutePath();

                String command = String.format(Locale.ENGLISH, mixFmt, formatArgs);
                command = FileActivityBase.encryptCmd(command);
                FileActivityBase.checkPoint(this.activity.getApp(), "point_208");
                // The boolean result decides whether any copy is attempted. The listener receives
                // the activity, the total length and 7.
                boolean success = NativeMediaExecutor.executeChecked(command, new ActivityProgressListener(this.activity, maxEndTimeSec, 7), true, true);
                File outputResult = null;
                if (success) {
                    outputResult = AudioKitStorage.buildExportFile(this.activity.getApp(), new File(outputPath).getName(), null, null);
                    // If the copy fails, both the intermediate file and the export file are
                    // deleted, so no partial export remains.
                    success = FileUtils.copyFile(outputFile, outputResult);
                    if (!success) {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (outputResult.exists()) {
                            outputResult.delete();
                        }
                    }
                }

                // When execution fails, outputResult is null, but the false success value
                // short-circuits the check, so isValidFile never receives null.
                if (success && FileUtils.isValidFile(outputResult)) {
                    this.activity.asyncDeductFeatureScore("audio_mix_score", this.activity.getString(R.string.yphh));
                    FileActivityBase.checkPoint(this.activity.getApp(), "point_209");
                    AudioClip clip = new AudioClip();
                    // The clip records the exported file, type 14 and the current time in
                    // milliseconds, and is added to the activity's player.
                    clip.type = 14;
                    clip.file = outputResult;
                    clip.timestamp = System.currentTimeMillis();
                    this.activity.player.addClip(clip);
                    this.activity.toastSnackAction(this.activity.getContentRootView(), this.activity.getString(R.string.clwc), this.activity.getString(R.string.lib_plugins_hd), new AudioMixSnackAction(this.activity, 0));
                } else {
                    this.activity.alert(R.string.ts, R.string.clsb, R.string.qd);
                    FileActivityBase.checkPoint(this.activity.getApp(), "point_210");
                }

                // The intermediate file is deleted in every outcome, because only the exported
                // copy is kept.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                this.activity.hideProgressDialog();
                return;
            }

            case 2: {
                for (int i = 0; i < this.activity.templateAdapter.items.size(); i++) {
                    ((Track) this.activity.templateAdapter.items.get(i)).getClass();
                }
                // Redraws the track list from the adapter's current items.
                this.activity.templateAdapter.notifyDataSetChanged();
                return;
            }

            case 3: {
                this.activity.showBanner(this.activity.adContainer);
                this.activity.showAreaAd(this.activity.footerView);
                return;
            }

            case 4: {
                this.activity.templateAdapter.notifyDataSetChanged();
                return;
            }

            case 5: {
                // The refresh is posted through runOnSafeUiThread rather than run inline.
                this.activity.runOnSafeUiThread(new AudioMixTask(this.activity, 2));
                // With a single track, this shows an error toast and starts neither the dialog nor
                // the job.
                if (this.activity.templateAdapter.items.size() <= 1) {
                    this.activity.toastError(R.string.zsxylgyp);
                    return;
                }
                this.activity.showProgressDialog();
                // The preview build runs off this thread; case 0 hides the dialog shown just above
                // on each of its exits.
                TaskExecutor.execute(new AudioMixTask(this.activity, 0));
                return;
            }

            default: {
                this.activity.startMix();
                return;
            }
        }
    }
}
