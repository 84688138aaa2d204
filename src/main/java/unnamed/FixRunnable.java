/*
 * Runnable for the repair screen whose action picks the job: 0 fills the banner and area ad
 * containers, 2 runs the repair, and any other value closes the screen and may first open the
 * records screen. The repair re-encodes the input into a temporary file through the native
 * executor, copies that file to a named output, records it as a clip and deducts the feature
 * score. It also serves as a click listener by running the same switch, so the success snackbar
 * can carry a new instance with action 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioFixActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;
import java.util.Locale;

/**
 * Jobs of the repair screen: 0 shows the ads, 2 re-encodes the file (audio_fix_script_1: input,
 * output) and exports it. As the snackbar action after a repair (action 1) it opens the records
 * for VIP users or when record_after_done is set, and closes the screen.
 */
public final class FixRunnable implements Runnable, View.OnClickListener {
    public final AEAudioFixActivity activity;
    public final int action;

    public FixRunnable(AEAudioFixActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                return;
            case 2:
                fix();
                return;
            // Action 1 from the success snackbar lands here, as does any value other than 0 and 2.
            default:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
        }
    }

    @Override
    public final void onClick(View v) {
        run();
    }

    private void fix() {
        AEApp app = activity.getApp();
        File input = new File(activity.filePath);
        // The temporary file takes the re-encoded audio and is deleted at the end whether the
        // repair worked or not.
        File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
        // The script's format string takes the input path first and the temporary path second.
        String command = String.format(Locale.ENGLISH, AEAudioFixActivity.fixScript, activity.filePath, temp.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), null, true, true);
        File output = null;
        if (success) {
            // The suffix comes from the localized repair label, with spaces turned into
            // underscores and the text lower-cased.
            String suffix = activity.getString(R.string.ypxf).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, input.getName(), null);
            success = FileUtils.copyFile(temp, output);
            // A failed copy can leave a partial file, and it is removed so that no broken output
            // remains.
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // Success also needs the output to be an existing, non-empty regular file.
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 25;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.adHelper.addClip(clip);
            activity.asyncDeductFeatureScore("audio_fix_score", activity.getString(R.string.ypxf));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new FixRunnable(activity, 1));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        if (temp.exists()) {
            temp.delete();
        }
        // The progress dialog is hidden on both the success and the failure path.
        activity.hideProgressDialog();
    }
}
