/*
 * Lets the user mark a start and end time on one audio file, plays it looped inside that range,
 * and then either removes the range or keeps only that range. The path arrives in the intent extra
 * "KSFP" and is loaded through playerHelper. Probe results come back through onDialogRequested,
 * which checks them, stores audioInfo and resets the range to the whole file. Surface size changes
 * come through onSurfaceViewSizeChanged. executeScript starts playback only once both the probe
 * result and a view size are known. cropAudio and cropAudioByTime share the same login, range, VIP
 * and score checks before handing off to background tasks.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityHolder3;
import unnamed.AdInfo;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.ControlClickListener;
import unnamed.CropAlertListener;
import unnamed.CropTimeTask;
import unnamed.CropUiRunnable;
import unnamed.DecodeCallback;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.SplitTask;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TextFormat;

public class AEAudioCropActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback {
    public static final int ZERO_VALUE = 0;

    static {
        // makes sure the shared exception handler holder is initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    /**
     * Copied from the probed duration. It is the upper limit for endTime in both crop checks.
     */
    public double totalDuration = 0;

    public MediaProbeResult audioInfo = null;
    public String filePath = null;
    public int viewWidth = ZERO_VALUE;
    public int viewHeight = ZERO_VALUE;

    public ActivityHolder3 playerHelper = null;
    /**
     * Final and reused: updateCropRect only changes its bounds.
     */
    public final RectF cropRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    public ViewGroup adContainer = null;
    public ViewGroup bottomAdContainer = null;
    public TextView startTimeView = null;
    public TextView endTimeView = null;
    public View startTimeLayout = null;
    public View endTimeLayout = null;
    public TextView adItemButton = null;
    public View okButton = null;
    public View removeButton = null;

    /**
     * startTime and endTime define the selected range. onDialogRequested resets them to 0 and
     * totalDuration, and onCurrentTime keeps playback between them.
     */
    public double startTime = 0;
    public double endTime = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_crop);
        // getPlayerViewGroup looks up fl_players in this layout, so the content view is set before
        // the base class setup runs.
        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.ypcj);

        filePath = getIntent().getStringExtra("KSFP");
        // Without a path the screen closes before any view or player is set up.
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        bottomAdContainer = getView(R.id.ll_bottom_ad);

        startTimeView = getView(R.id.tv_kssj);
        endTimeView = getView(R.id.tv_jssj);
        startTimeLayout = getView(R.id.ll_kssj);
        endTimeLayout = getView(R.id.ll_jssj);
        adItemButton = getView(R.id.btn_ad_item);
        okButton = getView(R.id.btn_ok);
        removeButton = getView(R.id.btn_remove);

        startTimeLayout.setOnClickListener(new ControlClickListener(this, 0));
        endTimeLayout.setOnClickListener(new ControlClickListener(this, 1));
        okButton.setOnClickListener(new ControlClickListener(this, 2));
        removeButton.setOnClickListener(new ControlClickListener(this, 3));

        playerHelper = new ActivityHolder3(getApp(), this);

        JSONObject adObj = getApp().config.getJSONObject("crop_ad");
        // The extra item is shown only when accounts are enabled and the config has a "crop_ad"
        // object. Its title is underlined through HTML.
        if (getApp().accountEnabled && adObj != null) {
            AdInfo itemInfo = new AdInfo(adObj);
            adItemButton.setText(Html.fromHtml("<u>" + itemInfo.title + "</u>"));
            adItemButton.setVisibility(View.VISIBLE);
            adItemButton.setOnClickListener(new DismissClickListener(3, this, itemInfo));
        }

        // Called last, so the listeners and the helper exist before any probe callback can arrive.
        playerHelper.load(filePath);
    }

    public static void cropAudio(AEAudioCropActivity activity) {
        if (activity.app.isNotLoggedIn()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        // The range must satisfy 0 <= start < end <= totalDuration. Otherwise a snackbar is shown
        // and nothing runs.
        if ((activity.startTime < 0) || (activity.startTime >= activity.endTime)
                || (activity.endTime > activity.totalDuration)) {
            activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
            return;
        }
        if (!activity.hasFeatureAuth("crop_vip")) {
            activity.alertNeedVip();
            return;
        }
        if (activity.scoreNotEnough("crop_score")) {
            if (activity.app.isNotLoggedIn()) {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("crop_score");
            return;
        }
        // duration left after removing the selected range
        double d1 = activity.audioInfo.duration - (activity.endTime - activity.startTime);
        if (d1 < 1.0d) {
            activity.toastError(R.string.xzfwddl);
            return;
        }
        FileActivityBase.checkPoint(activity.getApp(), "point_117");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        // Playback is toggled before the background task starts.
        activity.togglePlayback();
        TaskExecutor.execute(new SplitTask(activity, d1, 0));
    }

    public static void cropAudioByTime(AEAudioCropActivity activity) {
        if (activity.app.isNotLoggedIn()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        if ((activity.startTime < 0) || (activity.startTime >= activity.endTime)
                || (activity.endTime > activity.totalDuration)) {
            activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
            return;
        }
        if (!activity.hasFeatureAuth("crop_vip")) {
            activity.alertNeedVip();
            return;
        }
        if (activity.scoreNotEnough("crop_score")) {
            if (activity.app.isNotLoggedIn()) {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("crop_score");
            return;
        }
        // Keeps only the selected range. For start 12.5 and end 20, the task gets formatted texts
        // for 12.5 and 7.5 plus the raw length 7.5.
        double d = activity.startTime;
        double length = activity.endTime - d;
        String startText = TextFormat.formatTime(d);
        String lengthText = TextFormat.formatTime(length);
        FileActivityBase.checkPoint(activity.getApp(), "point_117");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.togglePlayback();
        TaskExecutor.execute(new CropTimeTask(activity, startText, lengthText, length, 0));
    }

    @Override
    public void onCurrentTime(double time, boolean seeking) {
        super.onCurrentTime(time, seeking);
        // keep playback inside the selected range
        if ((!seeking) && !(startTime >= endTime)) {
            if ((time < startTime) || (time >= endTime)) {
                seekTo(startTime);
            }
        }
    }

    public void updateCropRect() {
        double scale;
        int left;
        int top;
        // Does nothing until a positive duration and a positive view size are both known.
        if ((audioInfo == null) || (audioInfo.duration <= 0) || (viewWidth <= 0) || (viewHeight <= 0))
            return;
        scale = Math.min(viewWidth * 1.0d / viewWidth, viewHeight * 1.0d / viewHeight);
        int width = (int) (viewWidth * scale);
        int height = (int) (viewHeight * scale);
        // The scaled rectangle is centered, with the spare width and height split evenly between
        // the two sides.
        left = (viewWidth - width) / 2;
        top = (viewHeight - height) / 2;
        cropRect.set(left, top, left + width, top + height);
    }

    public void updateTimeLabels() {
        startTimeView.setText(getString(R.string.kssjgs, TextFormat.formatTime(startTime)));
        endTimeView.setText(getString(R.string.jssjgs, TextFormat.formatTime(endTime)));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showBanner(this.adContainer);
        this.showAreaAd(this.bottomAdContainer);
    }

    @Override
    public void executeScript() {
        // Playback waits for both the probe result and a surface size, and never starts once the
        // activity has finished.
        if ((audioInfo == null)
                || (viewWidth <= 0)
                || (viewHeight <= 0)
                || isFinished)
            return;

        String str = AudioKitStorage.getConfigValue("play_script_2");
        // The config template is filled with the file path as its only argument. Locale.ENGLISH
        // keeps the formatting independent of the device locale.
        String str2 = ScriptUtils.processScript(String.format(Locale.ENGLISH, str, new Object[]{filePath}));
        NativeMediaExecutor.play(str2, this);
    }

    @Override
    public ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public void onDialogRequested(MediaProbeResult mediaInfo) {
        // Files with a low probe score, no duration, or no audio stream are rejected through an
        // alert.
        if ((mediaInfo == null) || (mediaInfo.lowProbeScore) || (mediaInfo.duration <= 0)
                || (mediaInfo.audioStreams.size() <= 0)) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new CropAlertListener(this, 4));
            return;
        }

        // If the rare-format path takes over, this probe result is not used and the rest of the
        // method is skipped.
        if (tryToDecodeRareFormats(mediaInfo, playerHelper, new DecodeCallback(3, this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(mediaInfo.filename)) {
            return;
        }

        audioInfo = mediaInfo;
        totalDuration = audioInfo.duration;

        startTime = 0;
        // A fresh probe selects the whole file, so onCurrentTime does not seek until the user
        // narrows the range.
        endTime = totalDuration;

        runOnSafeUiThread(new CropUiRunnable(this, 1));
    }

    @Override
    public void onSurfaceViewSizeChanged(int width, int height)
    {
        viewWidth = width;
        viewHeight = height;

        // Only the size is stored here. The view update is handed to the UI thread.
        runOnSafeUiThread(new CropUiRunnable(this, 0));
    }

    @Override
    public void onItemsReceived(ArrayList list) {

    }

    @Override
    public void onWaveformData(float[] levels) {

    }
}
