/*
 * Runs one job of the audio insertion screen, chosen by action, either when posted or when
 * clicked. Action 1 is the main path. The activity's insertion graph and a temporary output path
 * are filled into the "insert_script_5" template, and the command runs natively with progress
 * shown. The temporary result is then copied to a named output file. On success the output is
 * added to the player as a clip, the feature score is charged, and a snackbar offers a new
 * instance with action 4, which takes the default branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;
import java.util.Locale;

/**
 * Jobs of the insertion screen: 0 fits the preview to the surface, 1 renders the insertions
 * (insert_script_5: filter graph, output) and exports the result, 2 (file loaded) fits the
 * preview and refreshes the list, 3 shows the banner. As the snackbar action after an export
 * (action 4) it opens the records for VIP users or when record_after_done is set, and closes the
 * screen.
 */
public final class InsertionRunnable implements Runnable, View.OnClickListener {
    /**
     * Screen whose views, player and file paths every job reads.
     */
    public final AEAudioInsertionActivity activity;
    /**
     * Selects the job; 0 to 3 have their own branches and any other value, such as 4, takes the
     * default branch.
     */
    public final int action;

    public InsertionRunnable(AEAudioInsertionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.computeDisplayRect();
                return;
            case 1:
                insert();
                return;
            case 2:
                activity.computeDisplayRect();
                activity.volumeAdapter.notifyDataSetChanged();
                return;
            case 3:
                activity.showBanner(activity.bottomAdContainer);
                return;
            default:
                // The record screen opens only for VIP users or when the setting asks for it; the
                // insertion screen closes either way.
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
        }
    }

    @Override
    public final void onClick(View v) {
        // The snackbar action runs the same job as a posted run.
        run();
    }

    private void insert() {
        AEApp app = activity.getApp();
        File input = new File(activity.filePath);
        // Scratch file the native command writes to; it is deleted at the end whether the job
        // succeeded or not.
        File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
        String graph = activity.buildScript();
        // The template receives the graph first and the temporary path second, so their order must
        // match its placeholders.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("insert_script_5"), graph, temp.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, activity.audioInfo.duration, 6), true, true);
        File output = null;
        if (success) {
            // The output name gets a suffix made from the screen's label, lower-cased with spaces
            // turned into underscores, so a label "My Clip" gives "my_clip".
            String suffix = activity.getString(R.string.ypcr).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, input.getName(), null);
            success = FileUtils.copyFile(temp, output);
            // A failed copy removes any partial output so no broken file is left behind.
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // The output is null when the command failed, but the short-circuit stops it from reaching
        // the validity check.
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 28;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.player.addClip(clip);
            activity.asyncDeductFeatureScore("audio_insertion_score", activity.getString(R.string.ypcr));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new InsertionRunnable(activity, 4));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd, new AudioInsertionClickListener(activity, 1));
        }
        if (temp.exists()) {
            temp.delete();
        }
        // The progress dialog is hidden only after the result dialog or snackbar has been queued.
        activity.hideProgressDialog();
    }
}
