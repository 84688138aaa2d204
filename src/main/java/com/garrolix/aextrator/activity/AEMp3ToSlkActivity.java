/*
 * Converts a user-picked list of audio files into .slk files on a background thread and records
 * each result. Picked paths come from the base class picker, or from the "KSFP" intent extra, into
 * onFilePickResult, which loads them through an ActionTask. startConversion checks login, feature
 * access and score, then hands the checkbox state to an ActionRunnable. convertFiles walks
 * audioFiles and runs two native commands per pending item, updating each item's status and the
 * shared successCount and failCount. It posts ItemUpdateRunnable updates to the UI thread.
 * onBackPressed compares those counters with the list size to decide whether leaving needs
 * confirmation.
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
import com.garrolix.media.MediaEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.ActionRunnable;
import unnamed.ActionTask;
import unnamed.AlertCallback;
import unnamed.AudioClip;
import unnamed.AudioItem;
import unnamed.AudioKitStorage;
import unnamed.ConversionClickListener;
import unnamed.DismissClickListener;
import unnamed.DialogActionListener;
import unnamed.DragCallback;
import unnamed.DragHelper;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.ItemUpdateRunnable;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UiStateRunnable;

public class AEMp3ToSlkActivity extends FileActivityBase implements AlertCallback
{
    public static final ExceptionHandlerHolder mediaLock = new ExceptionHandlerHolder();

    public RecyclerView audioList = null;
    public ViewGroup adContainer = null;
    public View emptyTips = null;
    public AppCompatCheckBox txCheckBox = null;
    public Button nextButton = null;
    public Menu optionsMenu = null;
    public PlayerCallbackHelper recordManager = null;

    public ListItemBinder adapter = null;
    /**
     * Holds AudioItem entries, which convertFiles casts back and reads for status and source file.
     */
    public final ArrayList audioFiles = new ArrayList<>();
    /**
     * Upper bound on picked files: 3 for non-VIP users, -1 for no limit; recomputed each time the
     * add action is tapped.
     */
    public int maxCount = 3;

    /**
     * Reset at the start of convertFiles; their sum against audioFiles.size() decides whether
     * onBackPressed asks for confirmation.
     */
    public int successCount = 0;
    public int failCount = 0;
    public Drawable buttonBackground = null;

    @Override
    public final void onDialogRequested(MediaProbeResult audioInfo)
    {
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        // Keeps the screen from sleeping while this activity is shown, since conversions can run
        // for a long time.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_mp3toslk);
        initToolbar();
        setTitle(R.string.mp3zslk);
        adContainer = getView(R.id.ll_ad);
        audioList = getView(R.id.rv_audios);
        emptyTips = getView(R.id.v_empty_tips);
        nextButton = getView(R.id.btn_next);
        txCheckBox = getView(R.id.accb_tx);

        buttonBackground = nextButton.getBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        audioList.setLayoutManager(layoutManager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.md5_item_space));
        audioList.addItemDecoration(itemDecoration);
        // Row view type 1 uses the audio item layout and type 5 the ad item layout.
        adapter = new ListItemBinder(this, 7);
        adapter.registerLayout(1, R.layout.ae_activity_mp3toslk_item);
        adapter.registerLayout(5, R.layout.lib_plugins_list_ad_item);
        audioList.setAdapter(adapter);

        new DragHelper(new DragCallback(adapter)).attachToRecyclerView(audioList);

        nextButton.setOnClickListener(new ConversionClickListener(this, 1));

        recordManager = new PlayerCallbackHelper(getApp(), this);

        // A caller can pass one file path directly; it is treated like a granted pick of a single
        // file.
        final String ksfp = getIntent().getStringExtra("KSFP");
        if (StringUtils.isNotEmpty(ksfp))
        {
            onFilePickResult(true, new String[]{ksfp});
        }
    }

    @Override
    public final void onFilePickResult(boolean granted, String[] filePathes)
    {
        // A denied or empty pick does nothing; no progress dialog is shown in that case.
        if (granted && filePathes.length > 0)
        {
            showProgressDialog(R.string.zzzbsj);
            TaskExecutor.execute(new ActionTask(this, filePathes, 28));
        }
    }

    @Override
    public final void onItemsReceived(ArrayList audioInfos)
    {
    }

    public void onGotoRecords(View v)
    {
        alert(R.string.lib_plugins_wxts, R.string.clwc, R.string.lib_plugins_hd, new DialogActionListener(this, 0));
    }

    public final void startConversion()
    {
        // Login is checked first, so a logged-out user is sent to login even with an empty list.
        if (app.isNotLoggedIn())
        {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(this);
        }
        else if (audioFiles != null && audioFiles.size() > 0)
        {
            if (!hasFeatureAuth("mp3slk_vip"))
            {
                alertNeedVip();
            }
            else if (scoreNotEnough("mp3slk_score"))
            {
                if (app.isNotLoggedIn())
                    alertNeedLogin();
                else
                    alertNeedScore("mp3slk_score");
            }
            else
            {
                // Disables the button and removes the add action so the list cannot be changed
                // while the background run is in progress.
                nextButton.setEnabled(false);
                if (optionsMenu != null)
                    optionsMenu.removeItem(R.id.action_add);
                TaskExecutor.execute(new ActionRunnable(0, this, txCheckBox.isChecked()));
            }
        }
        else
        {
            toastInfo(R.string.nswxzyspwj);
        }
    }

    // Converts each pending file: mp3 -> pcm, then pcm -> slk
    public static void convertFiles(AEMp3ToSlkActivity activity, boolean useTencentHeader)
    {
        ArrayList files = activity.audioFiles;
        activity.successCount = 0;
        activity.failCount = 0;
        Iterator iter = files.iterator();

        AudioItem mi = null;
        while (iter.hasNext())
        {
            mi = (AudioItem)iter.next();

            // Items not in status 1 are counted, not converted: status 3 counts as success, any
            // other as failure. For example, with statuses [3, 4, 1], the first two give success 1
            // and fail 1 before the third is processed.
            if (mi.status != 1)
            {
                if (mi.status == 3)
                {
                    ++activity.successCount;
                }
                else
                {
                    ++activity.failCount;
                }
                // The UI update gets the done count (success plus fail) and the total list size.
                activity.runOnSafeUiThread(new ItemUpdateRunnable(activity, mi, activity.successCount + activity.failCount, files.size(), 1));
            }
            else
            {
                // If the activity has finished, each remaining pending item is marked 4 and
                // counted as failed without running any command.
                if (activity.isFinished)
                {
                    mi.status = 4;
                    activity.failCount = activity.failCount + 1;
                    activity.runOnSafeUiThread(new ItemUpdateRunnable(activity, mi, activity.successCount + activity.failCount, files.size(), 1));
                }
                else
                {
                    FileActivityBase.checkPoint(activity.getApp(), "point_272");
                    // Status 2 is shown in the UI before the long native work starts.
                    mi.status = 2;
                    activity.runOnSafeUiThread(new ItemUpdateRunnable(activity, mi, activity.successCount + activity.failCount, files.size(), 1));
                    String tag = activity.getString(R.string.mp3zslk);
                    // Builds the file-name suffix from the localized title: spaces become
                    // underscores and the result is lowercased; it is used as "_" + tag.
                    tag = tag.replace(" ", "_").toLowerCase().trim();
                    File inputFile = mi.file;
                    // The .pcm intermediate and the .slk result are both derived from the input
                    // file.
                    File pcmFile = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + tag, inputFile, ".pcm");
                    File slkFile = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + tag, inputFile, ".slk");
                    boolean success = false;
                    String command1 = AudioKitStorage.getConfigValue("pcm_slk_1");
                    // The config template takes two %s values, the input path then the pcm path;
                    // Locale.ENGLISH keeps the formatting independent of the device locale.
                    command1 = String.format(Locale.ENGLISH, command1, inputFile.getAbsolutePath(), pcmFile.getAbsolutePath());
                    success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command1), null, true, true);

                    // If the activity finished during the first step, its result is discarded, so
                    // the second step is skipped and the item is marked failed.
                    if (activity.isFinished)
                    {
                        success = false;
                    }
                    if (success)
                    {
                        String command2 = AudioKitStorage.getConfigValue("pcm_slk_2");
                        command2 = String.format(Locale.ENGLISH, command2, pcmFile.getAbsolutePath(), slkFile.getAbsolutePath());
                        if (useTencentHeader)
                        {
                            command2 += " -tencent";
                        }
                        success = MediaEngine.ps(FileActivityBase.encryptCmd(command2));
                    }
                    // The pcm intermediate is deleted whatever the outcome.
                    if (FileUtils.exists(pcmFile))
                    {
                        pcmFile.delete();
                    }
                    boolean exportSuccess = false;
                    if (success)
                    {
                        // Copies the slk to its export location and deletes a partial copy on
                        // failure. inputFile then points at the export, so the record and
                        // outputFile refer to the exported copy.
                        File exportFile = StringUtil.buildExportFile("_", tag, activity.getApp(), inputFile.getName(), ".slk");
                        exportSuccess = FileUtils.copyFile(slkFile, exportFile);
                        if (!exportSuccess && FileUtils.exists(exportFile))
                        {
                            exportFile.delete();
                        }
                        success = exportSuccess;
                        inputFile = exportFile;
                    }
                    if (success)
                    {
                        FileActivityBase.checkPoint(activity.getApp(), "point_273");
                        // Score is deducted only after the export copy succeeded.
                        activity.asyncDeductFeatureScore("mp3slk_score", activity.getString(R.string.mp3zslk));

                        mi.status = 3;
                        AudioClip musicInfo = new AudioClip();
                        musicInfo.type = 26;
                        musicInfo.file = inputFile;
                        musicInfo.createTime = System.currentTimeMillis();
                        activity.recordManager.saveRecord(musicInfo);
                        mi.outputFile = inputFile;
                        activity.successCount = activity.successCount + 1;
                    }
                    else
                    {
                        FileActivityBase.checkPoint(activity.getApp(), "point_272");
                        mi.status = 4;
                        activity.failCount = activity.failCount + 1;
                    }
                    activity.runOnSafeUiThread(new ItemUpdateRunnable(activity, mi, activity.successCount + activity.failCount, files.size(), 1));
                    // The working slk is always removed after the UI update; only the exported
                    // copy remains.
                    if (FileUtils.exists(slkFile))
                    {
                        slkFile.delete();
                    }
                }
            }
        }

        // Runs after every item has been handled, including items skipped because the activity
        // finished.
        activity.hideProgressDialog();
        activity.runOnSafeUiThread(new UiStateRunnable(activity, 3));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_md5_update, menu);
        // Kept so startConversion can remove the add action once conversion starts.
        optionsMenu = menu;
        for (int i = 0; i < menu.size(); ++i)
        {
            MenuItem item = menu.getItem(i);
            View view = item.getActionView();
            if (view != null)
            {
                // Items with a custom action view get their own click listener, because taps on an
                // action view do not reach onOptionsItemSelected.
                view.setOnClickListener(new DismissClickListener(18, this, item));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_add)
        {
            if (isVip())
                maxCount = -1;
            else
                maxCount = 3;

            // Copies the audio extension set without .silk and .slk, so existing slk output cannot
            // be picked as input.
            Set extSet = new LinkedHashSet<>(FileUtils.audioExtensions);
            extSet.remove(".silk");
            extSet.remove(".slk");

            if (maxCount == -1)
            {
                pickFiles(extSet, maxCount);
            }
            else
            {
                // A non-VIP user may pick only the remaining slots. With 1 file already listed and
                // maxCount 3, the picker allows 2; at 3 files an error toast is shown instead.
                int count = audioFiles.size();
                if (count < maxCount)
                {
                    pickFiles(extSet, maxCount - count);
                }
                else if (!isVip() && getApp().accountEnabled)
                {
                    toastError(getString(R.string.fvipzdzcbgyphy, maxCount, getString(R.string.wxz)));
                }
                else
                {
                    toastError(getString(R.string.zdzcbgyphy, maxCount));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed()
    {
        // Before any run, both counters are 0, so any non-empty list also triggers the
        // confirmation.
        if (successCount + failCount < audioFiles.size())
        {
            alert(R.string.lib_plugins_wxts, R.string.lkymqxrwts, R.string.lib_common_qd, new DialogActionListener(this, 1), R.string.lib_common_qx);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Static bridge that lets helper classes reach superOnBackPressed, which skips this class's
     * confirmation check.
     */
    public static void callSuperBackPressed(AEMp3ToSlkActivity activity)
    {
        activity.superOnBackPressed();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Posts UiStateRunnable mode 0 two seconds after each resume.
        adContainer.postDelayed(new UiStateRunnable(this, 0), 2000L);
    }

    /**
     * Calls the base back handling directly, bypassing the pending-work check in onBackPressed.
     */
    private void superOnBackPressed()
    {
        super.onBackPressed();
    }
}
