/*
 * Runs one of two jobs for an audio item on behalf of AESlkToMp3Activity, chosen by kind. Kind 0
 * plays the item's existing output file. Any other kind fills two config command templates and
 * runs them, turning the item's source file into a temporary PCM file and then into a second
 * temporary file, which is played if it was produced. Playback goes to XgmPlayerActivity when the
 * app setting enables it, otherwise to AdMediaPlayerActivity. Each branch ends by hiding the
 * activity's progress dialog.
 */
package unnamed;

import com.garrolix.aextrator.activity.AESlkToMp3Activity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.Locale;

public final class ConvertAndPlayTask implements Runnable {
    /**
     * A value of 0 selects the play branch, and every other value, negative included, selects the
     * convert branch.
     */
    public final int kind;
    public final AESlkToMp3Activity activity;
    public final AudioItem item;

    public ConvertAndPlayTask(AESlkToMp3Activity activity, AudioItem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AESlkToMp3Activity playActivity = this.activity;
                AudioItem playItem = this.item;
                int flag = AESlkToMp3Activity.DEFAULT_VALUE;
                File originalPlayFile = playItem.outputFile;
                if (AudioKitStorage.isXgmPlayerEnabled(playActivity.getApp())) {
                    XgmPlayerActivity.startPlayFileNoUiThread(playActivity, originalPlayFile.getAbsolutePath(), originalPlayFile.getName());
                } else {
                    AdMediaPlayerActivity.startPlayer(playActivity, null, originalPlayFile.getAbsolutePath());
                }
                playActivity.showInterstitialNextResume();
                playActivity.hideProgressDialog();
                return;
            default:
                AESlkToMp3Activity convertActivity = this.activity;
                AudioItem convertItem = this.item;
                int flag2 = AESlkToMp3Activity.DEFAULT_VALUE;
                File file = convertItem.file;
                // Convert the source to PCM first (slk_pcm_1), then the PCM to the output file
        // (slk_pcm_2).
                String pcmPath = AudioKitStorage.getTempDir(convertActivity.getApp()).getAbsolutePath() + "/" + System.currentTimeMillis() + ".pcm";
                // Each path takes its own System.currentTimeMillis() reading, so the two names can
                // differ, for example 1000.pcm and 1001, and the output name has no extension.
                String outputPath = AudioKitStorage.getTempDir(convertActivity.getApp()).getAbsolutePath() + "/" + System.currentTimeMillis() + "";
                String commandFormat = AudioKitStorage.getConfigValue("slk_pcm_1");
                Locale locale = Locale.ENGLISH;
                // The template's first placeholder gets the source path and the second gets the
                // PCM path; Locale.ENGLISH keeps any locale-sensitive conversion independent of
                // the device locale.
                String command = String.format(locale, commandFormat, file.getAbsolutePath(), pcmPath);
                String encryptCmd = FileActivityBase.encryptCmd(command);
                boolean loaded = NativeMediaExecutor.loaded;
                boolean sp2 = com.garrolix.media.cu.sp2(encryptCmd);
                // The second step runs only if the first reported success, so a failed first step
                // leaves sp2 false and skips playback.
                if (sp2) {
                    sp2 = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(String.format(locale, AudioKitStorage.getConfigValue("slk_pcm_2"), pcmPath, outputPath)), null, true, true);
                }
                File outputFile = new File(outputPath);
                // A true result is not enough, because the output file must also exist. On failure
                // nothing is played and no interstitial is requested, but the dialog is still
                // hidden below.
                if (sp2 && outputFile.exists()) {
                    if (AudioKitStorage.isXgmPlayerEnabled(convertActivity.getApp())) {
                        XgmPlayerActivity.startPlayFileNoUiThread(convertActivity, outputFile.getAbsolutePath(), outputFile.getName());
                    } else {
                        AdMediaPlayerActivity.startPlayer(convertActivity, null, outputFile.getAbsolutePath());
                    }
                    convertActivity.showInterstitialNextResume();
                }
                convertActivity.hideProgressDialog();
                return;
        }
    }
}
