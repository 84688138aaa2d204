/*
 * Lets the user pick one audio file for each of up to eight speaker slots (plus slot 0) and merges
 * them into a single multichannel FLAC for a chosen layout: stereo, quad, 5.1 or 7.1. The slot
 * index is shared by channelFiles, channelNames, channelLabels and channelViews, and
 * refreshChannelViews redraws every slot from channelFiles. startMerge runs the login and base
 * feature checks on the UI thread, then hands the layout id to a background task. runMerge calls
 * prepareChannel for each speaker the layout needs; prepareChannel validates that slot's file and
 * appends its parts to three shared builders. runMerge then checks layout-specific rights and
 * score, fills a configured command template, runs it with progress, copies the result to an
 * export file and records it.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityProgressListener;
import unnamed.AudioClip;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.ChannelMergeClickListener;
import unnamed.ChannelMergeRunnable;
import unnamed.ChannelMergeTask;
import unnamed.ChannelSlotClickListener;
import unnamed.ChapterInfo;
import unnamed.CheckedChangeListener;
import unnamed.DialogCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TextFormat;

public class AEChannelMergeActivity extends FileActivityBase implements AudioPlayerCallback
{
    static
    {
        // Makes sure the handler holder class is initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public ViewGroup adContainer = null;
    public ViewGroup bottomAdContainer = null;
    public RadioGroup channelTypeGroup = null;
    public AppCompatCheckBox forceCutCheck = null;

    /**
     * Path per slot, indexed 0..8 like the three arrays below. No CHANNEL_ID constant is 0, so
     * prepareChannel never reads slot 0.
     */
    public final String[] channelFiles = new String[9];
    /**
     * Speaker names written into the channel map string, so slot 2 yields "FL"; slot 0 has no
     * name.
     */
    public final String[] channelNames = new String[]{null, "FC", "FL", "FR", "SL", "SR", "BL", "BR", "LFE"};
    public final int[] channelLabels = new int[]{
            R.string.wdwz,
            R.string.qcsd,
            R.string.qzsd,
            R.string.qysd,
            R.string.czsd,
            R.string.cysd,
            R.string.hzsd,
            R.string.hysd,
            R.string.zdysd,
    };

    /**
     * Filled by slot index rather than layout order; slot 8 (LFE) is assigned before slots 4–7.
     */
    public final View[] channelViews = new View[9];

    public PlayerCallbackHelper mergeHelper = null;

    /**
     * -1 means no slot is selected, and onFilePickResult ignores picks while it is negative.
     */
    public int selectedChannel = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Keeps the screen on while the screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_channel_merge);
        initToolbar();
        setTitle(R.string.dsdhc);

        mergeHelper = new PlayerCallbackHelper(getApp(), this);

        adContainer = getView(R.id.ll_ad);
        bottomAdContainer = getView(R.id.ll_bottom_ad);
        forceCutCheck = getView(R.id.accb_force_cut);
        channelTypeGroup = getView(R.id.rg_channel_type);
        channelViews[0] = getView(R.id.v_me);
        channelViews[1] = getView(R.id.v_fc);
        channelViews[2] = getView(R.id.v_fl);
        channelViews[3] = getView(R.id.v_fr);
        channelViews[8] = getView(R.id.v_lfe);
        channelViews[4] = getView(R.id.v_sl);
        channelViews[5] = getView(R.id.v_sr);
        channelViews[6] = getView(R.id.v_bl);
        channelViews[7] = getView(R.id.v_br);

        getView(R.id.btn_preview).setOnClickListener(new ChannelMergeClickListener(this, 0));

        getView(R.id.btn_ok).setOnClickListener(new ChannelMergeClickListener(this, 2));

        channelTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(4, this));
        // The change listener is set before check(), so it also runs for this initial stereo
        // selection.
        channelTypeGroup.check(R.id.rb_stereo);

        // Each slot gets two listeners carrying its index: mode 0 for tapping the icon and mode 1
        // for the remove icon.
        for (int index = 0; index < channelViews.length; index++)
        {
            ChannelSlotClickListener fileListener = new ChannelSlotClickListener(this, index, 0);
            ChannelSlotClickListener clearListener = new ChannelSlotClickListener(this, index, 1);
            View channelView = channelViews[index];
            View iconLayout = channelView.findViewById(R.id.fl_icon);
            ImageView iconImg = channelView.findViewById(R.id.iv_icon);
            TextView audioName = channelView.findViewById(R.id.tv_audio);
            TextView channelName = channelView.findViewById(R.id.tv_channel);
            IconTextView iconTextView = channelView.findViewById(R.id.itv_remove);

            channelName.setText(channelLabels[index]);

            // Slot 0 starts orange with the people icon, but refreshChannelViews at the end of
            // this method turns its background green.
            if (index == 0)
            {
                iconImg.setImageResource(R.mipmap.ae_icon_people);
                iconLayout.setBackgroundResource(R.drawable.icon_bg_orange);
            }
            else
            {
                iconImg.setImageResource(R.mipmap.ae_icon_speaker2);
                iconLayout.setBackgroundResource(R.drawable.btn_bg_cicle_channel_no_selector);
            }

            iconLayout.setOnClickListener(fileListener);
            iconTextView.setOnClickListener(clearListener);
        }

        // On first draw every speaker slot is empty, so each remove icon is hidden and each name
        // is cleared.
        refreshChannelViews();
    }

    /**
     * Only the base stereo right is checked here; the layout-specific right and the score are
     * checked later in runMerge. The radio id and checkbox state are read on the UI thread before
     * the background task starts.
     */
    public static void startMerge(AEChannelMergeActivity aeChannelMergeActivity)
    {
        if (aeChannelMergeActivity.app.isNotLoggedIn())
        {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(aeChannelMergeActivity);
            return;
        }

        if (!aeChannelMergeActivity.hasFeatureAuth("channel_merge_vip"))
        {
            aeChannelMergeActivity.alertNeedVip();
            return;
        }

        int checkedRadioButtonId = aeChannelMergeActivity.channelTypeGroup.getCheckedRadioButtonId();
        boolean forceCut = aeChannelMergeActivity.forceCutCheck.isChecked();
        checkPoint(aeChannelMergeActivity.getApp(), "point_212");
        aeChannelMergeActivity.showProgressDialog(aeChannelMergeActivity.getString(R.string.ywc, "0%"));
        TaskExecutor.execute(new ChannelMergeTask(aeChannelMergeActivity, checkedRadioButtonId, forceCut));
    }

    @Override
    public void onWaveformData(float[] samples)
    {
    }

    @Override
    public void onItemsReceived(ArrayList onSupportAudioFormatList)
    {
    }

    @Override
    public void onDialogRequested(MediaProbeResult mpr)
    {
        // A probe result is rejected if it is null, has a low score, has no positive duration or
        // has no audio streams. A valid result with a supported decoder is not stored anywhere.
        if (mpr == null || mpr.lowProbeScore || mpr.duration <= 0 || mpr.audioStreams.size() <= 0)
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new DialogCallback(4, this));
            return;
        }
        if (unSupportAudioDecoder(mpr))
        {
            alertUnSupportAudioDecoderAndFinish(mpr);
            return;
        }
    }

    /**
     * Slot 0 always hides its remove icon and shows green. Every other slot shows its file name,
     * the selected background and the remove icon when it has a path; otherwise it hides the icon
     * and clears the name.
     */
    public final void refreshChannelViews()
    {
        for (int index = 0; index < channelViews.length; index++)
        {
            View channelView = channelViews[index];
            View iconLayout = channelView.findViewById(R.id.fl_icon);
            ImageView iconImg = channelView.findViewById(R.id.iv_icon);
            TextView audioName = channelView.findViewById(R.id.tv_audio);
            TextView channelName = channelView.findViewById(R.id.tv_channel);
            IconTextView iconTextView = channelView.findViewById(R.id.itv_remove);
            if (index == 0)
            {
                iconTextView.setVisibility(View.GONE);
                iconLayout.setBackgroundResource(R.drawable.icon_bg_green);
            }
            else
            {
                String audioFile = channelFiles[index];
                if (StringUtils.isBlank(audioFile))
                {
                    iconTextView.setVisibility(View.GONE);
                    iconLayout.setBackgroundResource(R.drawable.btn_bg_cicle_channel_no_selector);

                    audioName.setText(null);
                }
                else
                {
                    iconTextView.setVisibility(View.VISIBLE);
                    iconLayout.setBackgroundResource(R.drawable.btn_bg_cicle_channel_selector);

                    audioName.setText(new File(audioFile).getName());
                }
            }
        }
    }

    @Override
    public void onFilePickResult(boolean hasResult, String[] paths)
    {
        // A cancelled pick changes nothing. Otherwise only the first returned path is stored, in
        // the selected slot.
        if (!hasResult)
        {
            return;
        }
        if(selectedChannel >=0)
        {
            channelFiles[selectedChannel] = paths[0];
            runOnSafeUiThread(new ChannelMergeRunnable(this, 1));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        adContainer.postDelayed(new ChannelMergeRunnable(this, 0), 2000);
    }

    /**
     * Runs off the UI thread and owns closing the progress dialog on every return path. Each
     * layout branch calls prepareChannel once per speaker, with input indexes 0..n-1 in a fixed
     * order. A negative result means prepareChannel has already alerted, so the method just hides
     * the dialog and stops. durationMax keeps the longest input: FL at 12.5 s and FR at 10 s give
     * 12.5.
     */
    public static void runMerge(AEChannelMergeActivity activity, int radioId)
    {
        StringBuilder inputBuilder = new StringBuilder();
        StringBuilder concatBuilder = new StringBuilder();
        StringBuilder mapBuilder = new StringBuilder();
        String channelLayout = null;
        int channels = 0;
        double durationMax = 0;
        File outputFile = null;
        String fType = null;
        String fScore = null;

        if (radioId == R.id.rb_stereo)
        {
            double durationSec;
            durationSec = activity.prepareChannel(CHANNEL_ID_FL, 0, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_FR, 1, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            channelLayout = "stereo";
            channels = 2;
            fType = "channel_merge_vip";
            fScore = "channel_merge_score";
        }
        else if (radioId == R.id.rb_4)
        {
            double durationSec;
            durationSec = activity.prepareChannel(CHANNEL_ID_FL, 0, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_FR, 1, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_BL, 2, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_BR, 3, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            // Quad uses input order FL, FR, BL, BR.
            channelLayout = "quad";
            channels = 4;
            fType = "channel_merge_4_vip";
            fScore = "channel_merge_4_score";
        }
        else if (radioId == R.id.rb_5_1)
        {
            double durationSec;

            durationSec = activity.prepareChannel(CHANNEL_ID_FL, 0, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_FR, 1, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_FC, 2, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_BL, 3, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_BR, 4, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_LFE, 5, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            // 5.1 uses input order FL, FR, FC, BL, BR, LFE.
            channelLayout = "5.1";
            channels = 6;
            fType = "channel_merge_51_vip";
            fScore = "channel_merge_51_score";
        }
        else if (radioId == R.id.rb_7_1)
        {
            double durationSec;

            durationSec = activity.prepareChannel(CHANNEL_ID_FL, 0, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_FR, 1, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_FC, 2, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_SL, 3, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_SR, 4, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_BL, 5, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_BR, 6, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            durationSec = activity.prepareChannel(CHANNEL_ID_LFE, 7, inputBuilder, concatBuilder, mapBuilder);
            if (durationSec < 0) { activity.hideProgressDialog(); return; }
            durationMax = durationMax < durationSec ? durationSec : durationMax;

            // 7.1 uses input order FL, FR, FC, SL, SR, BL, BR, LFE.
            channelLayout = "7.1";
            channels = 8;
            fType = "channel_merge_71_vip";
            fScore = "channel_merge_71_score";
        }
        else
        {
            // Any other id prepares no input, leaves channels at 0 and channelLayout null, and
            // falls back to the stereo feature and score keys.
            fType = "channel_merge_vip";
            fScore = "channel_merge_score";
        }

        // Checked only after every input has been validated. Each refusal here closes the progress
        // dialog that startMerge opened.
        if (!activity.hasFeatureAuth(fType))
        {
            activity.alertNeedVip();
            activity.hideProgressDialog();
            return;
        }

        if (activity.scoreNotEnough(fScore))
        {
            // The login state decides whether the login prompt or the score prompt is shown.
            if (activity.app.isNotLoggedIn())
            {
                activity.alertNeedLogin();
            }
            else
            {
                activity.alertNeedScore(fScore);
            }
            activity.hideProgressDialog();
            return;
        }

        // The cache file lives in the app's files directory and is named after the screen title
        // with a .flac suffix. buildOutputFile may return a different file, and only that returned
        // file is the merge target and the one deleted later.
        String cachedMergeFilePath = activity.getFilesDir().getAbsolutePath() + "/" + activity.getString(R.string.dsdhc) + ".flac";
        File cachedMergeFile = new File(cachedMergeFilePath);
        cachedMergeFile = AudioKitStorage.buildOutputFile(activity.getApp(), null, cachedMergeFile, null);

        String ffmpegCmdTpl = AudioKitStorage.getConfigValue("channel_merge_script_3");
        // The template gets seven values in this order: concat parts, input lines, channel count,
        // layout name, map string, longest duration and output path. Locale.ENGLISH keeps the
        // number formatting independent of the device locale.
        String ffmpegCmd = String.format(Locale.ENGLISH, ffmpegCmdTpl, concatBuilder.toString(), inputBuilder.toString(), channels, channelLayout, mapBuilder.toString(), TextFormat.formatSeconds(durationMax), cachedMergeFile.getAbsolutePath());
        ffmpegCmd = encryptCmd(ffmpegCmd);

        // Progress is measured against durationMax, so the longest input sets the 100% point.
        boolean succeed = NativeMediaExecutor.executeChecked(ffmpegCmd, new ActivityProgressListener(activity, durationMax, 11), true, true);
        if (succeed)
        {
            // The export name comes from the unmodified cache path. If the copy fails, both the
            // partial export and the cache file are deleted.
            outputFile = AudioKitStorage.buildExportFile(activity.getApp(), new File(cachedMergeFilePath).getName(), null, "flac");
            succeed = FileUtils.copyFile(cachedMergeFile, outputFile);
            if (!succeed)
            {
                if (cachedMergeFile.exists())
                {
                    cachedMergeFile.delete();
                }
                if (outputFile.exists())
                {
                    outputFile.delete();
                }
            }
        }

        // Success needs both the run and the copy to succeed and the export file to exist. Only
        // then is the clip recorded (type 15), a snackbar with an action shown and the score
        // deducted.
        if (succeed && FileUtils.exists(outputFile))
        {
            checkPoint(activity.getApp(), "point_213");
            AudioClip item = new AudioClip();
            item.type = 15;
            item.file = outputFile;
            item.createTime = System.currentTimeMillis();
            activity.mergeHelper.saveClip(item);

            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new ChannelMergeClickListener(activity, 1));

            activity.asyncDeductFeatureScore(fScore, activity.getString(R.string.dsdhc));
        }
        else
        {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
            checkPoint(activity.getApp(), "point_214");
        }

        // Deleted on every path that reaches here, success or failure, because only the exported
        // copy is kept.
        if (cachedMergeFile.exists())
        {
            cachedMergeFile.delete();
        }

        activity.hideProgressDialog();
    }

    /**
     * Returns the file's duration in seconds, or -1 after showing an alert. Checks run in order:
     * empty slot (the alert names the channel), missing file, failed probe, then any undecodable
     * stream. Nothing is appended to the builders unless all checks pass.
     */
    public final double prepareChannel(int channelId, int inputIndex, StringBuilder inputBuilder, StringBuilder concatBuilder, StringBuilder mapBuilder)
    {
        String inputTpl = AudioKitStorage.getConfigValue("channel_merge_script_1");
        // The per-input line is the configured template filled with this call's input index.
        String inputLine = String.format(Locale.ENGLISH, inputTpl, inputIndex);

        String filePath = channelFiles[channelId];
        if (StringUtils.isBlank(filePath))
        {
            alert(getString(R.string.ts), getString(R.string.wjmmbcz, getString(channelLabels[channelId])), getString(R.string.qd));
            return -1;
        }

        File file = new File(filePath);
        if (!file.exists())
        {
            alert(getString(R.string.ts), getString(R.string.wjmmbcz, file.getName()), getString(R.string.qd));
            return -1;
        }

        MediaProbeResult mpr = NativeMediaExecutor.parseResult(filePath);
        if (mpr == null || mpr.lowProbeScore || mpr.duration <= 0 || mpr.audioStreams.size() <= 0)
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd);
            return -1;
        }

        ArrayList<ChapterInfo> list = mpr.audioStreams;

        for (ChapterInfo stream : list)
        {
            if (!stream.decodable)
            {
                alert(getString(R.string.cw), getString(R.string.jmqwzd, stream.codecName), getString(R.string.qd));
                return -1;
            }
        }

        inputBuilder.append(inputLine);

        // Only the first audio stream's channel count is used for the join: 2 gives "c0+c1", 1
        // gives "c0" and 0 gives an empty string.
        ChapterInfo stream = list.get(0);
        String concatTpl = AudioKitStorage.getConfigValue("channel_merge_script_2");

        int count = stream.channels;
        StringBuilder concatSplitStr = new StringBuilder();

        for (int concatIndex = 0; concatIndex < count; concatIndex++)
        {
            concatSplitStr.append("c" + concatIndex);
            if (concatIndex < count - 1)
            {
                concatSplitStr.append("+");
            }
        }

        // The concat template receives the file path, then the input line twice, then the joined
        // channel names, then the input line once more.
        concatBuilder.append(String.format(Locale.ENGLISH,
                concatTpl,
                filePath,
                inputLine,
                inputLine,
                concatSplitStr.toString(),
                inputLine));

        // Adds one "index.0-NAME|" entry per input, so input 1 for slot 3 appends "1.0-FR|".
        // Entries accumulate, and the last one keeps its trailing "|".
        mapBuilder.append(inputIndex);
        mapBuilder.append(".0-");
        mapBuilder.append(channelNames[channelId]);
        mapBuilder.append("|");

        return mpr.duration;
    }

    /**
     * Each id is the slot index shared with channelNames, channelLabels and channelViews: FL = 2
     * matches channelNames[2] "FL" and the v_fl view.
     */
    private static final int CHANNEL_ID_FL = 2;
    private static final int CHANNEL_ID_FC = 1;
    private static final int CHANNEL_ID_LFE = 8;
    private static final int CHANNEL_ID_SL = 4;
    private static final int CHANNEL_ID_SR = 5;
    private static final int CHANNEL_ID_FR = 3;
    private static final int CHANNEL_ID_BL = 6;
    private static final int CHANNEL_ID_BR = 7;

}
