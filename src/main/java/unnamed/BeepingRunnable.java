/*
 * Runs one job for whichever beeping activity owns it. Every case of the AEAudioBeepingActivity
 * branch returns, so control reaches the AEBeepingActivity cast only for other owners. For both
 * screens, export flattens the segments into an array of seconds and calls export. export turns
 * the ranges into an enable expression, runs the configured command into a temporary file and
 * copies the result to a named output. If that succeeds it registers the output as a clip, deducts
 * the feature score and shows a snackbar; otherwise it shows an alert. In both cases it then
 * deletes the temporary file and hides the progress dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AEBeepingActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Jobs of the two beeping screens, chosen by action and by the owner's class.
 * AEAudioBeepingActivity: 0 shows the ads, 1 fits the preview to the surface, 3 also refreshes
 * the range list, 4 exports. AEBeepingActivity: 0 refreshes the list from a worker thread, 1
 * refreshes the list, 2 shows the total time, 3 draws the waveform, 4 exports, 5 loads the file,
 * 6 stops the player, 7 shows the ads.
 */
public final class BeepingRunnable implements Runnable {
    public final int action;
    public final Object owner;

    public BeepingRunnable(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner instanceof AEAudioBeepingActivity) {
            AEAudioBeepingActivity activity = (AEAudioBeepingActivity) owner;
            switch (action) {
                case 0:
                    activity.showBanner(activity.adContainer);
                    activity.showAreaAd(activity.footerView);
                    return;
                case 1:
                    activity.updateVideoRect();
                    return;
                case 3:
                    activity.updateVideoRect();
                    activity.beepAdapter.notifyDataSetChanged();
                    return;
                // Every action other than 0, 1 and 3 lands here and exports, including 2.
                default: {
                    List segments = activity.beepAdapter.items;
                    int count = segments.size();
                    // Two slots per segment, start then end. Example: segments at 1500–3000 ms and
                    // 6000–7250 ms give {1.5, 3.0, 6.0, 7.25}.
                    double[] ranges = new double[count * 2];
                    for (int i = 0; i < count; i++) {
                        AudioSegment segment = (AudioSegment) segments.get(i);
                        ranges[i * 2] = segment.startMillis / 1000.0;
                        ranges[i * 2 + 1] = segment.endMillis / 1000.0;
                    }
                    // This screen reports progress with kind 1 and the other screen with kind 10.
                    // Both pass a BeepingButtonListener with action 0 as the snackbar's action.
                    export(activity, activity.filePath, activity.audioInfo.duration, ranges, activity.helper, 1,
                            new BeepingButtonListener(activity, 0));
                    return;
                }
            }
        }
        AEBeepingActivity activity = (AEBeepingActivity) owner;
        switch (action) {
            case 0:
                // Action 0 does no work itself; it hands action 1, the adapter refresh, to
                // runOnSafeUiThread.
                activity.runOnSafeUiThread(new BeepingRunnable(activity, 1));
                return;
            case 1:
                activity.adapter.notifyDataSetChanged();
                return;
            case 2:
                activity.totalTimeView.setText(TextFormat.format(activity.duration));
                return;
            case 3:
                activity.waveView.setAmps(activity.waveData);
                activity.waveView.invalidate();
                return;
            case 4: {
                List segments = activity.adapter.dataList;
                int count = segments.size();
                double[] ranges = new double[count * 2];
                for (int i = 0; i < count; i++) {
                    BeepingSegment segment = (BeepingSegment) segments.get(i);
                    ranges[i * 2] = segment.startMs / 1000.0;
                    ranges[i * 2 + 1] = segment.endMs / 1000.0;
                }
                export(activity, activity.filePath, activity.duration, ranges, activity.helper, 10,
                        new BeepingButtonListener(activity, 0));
                return;
            }
            case 5:
                activity.helper.loadFile(activity.filePath);
                return;
            case 6:
                // When no player exists, the pause is skipped.
                if (activity.player != null) {
                    activity.player.pause();
                }
                return;
            // Action 7 and any number not matched above show the ads.
            default:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.footerLayout);
        }
    }

    /**
     * Mutes the source inside each [start, end] pair of ranges (seconds), plays a beep there
     * (beeping_script_1: input, enable expression, enable expression, output) and exports the
     * result next to the other results.
     */
    public static void export(FileActivityBase activity, String filePath, double duration, double[] ranges,
                              PlayerCallbackHelper helper, int progressKind, BeepingButtonListener doneAction) {
        StringBuilder enable = new StringBuilder();
        // Ranges are read in pairs and a trailing odd value is ignored. The terms are joined with
        // '+', for example "between(t,1.500,3.000)+between(t,6.000,7.250)". An empty array gives
        // an empty expression.
        for (int i = 0; i + 1 < ranges.length; i += 2) {
            if (enable.length() > 0) {
                enable.append('+');
            }
            enable.append(String.format(Locale.ENGLISH, "between(t,%.3f,%.3f)", ranges[i], ranges[i + 1]));
        }
        AEApp app = activity.getApp();
        File input = new File(filePath);
        File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
        String template = AudioKitStorage.getConfigValue("beeping_script_1");
        // The template receives four values in order: the input path, the enable expression twice,
        // and the temporary output path.
        String command = String.format(Locale.ENGLISH, template, filePath, enable.toString(), enable.toString(), temp.getAbsolutePath());
        // The command passes through encryptCmd before it runs. The progress listener gets the
        // file's duration and the caller's progress kind.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, duration, progressKind), true, true);
        File output = null;
        if (success) {
            // The output name suffix comes from R.string.ypdm, lowercased with spaces turned into
            // underscores, so "Ab Cd" gives "ab_cd".
            String suffix = activity.getString(R.string.ypdm).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, input.getName(), null);
            success = FileUtils.copyFile(temp, output);
            // A failed copy leaves neither the temp file nor a partial export behind.
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // When the command fails, output stays null, but success is false, so isValidFile is never
        // reached.
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 6;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            helper.addClip(clip);
            activity.asyncDeductFeatureScore("beeping_score", activity.getString(R.string.ypdm));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), doneAction);
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        // The temporary file is removed whether the export succeeded or failed.
        if (temp.exists()) {
            temp.delete();
        }
        activity.hideProgressDialog();
    }
}
