/*
 * Acts both as a background job and as a click handler for AEAudioConcatActivity, with the
 * behavior chosen by action. The join builds a command from the concat_script templates and runs
 * it through NativeMediaExecutor. It then copies the temporary result to a named file, stores the
 * clip through the activity's helper and deducts the score. Finally it offers a snackbar whose
 * action is a new instance with action 5, and onClick routes that back into run().
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Jobs of the concat screen: 2 joins the listed files, 3 refreshes the list, 4 shows the ads. As
 * the snackbar action after a join (action 5) it opens the records for VIP users or when
 * record_after_done is set, and closes the screen.
 */
public final class ConcatStepRunnable implements Runnable, View.OnClickListener {
    public final AEAudioConcatActivity activity;
    public final int action;

    public ConcatStepRunnable(AEAudioConcatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2:
                concat();
                return;
            case 3:
                activity.adapter.notifyDataSetChanged();
                return;
            case 4:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.footerView);
                return;
            // Any action other than 2, 3 and 4 takes this path. That is how the snackbar's action
            // 5 either opens the records screen or just closes this one.
            default:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
        }
    }

    @Override
    public final void onClick(View v) {
        // Lets an instance serve as a snackbar action by reusing run's dispatch.
        run();
    }

    /**
     * Joins the rows in list order: concat_script_1 (path, index) gives each input,
     * concat_script_2 (index) each stream of the join, concat_script_3 (count) the join itself and
     * concat_script_4 (inputs, filter, output) the command.
     */
    public final void concat() {
        // Reads the adapter's list directly, not a copy. At least one row is needed, because the
        // first row names the output.
        List items = activity.adapter.items;
        int count = items.size();
        StringBuilder inputs = new StringBuilder();
        StringBuilder filter = new StringBuilder();
        double total = 0;
        for (int i = 0; i < count; i++) {
            RankedItem item = (RankedItem) items.get(i);
            // Here concat_script_1 gets both the path and the index, unlike ConcatRunnable, which
            // passes only the path.
            inputs.append(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_1"), item.title, i));
            filter.append(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_2"), i));
            // The summed ratings are the total that the progress listener, kind 3, measures
            // against.
            total += item.rating;
        }
        filter.append(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_3"), count));

        AEApp app = activity.getApp();
        // The first row's file is the base for the temporary output and gives the final file its
        // name.
        File first = new File(((RankedItem) items.get(0)).title);
        File temp = AudioKitStorage.buildOutputFile(app, null, first, null);
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_4"),
                inputs.toString(), filter.toString(), temp.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, total, 3), true, true);
        File output = null;
        if (success) {
            // The screen's string becomes a file-name suffix: spaces turn into underscores and the
            // letters are lowercased, e.g. "Audio Join" gives "audio_join".
            String suffix = activity.getString(R.string.yppj).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, first.getName(), null);
            success = FileUtils.copyFile(temp, output);
            // A failed copy deletes the partial output.
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // Success also requires the copied file to pass isValidFile.
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 5;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            // The clip is stored through the activity's helper, stamped in createdAt.
            activity.helper.addClip(clip);
            activity.asyncDeductFeatureScore("concat_score", activity.getString(R.string.yppj));
            // The snackbar's action runs a new instance with action 5.
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new ConcatStepRunnable(activity, 5));
        } else {
            // A failed join, a failed copy and a failed validity check all show the same failure
            // alert.
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        // The temporary output is removed once the result is settled, on both paths.
        if (temp.exists()) {
            temp.delete();
        }
        // Runs on success and on failure alike.
        activity.hideProgressDialog();
    }
}
