/*
 * Runs one step of the tempo screen, picked by index. Index 2 calls export, which renders the
 * tempo change into a temporary file through the native engine and copies it to a named output
 * file. On success it adds a history record and shows a snack; on failure it shows an alert. Both
 * paths then hide the progress dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AETempoActivity;

import java.io.File;
import java.util.Locale;

/**
 * Steps of the tempo screen: 0 and 6 show the length, 1 reads the waveform, 2 runs the tempo
 * export (tempo_script_2: input, ratio, output), 3 probes the file, 4 pauses the player, 5 shows
 * ads.
 */
public final class TempoRunnable implements Runnable {
    public final AETempoActivity activity;
    public final int index;

    public TempoRunnable(AETempoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AETempoActivity activity = this.activity;
        switch (index) {
            case 1:
                // The second argument is seconds per waveform pixel, for example 120 s over a 600
                // px view gives 0.2. Math.max(1, ...) keeps a zero width, as before layout, from
                // dividing by zero.
                activity.tempoProcessor.loadWaveform(activity.inputPath, activity.mediaDuration / Math.max(1, activity.waveView.getWidth()));
                break;
            case 2:
                export(activity);
                break;
            case 3:
                activity.tempoProcessor.probe(activity.inputPath);
                break;
            case 4:
                if (activity.player != null) {
                    activity.player.pause();
                }
                break;
            case 5:
                activity.showBanner(activity.adLayout);
                activity.showAreaAd(activity.areaAdLayout);
                break;
            default:
                // Reached by 0, 6 and any other index not listed above.
                activity.allTimeText.setText(TextFormat.format(activity.mediaDuration));
                break;
        }
    }

    public static void export(AETempoActivity activity) {
        File input = new File(activity.inputPath);
        File temp = AudioKitStorage.buildOutputFile(activity.getApp(), null, input, null);
        // Locale.ENGLISH makes the ratio print with a dot as its decimal separator, whatever the
        // device locale is.
        String command = String.format(Locale.ENGLISH, AETempoActivity.scriptTemplate, activity.inputPath, activity.tempoRatio, temp.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, activity.mediaDuration / activity.tempoRatio, 99), true, true);
        File output = null;
        if (success) {
            output = StringUtil.createOutputFile("_", activity.getString(R.string.ypts).replace(" ", "_").toLowerCase().trim(),
                    activity.getApp(), input.getName(), null);
            // The temporary render is copied to the final name. If the copy fails, a partly
            // written output is deleted.
            success = FileUtils.copyFile(temp, output);
            if (!success && output.exists()) {
                output.delete();
            }
        }
        // The temporary file is removed whether or not the export succeeded.
        if (temp.exists()) {
            temp.delete();
        }
        // When success is false the check stops there, so a null output never reaches isValidFile.
        if (success && FileUtils.isValidFile(output)) {
            FileActivityBase.checkPoint(activity.getApp(), "point_184");
            AudioClip clip = new AudioClip();
            clip.type = 8;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            activity.tempoProcessor.addRecord(clip);
            // The snack action (listener 3) may open the records and then closes the screen.
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new TempoOkClickListener(activity, 3));
            activity.asyncDeductFeatureScore("tempo_score", activity.getString(R.string.ypts));
        } else {
            FileActivityBase.checkPoint(activity.getApp(), "point_185");
            // Listener 4 falls to the default case, so OK only dismisses the alert.
            activity.alert(R.string.ts, R.string.clsb, R.string.qd, new TempoOkClickListener(activity, 4));
        }
        activity.hideProgressDialog();
    }
}
