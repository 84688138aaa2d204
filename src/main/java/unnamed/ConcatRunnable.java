/*
 * Runs one step of the concat screen, chosen by index. ConcatItemClickListener posts index 10. The
 * join step builds a command from the concat_script templates and runs it through
 * NativeMediaExecutor with progress sent to the activity. It copies the result to an export file
 * and, on success, records the clip and deducts the concat score. Either way it deletes the
 * working output and hides the progress dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEConcatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Steps of the concat screen: 0 resumes the player, 1 shows the banner, 2 redraws the list, 3
 * stops the player for good, 6 remembers the player state on pause, 10 stops the preview, 11 joins
 * the listed files in list order (concat_script_1..4), exports the result, records it and deducts
 * the concat score.
 */
public final class ConcatRunnable implements Runnable {
    public final AEConcatActivity activity;
    public final int index;

    public ConcatRunnable(AEConcatActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AEConcatActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.player.resumeIfPaused();
                break;
            case 1:
                activity.showBanner(activity.adContainer);
                break;
            case 2:
                activity.adapter.notifyDataSetChanged();
                break;
            case 6:
                activity.player.pauseIfPlaying();
                break;
            case 11:
                join(activity);
                break;
            // Every other index, 3 and 10 included, lands here and pauses the player.
            default:
                activity.player.pause();
                break;
        }
    }

    /** Joins the listed files into one, in list order. */
    public static void join(AEConcatActivity activity) {
        // Works on a copy, so the loop sees a fixed list even if the adapter's rows change while
        // the join runs.
        ArrayList items = new ArrayList(activity.adapter.items);
        StringBuilder inputs = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        double totalDuration = 0;
        File first = null;
        for (int i = 0; i < items.size(); i++) {
            RankedItem item = (RankedItem) items.get(i);
            // The first row's path is the base for both the working output and the export file's
            // name.
            if (first == null) {
                first = new File(item.title);
            }
            // Each row's rating is added to totalDuration, the total the progress listener is
            // given.
            totalDuration += item.rating;
            // concat_script_1 gets the row's path and concat_script_2 its index, so three rows
            // give three inputs and labels 0, 1 and 2.
            inputs.append(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_1"), item.title));
            labels.append(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_2"), i));
        }
        // The join part goes after the labels and takes the row count.
        String filter = labels + String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_3"), items.size());
        File output = AudioKitStorage.buildOutputFile(activity.getApp(), null, first, null);
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("concat_script_4"), inputs.toString(), filter, output.getAbsolutePath());
        // The command goes through encryptCmd before it is run; the listener gets totalDuration to
        // measure progress against.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, totalDuration, 12), true, true);
        File exportFile = null;
        if (success) {
            // Only a successful run gets an export file, named after the first input.
            exportFile = AudioKitStorage.buildExportFile(activity.getApp(), first.getName(), null, null);
            success = FileUtils.copyFile(output, exportFile);
            // A failed copy removes a partial export.
            if (!success && exportFile.exists()) {
                exportFile.delete();
            }
        }
        // The working output is removed whether or not the join and the copy worked.
        if (output.exists()) {
            output.delete();
        }
        if (success) {
            FileActivityBase.checkPoint(activity.getApp(), "point_139");
            AudioClip clip = new AudioClip();
            clip.type = 5;
            clip.file = exportFile;
            clip.time = System.currentTimeMillis();
            // A successful export is stored in the database as a type 5 clip, and only then is the
            // score deducted.
            RecordDao.insert(activity.getApp().database, clip);
            activity.asyncDeductFeatureScore("concat_score", activity.getString(R.string.yppj));
            activity.alert(R.string.ts, R.string.clwc, R.string.qd);
        } else {
            FileActivityBase.checkPoint(activity.getApp(), "point_140");
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        // Reached on success and on failure alike.
        activity.hideProgressDialog();
    }
}
