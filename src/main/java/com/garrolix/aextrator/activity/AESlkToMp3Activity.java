/*
 * Lets the user collect amr, silk or slk voice files in a reorderable list and convert each one to
 * MP3 on a background thread, optionally joining the successes into one exported file. Files
 * arrive through onFilePickResult, either from the add menu item or from a path passed in the
 * intent, and the paths go to a UiTask run by TaskExecutor. onSafeClick checks login, feature
 * access and score before starting processAudioFiles. That method sets each item's status and the
 * successCount and failedCount counters, and posts ItemProgressTask updates back to the UI.
 * onBackPressed compares those counters with the list size to warn before leaving mid-run.
 */
package com.garrolix.aextrator.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.media.cu;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivityProgressListener;
import unnamed.AlertCallback;
import unnamed.AudioClip;
import unnamed.AudioItem;
import unnamed.AudioKitStorage;
import unnamed.CheckedChangeDispatcher;
import unnamed.ClickActionListener;
import unnamed.ConvertAndPlayTask;
import unnamed.DialogActionListener;
import unnamed.DragCallback;
import unnamed.DragTouchHelper;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.ItemProgressTask;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.ActivityUiTask;
import unnamed.UiTask;

public class AESlkToMp3Activity extends FileActivityBase implements AlertCallback {
    public static final int DEFAULT_VALUE;
    public RecyclerView recyclerView = null;
    public ViewGroup adContainer = null;
    public View emptyTipsView = null;
    public AppCompatCheckBox concatCheckBox = null;
    public AppCompatCheckBox endToneCheckBox = null;
    public Button nextButton = null;
    public PlayerCallbackHelper playerHelper = null;
    public ListItemBinder adapter = null;

    /**
     * The list that processAudioFiles walks; its size is the total reported in progress updates
     * and the limit checked by onBackPressed and the add-menu quota. The concatenation step reads
     * adapter.items instead.
     */
    public final ArrayList<AudioItem> items = new ArrayList<>();

    public Menu menu = null;
    /**
     * Set again on every tap of the add item: -1 means no limit (VIP), otherwise 3.
     */
    public int maxFileCount = 3;
    /**
     * Written by the background task and read on the UI thread in onBackPressed; their sum
     * reaching items.size() means every item in the last run was counted.
     */
    public int successCount = 0;
    public int failedCount = 0;
    public Drawable nextButtonBackground = null;

    static {
        DEFAULT_VALUE = 0;
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    @Override
    public final void onFilePickResult(boolean ok, String[] files) {
        // Cancelled or empty picks are ignored; the progress dialog is shown before the paths are
        // handed off the UI thread.
        if (ok && files.length > 0) {
            showProgressDialog(R.string.zzzbsj);
            TaskExecutor.execute(new UiTask(5, this, files));
        }
    }

    public void onGotoRecords(View view) {
        alert(R.string.lib_plugins_wxts, R.string.clwc, R.string.lib_plugins_hd, new DialogActionListener(this, 1));
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaProbeResult) {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on so a long conversion run is not interrupted by the display timing
        // out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_slktomp3);

        initToolbar();
        setTitle(R.string.slkzmp3);

        adContainer = getView(R.id.ll_ad);
        recyclerView = getView(R.id.rv_audios);
        emptyTipsView = getView(R.id.v_empty_tips);
        nextButton = getView(R.id.btn_next);
        concatCheckBox = getView(R.id.accb_concat);
        endToneCheckBox = getView(R.id.accb_end_tone);
        nextButtonBackground = nextButton.getBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.md5_item_space));
        recyclerView.addItemDecoration(itemDecoration);

        // View type 1 is an audio row and 5 an ad row; the concatenation step later keeps only
        // type 1 entries from adapter.items.
        adapter = new ListItemBinder(this, 8);
        adapter.registerItemLayout(1, R.layout.ae_activity_slktomp3_item);
        adapter.registerItemLayout(5, R.layout.lib_plugins_list_ad_item);
        recyclerView.setAdapter(adapter);

        // Lets rows be dragged; the concatenation step reads adapter.items in their current order.
        DragCallback dragListener = new DragCallback(adapter);
        DragTouchHelper touchHelper = new DragTouchHelper(dragListener);
        touchHelper.attachToRecyclerView(recyclerView);

        // Joining starts off, and the end-tone box starts hidden, but its checked state is still
        // read in onSafeClick and passed on as isAddTail.
        concatCheckBox.setChecked(false);
        endToneCheckBox.setVisibility(View.GONE);
        concatCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 2));
        nextButton.setOnClickListener(v -> onSafeClick());

        playerHelper = new PlayerCallbackHelper(getApp(), this);

        // A caller can open the screen with one file already chosen; it goes through the same path
        // as a user pick.
        String filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isNotEmpty(filePath)) {
            onFilePickResult(true, new String[]{filePath});
        }
    }

    @Override
    public final void onBackPressed() {
        // Example: 3 items, 1 success, 0 failed gives 1 < 3, so a confirmation dialog appears
        // instead of leaving. Before any run both counters are 0, so any non-empty list also
        // triggers the warning.
        if ((successCount + failedCount) < items.size()) {
            alert(R.string.lib_plugins_wxts, R.string.lkymqxrwts, R.string.lib_common_qd, new DialogActionListener(this, 0), R.string.lib_common_qx);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onItemsReceived(ArrayList list) {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae_menu_md5_update, menu);
        this.menu = menu;
        // A menu item with a custom action view gets clicks on that view rather than through the
        // menu, so each one is given a listener that forwards to onOptionsItemSelected.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View view = item.getActionView();
            if (view != null) {
                view.setOnClickListener(v -> onOptionsItemSelected(item));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            if (isVip()) {
                maxFileCount = -1;
            } else {
                maxFileCount = 3;
            }
            // Extensions accepted by the picker, kept in insertion order.
            Set<String> filters = new LinkedHashSet<>();
            filters.add(".amr");
            filters.add(".silk");
            filters.add(".slk");

            int i = maxFileCount;
            if (i == -1) {
                pickFiles(filters, i);
            } else {
                // Example: limit 3 with 1 item queued lets the picker take 2 more; with 3 items
                // queued nothing opens and an error toast shows the limit.
                int size = items.size();
                if (size < maxFileCount) {
                    int needed = maxFileCount - size;
                    pickFiles(filters, needed);
                } else {
                    // The message shown depends on whether the user is not VIP and accounts are
                    // enabled.
                    if (!isVip() && getApp().accountEnabled) {
                        toastError(getString(R.string.fvipzdzcbgyphy, maxFileCount, getString(R.string.wxz)));
                    } else {
                        toastError(getString(R.string.zdzcbgyphy, maxFileCount));
                    }
                }
            }
        }

        // Reached for every item, including after handling the add action.
        return super.onOptionsItemSelected(item);
    }

    public final void onSafeClick() {
        // Checks run in order: login, a non-empty list, feature access, then score. Each failure
        // shows its own prompt and stops.
        if (app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(this);
        } else {
            ArrayList<AudioItem> data = items;
            if (data != null && data.size() > 0) {
                if (!hasFeatureAuth("slkmp3_vip")) {
                    alertNeedVip();
                } else {
                    if (scoreNotEnough("slkmp3_score")) {
                        if (app.needLogin()) {
                            alertNeedLogin();
                        } else {
                            alertNeedScore("slkmp3_score");
                        }
                    } else {
                        // The button is disabled and the add item removed so the list cannot grow
                        // while the background loop iterates items with a for-each, which would
                        // fail on a concurrent change.
                        nextButton.setEnabled(false);
                        if (menu != null) {
                            menu.removeItem(R.id.action_add);

                        }
                        // Checkbox states are read on the UI thread and captured before the work
                        // moves to the background.
                        boolean isConcat = concatCheckBox.isChecked();
                        boolean isAddTail = endToneCheckBox.isChecked();
                        TaskExecutor.execute(() -> {
                            processAudioFiles(this, isConcat, isAddTail);
                        });
                    }
                }
            } else {
                toastInfo(R.string.nswxzyspwj);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted with a two-second delay each time the activity resumes.
        adContainer.postDelayed(new ActivityUiTask(this, 1), 2000);
    }

    /**
     * Runs on a background thread. Items in status 1 are converted: they move to 2 while working,
     * then to 3 on success or 4 on failure. Items in any other state are only counted, as success
     * if 3 and as failure otherwise. The counters are reset so a rerun recounts from zero.
     */
    public static void processAudioFiles(AESlkToMp3Activity slkToMp3Activity, boolean isConcat, boolean isAddTail) {
        ArrayList<AudioItem> data = slkToMp3Activity.items;
        slkToMp3Activity.successCount = 0;
        slkToMp3Activity.failedCount = 0;

        for (AudioItem audioItem : data) {
            if (audioItem.status == 1) {
                // If the activity finished before this item started, the item is marked failed
                // without converting, so the counts still reach the list size.
                if (slkToMp3Activity.isFinished) {
                    audioItem.status = 4;
                    slkToMp3Activity.failedCount++;
                    int totalHandledCount = slkToMp3Activity.successCount + slkToMp3Activity.failedCount;
                    int totalCount = data.size();
                    slkToMp3Activity.runOnSafeUiThread(new ItemProgressTask(slkToMp3Activity, audioItem, totalHandledCount, totalCount, 2));
                    continue;
                }
                FileActivityBase.checkPoint(slkToMp3Activity.getApp(), "point_269");
                audioItem.status = 2;
                int totalHandledCount = slkToMp3Activity.successCount + slkToMp3Activity.failedCount;

                int totalCount = data.size();
                slkToMp3Activity.runOnSafeUiThread(new ItemProgressTask(slkToMp3Activity, audioItem, totalHandledCount, totalCount, 2));
                // Derived from the localized title: spaces become underscores and the text is
                // lowercased. It tags the intermediate and output file names.
                String suffix = slkToMp3Activity.getString(R.string.slkzmp3).replace(" ", "_").toLowerCase().trim();
                File sourceFile = audioItem.file;
                // The intermediate PCM and the MP3 names are both built from the source file.
                File pcmFile = AudioKitStorage.buildOutputFile(slkToMp3Activity.getApp(), "_" + suffix, sourceFile, ".pcm");
                File mp3File = AudioKitStorage.buildOutputFile(slkToMp3Activity.getApp(), "_" + suffix, sourceFile, ".mp3");

                // slk转pcm
                String s = AudioKitStorage.getConfigValue("slk_pcm_1");
                // A fixed locale keeps the formatted command independent of the device language.
                String cmd = String.format(Locale.ENGLISH, s, sourceFile.getAbsolutePath(), pcmFile.getAbsolutePath());

                boolean loaded = NativeMediaExecutor.loaded;
                // The boolean result decides whether the second stage runs.
                boolean result = cu.sp2(FileActivityBase.encryptCmd(cmd));
                // A finish during the first stage forces failure, so the second stage is skipped.
                if (slkToMp3Activity.isFinished) {
                    result = false;
                }

                if (result) {
                    s = AudioKitStorage.getConfigValue("slk_pcm_2");
                    cmd = String.format(Locale.ENGLISH, s, pcmFile.getAbsolutePath(), mp3File.getAbsolutePath());
                    result = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(cmd), null, true, true);
                }

                // The intermediate PCM is removed whether or not either stage succeeded.
                if (FileUtils.exists(pcmFile)) {
                    pcmFile.delete();
                }

                File targetFile = null;

                // Without joining, the MP3 is copied to a standalone output and a partial copy is
                // removed on failure. With joining, the MP3 itself stays as the item's output to
                // be joined later.
                if (result && !isConcat) {
                    targetFile = StringUtil.buildFile("_", suffix, slkToMp3Activity.getApp(), sourceFile.getName(), ".mp3");
                    result = FileUtils.copyFile(mp3File, targetFile);
                    if (!result && FileUtils.exists(targetFile)) {
                        targetFile.delete();
                    }
                }

                if (result) {
                    MediaProbeResult probeResult;
                    // Duration is probed from whichever file becomes the item's output; the
                    // joining step sums it.
                    if (isConcat) {
                        probeResult = NativeMediaExecutor.parseResult(mp3File.getAbsolutePath());
                    } else {
                        probeResult = NativeMediaExecutor.parseResult(targetFile.getAbsolutePath());
                    }
                    audioItem.duration = probeResult.duration;
                    FileActivityBase.checkPoint(slkToMp3Activity.getApp(), "point_270");
                    // Score is deducted once for each item that converts successfully.
                    slkToMp3Activity.asyncDeductFeatureScore("slkmp3_score", slkToMp3Activity.getString(R.string.slkzmp3));
                    audioItem.status = 3;
                    // Only standalone outputs are registered here, as clip type 25; the joined
                    // result is registered later as type 7.
                    if (!isConcat) {
                        AudioClip clip = new AudioClip();
                        clip.type = 25;
                        clip.file = targetFile;
                        clip.timestamp = System.currentTimeMillis();
                        slkToMp3Activity.playerHelper.addClip(clip);
                        audioItem.outputFile = targetFile;
                    } else {
                        audioItem.outputFile = mp3File;
                    }
                    slkToMp3Activity.successCount++;
                } else {
                    FileActivityBase.checkPoint(slkToMp3Activity.getApp(), "point_271");
                    audioItem.status = 4;
                    slkToMp3Activity.failedCount++;
                }

                // Example: the second of 4 items succeeding after one earlier failure posts
                // handled 2 of total 4.
                int nowHandledCount = slkToMp3Activity.successCount + slkToMp3Activity.failedCount;
                int nowTotalCount = data.size();
                slkToMp3Activity.runOnSafeUiThread(new ItemProgressTask(slkToMp3Activity, audioItem, nowHandledCount, nowTotalCount, 2));
                // Without joining, the temporary MP3 has already been copied, or the copy failed,
                // so it is removed. With joining it is kept for the join.
                if (!isConcat && FileUtils.exists(mp3File)) {
                    mp3File.delete();
                }
            } else {
                // Items not waiting in status 1, whether converted or failed in an earlier run,
                // are only counted so the totals still match the list size on a rerun.
                if (audioItem.status == 3) {
                    slkToMp3Activity.successCount++;
                } else {
                    slkToMp3Activity.failedCount++;
                }
                int handledCount = slkToMp3Activity.successCount + slkToMp3Activity.failedCount;
                int totalCount = data.size();
                slkToMp3Activity.runOnSafeUiThread(new ItemProgressTask(slkToMp3Activity, audioItem, handledCount, totalCount, 2));
            }
        }
        if (isConcat) {
            ArrayList<AudioItem> successItems = new ArrayList<>();
            // Keeps only audio rows that succeeded and whose output file still exists, in adapter
            // order.
            for (AudioItem item : (List<AudioItem>) slkToMp3Activity.adapter.items) {
                if (item.type == 1 && item.status == 3 && FileUtils.exists(item.outputFile)) {
                    successItems.add(item);
                }
            }
            if (successItems.size() > 0) {
                if (isAddTail) {
                    checkPoint(slkToMp3Activity.getApp(), "point_129");
                }
                FileActivityBase.checkPoint(slkToMp3Activity.getApp(), "point_130");
                // The joined file is named after the localized title inside the app's files
                // directory, then passed through buildOutputFile.
                String suffixFilePath = slkToMp3Activity.getFilesDir().getAbsolutePath() + "/" + slkToMp3Activity.getString(R.string.slkzmp3) + ".mp3";
                File targetMp3File = AudioKitStorage.buildOutputFile(slkToMp3Activity.getApp(), null, new File(suffixFilePath), null);

                StringBuilder inputFiles = new StringBuilder();
                StringBuilder filterStr = new StringBuilder();
                String inputFileTemplate = AudioKitStorage.getConfigValue("voice_script_1");
                String filterStrTemplate = AudioKitStorage.getConfigValue("voice_script_2");

                // The index numbers every input across both templates. Example: 2 successes with
                // the tail enabled and usable use indices 0 to 3, and the closing template
                // receives 4.
                int index = 0;
                double totalMediaDuration = 0;
                for (int i = 0; i < successItems.size(); i++) {
                    AudioItem item = successItems.get(i);
                    // The total adds each item's duration plus 0.339 for each tail; 10.0 s and 5.0
                    // s items with the tail give 15.678. It is passed to the
                    // ActivityProgressListener with the join command.
                    totalMediaDuration += item.duration;
                    inputFiles.append(String.format(Locale.ENGLISH, inputFileTemplate, item.outputFile.getAbsolutePath(), index));
                    filterStr.append(String.format(Locale.ENGLISH, filterStrTemplate, index));
                    index++;

                    if (isAddTail) {
                        if (StringUtils.isPathUsable(AudioKitStorage.pendingPath)) {
                            totalMediaDuration += 0.339;
                            inputFiles.append(String.format(Locale.ENGLISH, inputFileTemplate, AudioKitStorage.pendingPath, index));
                            filterStr.append(String.format(Locale.ENGLISH, filterStrTemplate, index));
                            index++;
                        }
                    }
                }

                // The closing filter template receives the input count.
                filterStrTemplate = AudioKitStorage.getConfigValue("voice_script_3");
                filterStr.append(String.format(Locale.ENGLISH, filterStrTemplate, index));

                String cmdTemplate = AudioKitStorage.getConfigValue("voice_script_4");
                String cmdPart = String.format(Locale.ENGLISH, cmdTemplate, inputFiles.toString(), filterStr.toString(), targetMp3File.getAbsolutePath());
                boolean result = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(cmdPart), new ActivityProgressListener(slkToMp3Activity, totalMediaDuration, 14), true, true);

                File publicFile = null;
                // The joined file is copied to an export location; if the copy fails, both the
                // temporary and the export copy are removed.
                if (result) {
                    String outPutFileName = new File(suffixFilePath).getName();
                    publicFile = AudioKitStorage.buildExportFile(slkToMp3Activity.getApp(), outPutFileName, null, null);
                    result = FileUtils.copyFile(targetMp3File, publicFile);

                    if (!result) {
                        if (targetMp3File.exists()) {
                            targetMp3File.delete();
                        }
                        if (publicFile.exists()) {
                            publicFile.delete();
                        }
                    }
                }

                // On success the export is registered as clip type 7 and a snackbar offers a
                // follow-up action; otherwise an error alert is shown.
                if (result && FileUtils.exists(publicFile)) {
                    checkPoint(slkToMp3Activity.getApp(), "point_131");
                    AudioClip clip = new AudioClip();
                    clip.type = 7;
                    clip.file = publicFile;
                    clip.timestamp = System.currentTimeMillis();
                    slkToMp3Activity.playerHelper.addClip(clip);
                    slkToMp3Activity.toastSnackAction(slkToMp3Activity.getContentRootView(), slkToMp3Activity.getString(R.string.clwc), slkToMp3Activity.getString(R.string.lib_plugins_hd), new ClickActionListener(slkToMp3Activity, 1));
                } else {
                    slkToMp3Activity.alert(R.string.ts, R.string.clsb, R.string.qd);
                    checkPoint(slkToMp3Activity.getApp(), "point_132");
                }
                // The temporary joined file is removed in every case; only the export copy
                // remains.
                if (targetMp3File.exists()) {
                    targetMp3File.delete();
                }
            } else {
                // Shown when joining was requested but no item succeeded.
                slkToMp3Activity.toastWarning(R.string.swxzspwj);
            }
        }

        // Runs after both the per-item and the joining paths.
        slkToMp3Activity.hideProgressDialog();
        slkToMp3Activity.runOnSafeUiThread(new ActivityUiTask(slkToMp3Activity, 0));
    }

    /**
     * Lets code outside the class reach the base back handling without the unfinished-work check
     * in onBackPressed.
     */
    public static void superOnBackPressed(AESlkToMp3Activity slkToMp3Activity) {
        slkToMp3Activity.callSuperOnBackPressed();
    }

    /**
     * With an existing output, ConvertAndPlayTask runs in mode 0. Otherwise login is required
     * first, and mode 1 runs only if the source file still exists. If neither file exists, nothing
     * happens.
     */
    public static void onAudioItemClick(AESlkToMp3Activity slkToMp3Activity, AudioItem audioItem) {
        if (FileUtils.exists(audioItem.outputFile)) {
            slkToMp3Activity.showProgressDialog();
            TaskExecutor.execute(new ConvertAndPlayTask(slkToMp3Activity, audioItem, 0));
        } else if (slkToMp3Activity.app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(slkToMp3Activity);
        } else {
            if (FileUtils.exists(audioItem.file)) {
                slkToMp3Activity.showProgressDialog();
                TaskExecutor.execute(new ConvertAndPlayTask(slkToMp3Activity, audioItem, 1));
            }
        }
    }

    /**
     * A super call cannot be made from a static method, so this private wrapper does it.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
