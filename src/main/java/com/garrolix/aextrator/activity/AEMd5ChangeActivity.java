/*
 * Batch screen that runs each picked audio or video file through a configured native script into a
 * new copy and records the copy's MD5. Picked files become entries in items; startProcessing gates
 * the run and hands processItems to a background executor. processItems walks the entries in order
 * and keeps doneCount and failCount. Each update is posted to the UI through updateItemProgress.
 * Back navigation asks for confirmation while done plus failed is below the entry count, and users
 * without VIP are held to maxFiles entries.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.Md5ActivityRunnable;
import unnamed.ItemProgressRunnable;
import unnamed.AlertCallback;
import unnamed.NextClickListener;
import unnamed.Md5ProgressListener;
import unnamed.Md5Item;
import unnamed.HistoryStore;
import unnamed.ListItemBinder;
import unnamed.AudioClip;
import unnamed.ChapterInfo;
import unnamed.StringUtils;
import unnamed.MediaProbeResult;
import unnamed.ActionTask;
import unnamed.DismissClickListener;
import unnamed.SpaceItemDecoration;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.FileHashUtil;
import unnamed.NativeMediaExecutor;
import unnamed.LoginManager;
import unnamed.FileUtils;
import unnamed.AudioKitStorage;
import unnamed.ConfirmDialogListener;
import unnamed.StringUtil;
import unnamed.TextFormat;

public class AEMd5ChangeActivity extends FileActivityBase implements AlertCallback {

    public static final int NONE = 0;

    public RecyclerView audioList = null;
    public ViewGroup adContainer = null;
    public View emptyTips = null;
    public Button nextButton = null;

    public Menu menu = null;
    public HistoryStore historyStore = null;

    public ListItemBinder adapter = null;
    /**
     * Holds Md5Item entries, cast when read; status 1 is pending, 2 running, 3 done and 4 failed,
     * as processItems counts them.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * Recomputed on each add action: -1 for VIP, otherwise 2.
     */
    public int maxFiles = 2;

    /**
     * Both are reset at the start of each run; their sum is compared with items.size() to tell
     * whether a run is still going.
     */
    public int doneCount = 0;
    public int failCount = 0;

    public Drawable buttonBackground = null;

    @Override
    public final void onDialogRequested(MediaProbeResult mediaProbeResult) {

    }

    @Override
    public final void onItemsReceived(ArrayList arrayList) {
    }

    /**
     * A non-empty "KSFP" extra is fed through onFilePickResult as if the user had picked that
     * single file.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_md5_change);

        initToolbar();
        setTitle(R.string.md5xg);

        this.adContainer = getView(R.id.ll_ad);
        this.audioList = getView(R.id.rv_audios);
        this.emptyTips = getView(R.id.v_empty_tips);

        this.nextButton = getView(R.id.btn_next);
        this.buttonBackground = this.nextButton.getBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.audioList.setLayoutManager(layoutManager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.md5_item_space));
        this.audioList.addItemDecoration(itemDecoration);

        this.adapter = new ListItemBinder(this, 6);
        this.adapter.registerLayout(1, R.layout.ae_activity_md5_chage_item);
        this.adapter.registerLayout(5, R.layout.lib_plugins_list_ad_item);
        this.audioList.setAdapter(this.adapter);

        this.nextButton.setOnClickListener(new NextClickListener(this, 1));

        this.historyStore = new HistoryStore(getApp(), this);

        Intent intent = getIntent();
        String KSFP = intent.getStringExtra("KSFP");

        if (StringUtils.isNotEmpty(KSFP)) {
            String[] filePaths = new String[]{KSFP};
            onFilePickResult(true, filePaths);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.adContainer.postDelayed(new Md5ActivityRunnable(this, 1), 2000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae_menu_md5_update, menu);
        this.menu = menu;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            View view = menuItem.getActionView();
            if (view != null) {
                view.setOnClickListener(new DismissClickListener(17, this, menuItem));
            }
        }
        return true;
    }

    /**
     * Without VIP the picker is limited to the remaining slots. Example: with one entry and a
     * limit of 2 it allows one more; with two entries it shows a toast instead. The toast text
     * differs when accounts are disabled or the user is VIP.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            // -1 means no limit on the number of files
            if (isVip()) {
                this.maxFiles = -1;
            } else {
                this.maxFiles = 2;
            }

            // The LinkedHashSet drops extensions found in both lists while keeping their order.
            Set<String> allowedExtensions = new LinkedHashSet<>();
            allowedExtensions.addAll(FileUtils.AUDIO_EXTENSIONS);
            allowedExtensions.addAll(FileUtils.VIDEO_EXTENSIONS);

            if (this.maxFiles == -1) {
                pickFiles(allowedExtensions, this.maxFiles);
            } else {
                if (this.items.size() >= this.maxFiles) {
                    if (isVip() || !getApp().accountEnabled) {
                        toastError(getString(R.string.zdzcbgyphy, this.maxFiles));
                    } else {
                        toastError(getString(R.string.fvipzdzcbgyphy, this.maxFiles, getString(R.string.wxz)));
                    }
                } else {
                    pickFiles(allowedExtensions, this.maxFiles - this.items.size());
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * filePaths must not be null when selected is true, since its length is read; the entries are
     * built on a background task behind a progress dialog.
     */
    @Override
    public final void onFilePickResult(boolean selected, String[] filePaths) {
        if (selected && filePaths.length > 0) {
            showProgressDialog(R.string.zzzbsj);
            TaskExecutor.execute(new ActionTask(this, filePaths, 26));
        }
    }

    /**
     * Example: with 3 entries, 1 done and 1 failed, 2 < 3, so a confirmation appears instead of
     * leaving.
     */
    @Override
    public final void onBackPressed() {
        if (this.doneCount + this.failCount < this.items.size()) {
            alert(R.string.lib_plugins_wxts, R.string.lkymqxrwts, R.string.lib_common_qd, new ConfirmDialogListener(this, 0), R.string.lib_common_qx);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Goes back through callSuperOnBackPressed, skipping this class's confirmation check.
     */
    public static void goBack(AEMd5ChangeActivity activity) {
        activity.callSuperOnBackPressed();
    }

    public static boolean isActivityFinished(AEMd5ChangeActivity activity) {
        return activity.isFinished;
    }

    public void onGotoRecords(View view) {
        alert(R.string.lib_plugins_wxts, R.string.clwc, R.string.lib_plugins_hd, new ConfirmDialogListener(this, 1));
    }

    /**
     * Checks run in order: login, a non-empty list, the "md5_update_vip" feature, then the score,
     * where lacking a login asks for login instead of score. Disabling the button and removing the
     * add item stop new entries while the worker runs, since processItems reads the list size
     * once.
     */
    public final void startProcessing() {
        if (this.app.needsLogin()) {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(this);
            return;
        }

        if (this.items == null || this.items.size() <= 0) {
            toastInfo(R.string.nswxzyspwj);
            return;
        }

        if (!hasFeatureAuth("md5_update_vip")) {
            alertNeedVip();
            return;
        }

        if (scoreNotEnough("md5_update_score")) {
            if (app.needsLogin()) {
                alertNeedLogin();
            } else {
                alertNeedScore("md5_update_score");
            }
            return;
        }

        nextButton.setEnabled(false);

        if (menu != null) {
            menu.removeItem(R.id.action_add);
        }

        TaskExecutor.execute(new Md5ActivityRunnable(this, 4));
    }

    /**
     * Runs on the executor thread. Entries already at 3 or 4 from an earlier run are counted
     * again, not reprocessed, so totals cover the whole list.
     */
    public static void processItems(AEMd5ChangeActivity activity) {
        ArrayList items = activity.items;
        String combinedSuffix;
        File inputFile;
        File outputTempFile;
        MediaProbeResult mediaProbeResult;
        ArrayList audioStreams;
        double duration;
        double endTime;
        String originScript;
        String script;
        File outputFile;
        activity.doneCount = 0;
        activity.failCount = 0;

        int size = items.size();
        for (int index = 0; index < size; index++) {
            Md5Item md5Item = (Md5Item) items.get(index);
            int status = md5Item.status;
            if (status == 1) {
                // Once the screen is finished, each pending entry left is marked failed without
                // running the script.
                if (activity.isFinished) {
                    md5Item.status = 4;
                    md5Item.message = activity.getString(R.string.zhsb);
                    activity.failCount++;
                    activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());
                    continue;
                }

                FileActivityBase.checkPoint(activity.getApp(), "point_266");
                md5Item.status = 2;
                activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());

                combinedSuffix = activity.getString(R.string.md5xg);
                // The title text becomes a file-name suffix: "A B" turns into "a_b".
                combinedSuffix = combinedSuffix.replace(" ", "_").toLowerCase().trim();

                inputFile = md5Item.file;
                outputTempFile = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + combinedSuffix, inputFile, null);

                // Each file is probed again on this thread; the checks match those used elsewhere
                // for a usable audio stream.
                mediaProbeResult = NativeMediaExecutor.parseResult(inputFile.getAbsolutePath());
                if (mediaProbeResult == null || mediaProbeResult.lowProbeScore || mediaProbeResult.duration <= 0 || mediaProbeResult.audioStreams.size() <= 0) {
                    md5Item.status = 4;
                    md5Item.message = activity.getString(R.string.bzcdgs);
                    activity.failCount++;
                    activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());
                    continue;
                }

                audioStreams = mediaProbeResult.audioStreams;

                if (FileActivityBase.unSupportAudioDecoder(mediaProbeResult)) {
                    md5Item.status = 4;
                    // The message names the codec of the first audio stream.
                    String failureReason = activity.getString(R.string.jmqwzd, ((ChapterInfo) audioStreams.get(0)).codecName);
                    md5Item.message = failureReason;
                    activity.failCount++;
                    activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());
                    continue;
                }

                // The output ends slightly before the end of the input
                duration = mediaProbeResult.duration;
                // Example: a 10 s input ends at 9.5 s; a 0.4 s input ends at 0.3 s. Durations of
                // zero or less were already rejected.
                endTime = duration - (duration > 0.5 ? 0.5 : 0.1);

                originScript = AudioKitStorage.getConfigValue("md5_script_1");
                // The configured pattern receives the input path, start time, end time and temp
                // output path, in that order.
                script = String.format(Locale.ENGLISH, originScript, inputFile.getAbsolutePath(), TextFormat.formatTime(0.0), TextFormat.formatTime(endTime), outputTempFile.getAbsolutePath());
                script = FileActivityBase.encryptCmd(script);

                // The listener gets the number of entries finished so far, so per-file progress
                // can be placed within the batch.
                boolean success = NativeMediaExecutor.executeChecked(script, new Md5ProgressListener(activity, duration, md5Item, activity.doneCount + activity.failCount, items), true, true);
                // Finishing the screen during a run makes the entry fail even if the script
                // succeeded.
                if (activity.isFinished) {
                    success = false;
                }
                outputFile = null;
                if (success) {
                    // The temp result is copied to the final name; if the copy fails, both files
                    // are removed.
                    outputFile = StringUtil.createOutputFile("_", combinedSuffix, activity.getApp(), inputFile.getName(), null);
                    success = FileUtils.copyFile(outputTempFile, outputFile);
                    if (!success) {
                        if (outputTempFile.exists()) {
                            outputTempFile.delete();
                        }
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                    }
                }

                if (success) {
                    FileActivityBase.checkPoint(activity.getApp(), "point_267");
                    AudioClip audioClip = new AudioClip();
                    audioClip.type = 24;
                    audioClip.path = outputFile;
                    audioClip.timestamp = System.currentTimeMillis();
                    // A history record and a score deduction happen only for a file that ended up
                    // on disk.
                    activity.historyStore.addRecord(audioClip);

                    activity.asyncDeductFeatureScore("md5_update_score", activity.getString(R.string.md5xg));

                    md5Item.status = 3;
                    md5Item.newHash = FileHashUtil.md5Hex(outputFile);
                    activity.doneCount++;
                } else {
                    FileActivityBase.checkPoint(activity.getApp(), "point_268");
                    md5Item.status = 4;
                    md5Item.message = activity.getString(R.string.zhsb);
                    activity.failCount++;
                }
                activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());

                // The temp file is removed after every processed entry, whatever the outcome.
                if (outputTempFile.exists()) {
                    outputTempFile.delete();
                }
            } else if (status == 3) {
                activity.doneCount++;
                activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());
            } else if (status == 4) {
                activity.failCount++;
                activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());
            } else {
                activity.updateItemProgress(md5Item, activity.doneCount + activity.failCount, items.size());
            }
        }

        // Posted once after the loop, when every entry has been visited.
        activity.runOnSafeUiThread(new Md5ActivityRunnable(activity, 0));
    }

    /**
     * Posts to the UI thread, so the worker can call it with counters it has just changed.
     */
    public final void updateItemProgress(Md5Item item, int progress, int max) {
        runOnSafeUiThread(new ItemProgressRunnable(this, item, progress, max, 0));
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
