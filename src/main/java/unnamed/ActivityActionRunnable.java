/*
 * Carries out one record-list action, chosen by an integer code, on the AERecordActivity owned by
 * the adapter. Most codes resolve the item's audio file through RecordListAdapter.resolveFile and
 * hide the progress dialog. When the file exists, they open a tool screen with its path and finish
 * the record activity. Several of these codes pick between two screens by an app feature flag.
 * Code 14 runs the file through two native commands and plays the output, code 12 saves it to the
 * gallery, code 5 hands it to phone-storage export, and any code outside 0 to 22 opens the vocal
 * accompaniment screen. Every path except a successful code 5 hides the progress dialog.
 */
package unnamed;

import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEAudioSplitActivity;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.aextrator.activity.AEPitchActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.aextrator.activity.AESTTActivity;
import com.garrolix.aextrator.activity.AESurroundActivity;
import com.garrolix.aextrator.activity.AETempoActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.aextrator.activity.AEVolumeActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.media.cu;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.Locale;

/**
 * Each instance is one-shot: the action code and item are fixed at construction, so a different
 * action needs a new runnable.
 */
public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 22 have their own cases, and every other value
     * falls to the code after the switch.
     */
    public final int action;
    /**
     * Supplies the activity that every branch works on. For codes 5 and 12 it also supplies the
     * context used to look up a cached copy of the file.
     */
    public final RecordListAdapter host;
    /**
     * The list entry acted on. Codes 5 and 12 read its file and extra fields directly; the other
     * codes pass it to resolveFile.
     */
    public final RankedItem item;

    public ActivityActionRunnable(RecordListAdapter host, RankedItem item, int action) {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        RecordListAdapter host = this.host;
        AudioClip item = this.item;
        // Each numbered case ends in return, so only codes without a case reach the fallback after
        // the switch.
        switch (this.action) {
            case 22: {
                AERecordActivity activity = host.activity;
                // resolveFile may return null. The dialog is hidden on the next line even when no
                // screen will open afterwards.
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                // The null check runs before exists(), so a missing or absent file ends the action
                // with nothing shown and the record screen left open.
                if (audioFile != null && audioFile.exists()) {
                    // Opens the audio-to-MIDI screen, passing the single path under the same KSFP
                    // key used by the other single-path cases.
                    Intent intent = new Intent(activity, AEAudioToMidiActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                    activity.finish();
                }
                return;
            }

            case 21: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AESurroundActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 20: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    // The AUDIO_BEEPING feature flag picks AEAudioBeepingActivity when on and
                    // AEBeepingActivity when off. Both are launched the same way.
                    if (activity.getApp().isFeatureEnabled("AUDIO_BEEPING")) {
                        intent = new Intent(activity, AEAudioBeepingActivity.class);
                    } else {
                        intent = new Intent(activity, AEBeepingActivity.class);
                    }
                    // This launch goes through StringFormatter.startWithFile with the file, the
                    // intent (passed twice), an empty string and the activity, rather than through
                    // putExtra and startActivity. Every feature-flagged case uses this route.
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    // finish() runs right after the launch call, so the record screen closes
                    // whichever of the two activities was chosen.
                    activity.finish();
                }
                return;
            }

            case 19: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEReverbActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 18: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEExtractActivity.class);
                    // The extract screen reads a String[] under KSFPS rather than a single KSFP
                    // path, so the one file is wrapped in a one-element array.
                    intent.putExtra("KSFPS", new String[]{audioFile.getAbsolutePath()});
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 17: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEAudioTagActivty.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 16: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_TEMPO")) {
                        intent = new Intent(activity, AEAudioTempoActivity.class);
                    } else {
                        intent = new Intent(activity, AETempoActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 15: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_NOISE")) {
                        intent = new Intent(activity, AEAudioNoiseReduceActivity.class);
                    } else {
                        intent = new Intent(activity, AENoiseActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 14: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                // This branch tests the file with FileUtils.isValidFile instead of the
                // null-and-exists check. On failure it shows a warning toast instead of returning
                // silently.
                if (!FileUtils.isValidFile(audioFile)) {
                    activity.toastWarning(R.string.bzcdwjgs);
                    activity.hideProgressDialog();
                } else {
                    // Both temporary names append a millisecond timestamp to the temp directory's
                    // absolute path. The .pcm suffix on the intermediate keeps the two names
                    // distinct even when both clock reads return the same value.
                    String srcFile = AudioKitStorage.getTempDir(activity).getAbsolutePath() + "" + System.currentTimeMillis() + ".pcm";
                    String desFile = AudioKitStorage.getTempDir(activity).getAbsolutePath() + "" + System.currentTimeMillis() + "";
                    // First step: the slk_pcm_1 template is filled with the source path and the
                    // intermediate name, formatted under Locale.ENGLISH so the result does not
                    // depend on the device locale, then passed through encryptCmd.
                    String encryptedString = FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, AudioKitStorage.resolveTemplate("slk_pcm_1"), new Object[]{audioFile.getAbsolutePath(), srcFile}));
                    // reading the flag initialises NativeMediaExecutor before the native call below
                    boolean loaded = NativeMediaExecutor.loaded;
                    // cu.sp2 runs the first command and reports success as a boolean. A false
                    // result skips the second step and, with it, playback.
                    boolean res = cu.sp2(encryptedString);
                    if (res) {
                        // Second step: slk_pcm_2 is filled with the intermediate and output names
                        // and run by NativeMediaExecutor.executeChecked with both flags true. Its
                        // result replaces res.
                        encryptedString = FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, AudioKitStorage.resolveTemplate("slk_pcm_2"), new Object[]{srcFile, desFile}));
                        res = NativeMediaExecutor.executeChecked(encryptedString, null, true, true);
                    }
                    // Playback needs both a successful command chain and an output file on disk.
                    // If either is missing, no message is shown and only the dialog is hidden.
                    if (res && new File(desFile).exists()) {
                        // useBuiltInPlayer chooses XgmPlayerActivity, which also receives the
                        // original file name. Otherwise AdMediaPlayerActivity is started with only
                        // the output path.
                        if (AudioKitStorage.useBuiltInPlayer(activity.getApp())) {
                            XgmPlayerActivity.startPlayFileNoUiThread(activity, desFile, audioFile.getName());
                        } else {
                            AdMediaPlayerActivity.startPlayer(activity, null, desFile);
                        }
                        // The interstitial is scheduled for the next resume only after playback
                        // was started.
                        activity.showInterstitialNextResume();
                    }
                    activity.hideProgressDialog();
                }
                return;
            }

            case 13: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEMd5ChangeActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 12: {
                AERecordActivity activity = host.activity;
                try {
                    // The item's own file is used while it is present. When FileUtils.isMissing
                    // reports it gone, a cached copy is looked up by item.extra through the
                    // adapter's context.
                    File oFile = item.file;
                    if (FileUtils.isMissing(oFile)) {
                        oFile = AudioKitStorage.resolveCachedFile(host.context, item.extra);
                    }
                    // saveToGallery signals success by a non-null return. Only then is a toast
                    // shown, its text chosen by whether the file name counts as a media name, and
                    // an interstitial scheduled.
                    if (DeviceUtils.saveToGallery(activity.getApp(), oFile) != null) {
                        activity.toastSuccess(FileUtils.isMediaName(oFile.getName()) ? R.string.ybcddmtk : R.string.ybcdxc);
                        activity.showInterstitialNextResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.hideProgressDialog();
                return;
            }

            case 11: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEAudioBGMActivity.class);
                    // The BGM screen reads its input under MAIN_AUDIO rather than KSFP.
                    intent.putExtra("MAIN_AUDIO", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 10: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_EQUALIZER")) {
                        intent = new Intent(activity, AEAudioEqualzier2Activity.class);
                    } else {
                        intent = new Intent(activity, AEAudioEqualzierActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 9: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AESTTActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 8: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEAudioChannelSplitActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 7: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_PITCH")) {
                        intent = new Intent(activity, AEAudioPitchActivity.class);
                    } else {
                        intent = new Intent(activity, AEPitchActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 6: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_VOCAL_REMOVE")) {
                        intent = new Intent(activity, AEAudioVocalActivity.class);
                    } else {
                        intent = new Intent(activity, AEVocalActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 5: {
                AERecordActivity activity = host.activity;
                try {
                    File oFile = item.file;
                    // Same missing-file fallback as code 12, written as a conditional expression.
                    File outFile = FileUtils.isMissing(oFile) ? AudioKitStorage.resolveCachedFile(host.context, item.extra) : oFile;
                    // Export is handed to saveFileToPhoneStorage with an ExportTaskCallback built
                    // on the host. This path does not hide the dialog; only the catch below does.
                    activity.saveFileToPhoneStorage(outFile, new ExportTaskCallback(host, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.hideProgressDialog();
                }
                return;
            }

            case 4: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_SPLIT")) {
                        intent = new Intent(activity, AEAudioSegmentationActivity.class);
                    } else {
                        intent = new Intent(activity, AEAudioSplitActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 3: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent = new Intent(activity, AEAudioChorusActivity.class);
                    intent.putExtra("KSFP", audioFile.getAbsolutePath());
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            case 2: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_FADE")) {
                        intent = new Intent(activity, AEAudioFadeActivity.class);
                    } else {
                        intent = new Intent(activity, AEFadeActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 1: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_VOLUME")) {
                        intent = new Intent(activity, AEAudioVolumeActivity.class);
                    } else {
                        intent = new Intent(activity, AEVolumeActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            case 0: {
                AERecordActivity activity = host.activity;
                File audioFile = RecordListAdapter.resolveFile(activity, item);
                activity.hideProgressDialog();
                if (audioFile != null && audioFile.exists()) {
                    Intent intent;
                    if (activity.getApp().isFeatureEnabled("AUDIO_CROP")) {
                        intent = new Intent(activity, AEAudioCropActivity.class);
                    } else {
                        intent = new Intent(activity, AECropActivity.class);
                    }
                    StringFormatter.startWithFile(audioFile, intent, "", activity, intent);
                    activity.finish();
                }
                return;
            }

            default:
        }

        // Reached only by action codes without a case above, for example 23 or -1. It opens the
        // vocal accompaniment screen with the same checks as the single-path cases.
        AERecordActivity activity = host.activity;
        File audioFile = RecordListAdapter.resolveFile(activity, item);
        activity.hideProgressDialog();
        if (audioFile != null && audioFile.exists()) {
            Intent intent = new Intent(activity, AEVocalAccompanimentActivity.class);
            intent.putExtra("KSFP", audioFile.getAbsolutePath());
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
