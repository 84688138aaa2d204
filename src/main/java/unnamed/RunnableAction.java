/*
 * Runs one of several operations on an AEVoiceMsgActivity, chosen by an integer action code, so
 * the activity can post them to threads or executors as plain Runnables. Codes cover loading
 * files, playback control, list filtering and refresh, zipping selected recordings, and merging
 * selected recordings into one MP3 through NativeMediaExecutor. Some branches post further work:
 * code 1 submits a UiTask, 3 hands a ZipJob to TaskExecutor, 8 posts a ListUpdateRunnable, and 10
 * posts codes 5 and 12 back to the UI thread. Any code outside 0 to 13 shows the banner.
 */
package unnamed;

import android.content.Context;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class RunnableAction implements Runnable
{
    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int action;
    public final AEVoiceMsgActivity activity;

    public RunnableAction(AEVoiceMsgActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        AEVoiceMsgActivity activity = this.activity;
        switch (action)
        {
            case 0:
                activity.loadDocumentFiles();
                return;
            case 1:
                activity.endToneCheckBox.isChecked();
                // Only while playing, and only when the pending path differs from the player's
                // current source ignoring case, is a UiTask with code 12 submitted; otherwise
                // nothing happens.
                if (activity.playing && AudioKitStorage.pendingPath.equalsIgnoreCase(activity.player.currentSource) == false)
                {
                    String pendingPath = AudioKitStorage.pendingPath;
                    activity.executor.submit(new UiTask(12, activity, pendingPath));
                    return;
                }
                else
                {
                    return;
                }
            case 2:
                // Skipped when no player exists yet.
                if (activity.player != null)
                    activity.player.pause();
                return;
            case 3:
                // Builds the path <filesDir>/output/voice/voice_<14-digit timestamp>.zip and
                // collects the selected files into a ZipTask.
                FileActivityBase.checkPoint(activity.getApp(), "point_128");
                activity.showProgressDialog();
                ArrayList<AudioRecord2> selectedItems = activity.getSelectedItems();
                if (selectedItems.size() > 0)
                {
                    StringBuilder sb1 = new StringBuilder();
                    Context context = activity.getApp();
                    PairRegistry paramMap = AudioKitStorage.formatCodes;
                    File file1 = new File(context.getFilesDir().getAbsolutePath() + "/output");
                    if (file1.exists() == false)
                        file1.mkdirs();
                    String format = StringUtils.format("yyyyMMddHHmmss", new Date());
                    sb1.append(file1).append("/voice/voice_").append(format);
                    sb1.append(".zip");
                    String path = sb1.toString();
                    File outputFile = new File(path);
                    // The earlier mkdirs only creates the output folder, so the voice subfolder is
                    // created here.
                    if (outputFile.getParentFile().exists() == false)
                    {
                        outputFile.getParentFile().mkdirs();
                    }
                    ZipTask zipTask = new ZipTask();
                    zipTask.files = new ArrayList<>();
                    zipTask.progress = 0;
                    zipTask.errors = 0;
                    zipTask.outputFile = outputFile;
                    // The dialog shows a running count such as 2/5; items whose file is missing on
                    // disk are skipped, so the archive can hold fewer files than were selected.
                    for (int i = 0; i < selectedItems.size(); i++)
                    {
                        activity.showProgressDialog(activity.getString(R.string.zzcl, (i + 1) + "/" + selectedItems.size()));
                        AudioRecord2 item = selectedItems.get(i);
                        String filePath = item.filePath;
                        File file2 = new File(filePath);
                        if (file2.exists())
                            zipTask.files.add(file2);
                    }
                    zipTask.onProgress = new VoiceMsgProgressListener(activity);
                    zipTask.onError = new VoiceMsgProgressListener(activity);
                    // The job runs through TaskExecutor, so this branch returns before zipping
                    // finishes and does not hide the progress dialog itself.
                    TaskExecutor.execute(new ZipJob(1, zipTask));
                }
                else
                {
                    // With nothing selected, the error toast is shown instead of zipping and the
                    // dialog opened above is hidden.
                    activity.toastError(R.string.swxzspwj);
                    activity.hideProgressDialog();
                }
                return;
            case 4:
                if (activity.player != null)
                    activity.player.pauseIfPlaying();
                return;
            case 5:
                // Every row's playing mark is cleared first (the selection stays), then one full
                // refresh follows.
                for (int i = 0; i < activity.adapter.items.size(); i++)
                {
                    ((AudioRecord2) activity.adapter.items.get(i)).playing = false;
                }
                activity.adapter.notifyDataSetChanged();
                return;
            case 6:
                activity.startExport();
                return;
            case 7:
                activity.refreshLayout.setRefreshing(true);
                return;
            case 8:
                // An item is kept when every filter is either unset or matched: a positive
                // selectedCount must equal item.type, voiceDir must equal the directory ignoring
                // case, and startDate and endDate bound item.date inclusively by plain string
                // comparison, which orders correctly only when both sides share one fixed-width
                // format.
                ArrayList<AudioRecord2> filtered = new ArrayList<>();
                for (int j = 0; j < activity.items.size(); j++)
                {
                    AudioRecord2 item = (AudioRecord2) activity.items.get(j);
                    if ((activity.selectedCount <= 0 || item.type == activity.selectedCount) &&
                            (!StringUtils.isNotEmpty(activity.voiceDir) || activity.voiceDir.equalsIgnoreCase(item.directory)) &&
                            (!StringUtils.isNotEmpty(activity.startDate) || activity.startDate.compareTo(item.date) <= 0) &&
                            (!StringUtils.isNotEmpty(activity.endDate) || activity.endDate.compareTo(item.date) >= 0))
                    {
                        filtered.add(item);
                    }
                }
                // Grouping runs on this thread; only the list update is posted to the UI thread.
                ArrayList grouped = AEVoiceMsgActivity.groupByDate(filtered);
                activity.runOnSafeUiThread(new ListUpdateRunnable(activity, grouped, 1));
                return;
            case 9:
                activity.refreshLayout.setRefreshing(false);
                return;
            case 10:
                activity.player.pause();
                // Clearing the playing marks and the adapter refresh are posted as two UI-thread
                // steps, in that order.
                activity.runOnSafeUiThread(new RunnableAction(activity, 5));
                activity.runOnSafeUiThread(new RunnableAction(activity, 12));
                return;
            case 11:
                // Merging needs at least one selected item; otherwise only the error toast is
                // shown and the dialog is hidden further down.
                ArrayList<AudioRecord2> items2 = activity.getSelectedItems();
                if (items2.size() <= 0) {
                    activity.toastError(R.string.swxzspwj);
                } else {
                    if (activity.playing)
                    {
                        FileActivityBase.checkPoint(activity.getApp(), "point_129");
                    }
                    FileActivityBase.checkPoint(activity.getApp(), "point_130");
                    // The merged file is named from the hbyyxx string resource; buildOutputFile
                    // derives the intermediate target, and the same name is reused later for the
                    // exported copy.
                    String path = activity.getFilesDir().getAbsolutePath() + "/" + activity.getString(R.string.hbyyxx) + ".mp3";
                    File outputFile = AudioKitStorage.buildOutputFile(activity.getApp(), null, new File(path), null);
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    double totalDuration = 0;
                    int index = 0;
                    // script1 takes a file path and an input index, script2 an index only; both
                    // are config format strings filled with Locale.ENGLISH so numbers are not
                    // localised.
                    String script1 = AudioKitStorage.getConfigValue("voice_script_1");
                    String script2 = AudioKitStorage.getConfigValue("voice_script_2");
                    for (int i = 0; i < items2.size(); i++) {
                        AudioRecord2 item = items2.get(i);
                        // Items not yet converted go through convertToPcm on this thread before
                        // their script parts are built.
                        if (!item.converted) {
                            activity.voiceLoader.convertToPcm(item);
                        }
                        totalDuration += item.duration;
                        sb.append(String.format(Locale.ENGLISH, script1, item.filePath, index));
                        sb2.append(String.format(Locale.ENGLISH, script2, index));
                        index++;
                        // Insert the pending clip after each selected item
                        if (activity.playing && StringUtils.isNotEmpty(AudioKitStorage.pendingPath)) {
                            String pendingPath = AudioKitStorage.pendingPath;
                            // Example: three selected items of 2.0 s each with a pending clip give
                            // 6.0 + 3 × 0.339 = 7.017 s of expected duration, and index ends at 6.
                            totalDuration += 0.339;
                            sb.append(String.format(Locale.ENGLISH, script1, pendingPath, index));
                            sb2.append(String.format(Locale.ENGLISH, script2, index));
                            index++;
                        }
                    }
                    // script3 receives the final index, which equals the number of inputs
                    // appended.
                    sb2.append(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("voice_script_3"), index));
                    String commandScript = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("voice_script_4"), sb.toString(), sb2.toString(), outputFile.getAbsolutePath());
                    // The combined script is encrypted and run with checkpoints and error tracking
                    // on; ActivityProgressListener receives the total duration for progress.
                    boolean execSuccess = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(commandScript), new ActivityProgressListener(activity, totalDuration, 16), true, true);
                    File outputFile2 = null;
                    if (execSuccess)
                    {
                        outputFile2 = new File(path);
                        outputFile2 = AudioKitStorage.buildExportFile(activity.getApp(), outputFile2.getName(), null, null);
                        // A failed copy deletes both the intermediate and the export file.
                        execSuccess = FileUtils.copy(outputFile, outputFile2);
                        if (execSuccess == false)
                        {
                            if (outputFile.exists())
                                outputFile.delete();
                            if (outputFile2.exists())
                                outputFile2.delete();
                        }
                    }
                    // When execution failed, the || stops before isNonEmptyFile, so the null
                    // outputFile2 is never checked; an empty or missing export also counts as
                    // failure.
                    if (execSuccess == false || FileUtils.isNonEmptyFile(outputFile2) == false)
                    {
                        activity.alert(R.string.ts, R.string.clsb, R.string.qd);
                        FileActivityBase.checkPoint(activity.getApp(), "point_132");
                    }
                    else
                    {
                        FileActivityBase.checkPoint(activity.getApp(), "point_131");
                        // On success the export is registered as a type 7 clip, a snackbar offers
                        // a follow-up action, and the feature score is deducted.
                        AudioClip clip = new AudioClip();
                        clip.type = 7;
                        clip.file = outputFile2;
                        clip.timestamp = System.currentTimeMillis();
                        activity.voiceLoader.addClip(clip);
                        activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new SnackbarAction(activity, 0));
                        activity.asyncDeductFeatureScore("voice_msg_score", activity.getString(R.string.yydc));
                    }
                    // The intermediate file is removed on both outcomes; only the exported copy
                    // remains.
                    if (outputFile.exists())
                    {
                        outputFile.delete();
                    }
                }
                // Runs for empty selection, success and failure alike.
                activity.hideProgressDialog();
                return;
            case 12:
                activity.adapter.notifyDataSetChanged();
                return;
            case 13:
                if (activity.player != null)
                {
                    activity.player.resumeIfPaused();
                }
                return;
            default:
                // Any unlisted code ends here and shows the banner in adContainer.
                activity.showBanner(activity.adContainer);
                return;
        }
    }
}
