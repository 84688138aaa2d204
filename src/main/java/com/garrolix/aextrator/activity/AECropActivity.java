/*
 * Crops a single audio file named by the "KSFP" intent extra. onDialogRequested checks the probe
 * result, stores the duration and posts setup runnables. When onWaveformData delivers samples, the
 * file is loaded into an XgmPlayer and played. The selection is kept as startRatio and endRatio,
 * fractions of totalDuration shared by the RangeBar, the WaveView and the labels: dragging
 * refreshes the labels, and releasing replays the selected span. cropSelection and removeSelection
 * each check login, the range, the "crop_vip" feature and "crop_score", then pause the player and
 * pass times to their own background task behind a progress dialog.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import java.util.ArrayList;

import unnamed.ActionTask;
import unnamed.AdInfo;
import unnamed.AudioEditorListener;
import unnamed.AudioItemClickListener;
import unnamed.AudioPlayerCallback;
import unnamed.CropActivityListener;
import unnamed.CropByTimeTask;
import unnamed.CropClickListener;
import unnamed.CropDialogListener;
import unnamed.CropRunnable;
import unnamed.CropTask;
import unnamed.DecodeHelper;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.MediaProbeResult;
import unnamed.OnRangeChangedListener;
import unnamed.ProgressRunnable;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TextFormat;
import unnamed.LoginManager;

public class AECropActivity extends FileActivityBase
                implements AudioPlayerCallback, OnRangeChangedListener, AudioEditorListener {

    public static final ExceptionHandlerHolder syncLock = new ExceptionHandlerHolder();

    // 广告上面
    public ViewGroup adContainer = null;
    // 广告下面
    public ViewGroup bottomAdContainer = null;
    // 波形图
    public WaveView waveView = null;
    // 区间滑块
    public RangeBar rangeBar = null;

    public TextView leftTimeView = null;
    public TextView rightTimeView = null;
    public TextView leftDistTimeView = null;
    public TextView rightDistTimeView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public TextView startTimeView = null;
    public TextView endTimeView = null;
    public View startTimeLayout = null;
    public View endTimeLayout = null;
    public TextView adItemButton = null;
    public View okButton = null;
    public View removeButton = null;

    public DecodeHelper decodeHelper = null;

    /**
     * Set from the probe result; while it stays 0, both crop actions fall into the invalid-range
     * snackbar.
     */
    public double totalDuration = 0;

    public MediaProbeResult mediaInfo = null;
    public String filePath = null;
    public XgmPlayer player = null;

    // 开始播放的进度
    public double startRatio = 0;
    // 结束播放的进度
    public double endRatio = 0;

    /**
     * The range is valid when 0 ≤ start < end ≤ 1 and a duration is known; anything else shows the
     * snackbar. A missing "crop_vip" feature gives the VIP alert, and a short score gives the
     * login or score alert.
     */
    public static void cropSelection(AECropActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(activity);
            return;
        }
        double d = activity.startRatio;
        if (!(d < 0.0d || d >= activity.endRatio || activity.endRatio > 1.0d || activity.totalDuration <= 0.0d)) {
            if (activity.hasFeatureAuth("crop_vip")) {
                if (activity.scoreNotEnough("crop_score")) {
                    if (activity.app.needLogin()) {
                        activity.alertNeedLogin();
                        return;
                    }
                    activity.alertNeedScore("crop_score");
                    return;
                }
                double d2 = activity.totalDuration;
                // Ratios become times. Example: a duration of 60 with a selection of 0.25–0.75
                // gives d3 = 15 and d4 = 45.
                double d3 = activity.startRatio * d2;
                double d4 = activity.endRatio * d2;
                // mediaInfo.duration holds the same value as totalDuration (both come from the
                // probe), so d5 is the length outside the selection. In the example it is 60 − 30
                // = 30. Selecting 0–0.99 of 60 leaves 0.6, which is under 1 and is refused with a
                // toast.
                double d5 = activity.mediaInfo.duration - (d4 - d3);
                if (d5 < 1.0d) {
                    activity.toastError(R.string.xzfwddl);
                    return;
                } else {
                    FileActivityBase.checkPoint( activity.getApp(), "point_117" );
                    // The dialog starts at "0%", and the player is paused so playback does not
                    // continue while CropTask runs.
                    activity.showProgressDialog(activity.getString(R.string.ywc, new Object[]{"0%"}));
                    activity.player.setPaused(true);
                    TaskExecutor.execute(new CropTask(activity, d3, d4, d5));
                    return;
                }
            }
            activity.alertNeedVip();
            return;
        }
        activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
    }

    /**
     * Uses the same gates as cropSelection but has no check on the length left over.
     * CropByTimeTask receives the start time and the selection length as TextFormat strings, plus
     * the raw length: for 60 with 0.25–0.75 that is start 15 and length 30.
     */
    public static void removeSelection(AECropActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(activity);
            return;
        }
        double d2 = activity.startRatio;
        if (!(d2 < 0.0d || d2 >= activity.endRatio || activity.endRatio > 1.0d || activity.totalDuration <= 0.0d)) {
            if (activity.hasFeatureAuth("crop_vip")) {
                if (activity.scoreNotEnough("crop_score")) {
                    if (activity.app.needLogin()) {
                        activity.alertNeedLogin();
                        return;
                    }
                    activity.alertNeedScore("crop_score");
                    return;
                }
                double d3 = activity.totalDuration;
                double d5 = activity.endRatio;
                double d6 = (d5 - d2) * d3;
                String format = TextFormat.format(d2 * d3);
                String format2 = TextFormat.format(d6);
                FileActivityBase.checkPoint( activity.getApp(), "point_117" );
                activity.showProgressDialog(activity.getString(R.string.ywc, new Object[]{"0%"}));
                activity.player.setPaused(true);
                TaskExecutor.execute(new CropByTimeTask(activity, format, format2, d6, 1));
                return;
            }
            activity.alertNeedVip();
            return;
        }
        activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
    }

    /**
     * Converts the ratios to times, unpauses, seeks to the start, then passes both bounds to
     * fpl.pd with the player's native handle.
     */
    public final void previewSelection() {
        double d = this.totalDuration;
        double d2 = this.startRatio * d;
        double d3 = this.endRatio * d;
        this.player.setPaused(false);
        this.player.seek(d2);
        fpl.pd(this.player.nativeHandle, d2, d3);
    }

    /**
     * The distance labels show the time before the start and the time after the end: with 60 and
     * 0.25–0.75, both show 15. The WaveView is redrawn with postInvalidate, and the RangeBar is
     * set back to the same ratios.
     */
    public final void updateTimeLabels() {
        double d = this.totalDuration;
        double d2 = this.startRatio * d;
        double d3 = this.endRatio * d;
        this.leftDistTimeView.setText(getString(R.string.zdsm, new Object[]{Double.valueOf(d2)}));
        this.rightDistTimeView.setText(getString(R.string.fdsm, new Object[]{Double.valueOf(d - d3)}));
        this.leftTimeView.setText(getString(R.string.kssjgs, new Object[]{TextFormat.format(d2)}));
        this.rightTimeView.setText(getString(R.string.jssjgs, new Object[]{TextFormat.format(d3)}));
        this.startTimeView.setText(getString(R.string.kssjgs, new Object[]{TextFormat.format(d2)}));
        this.endTimeView.setText(getString(R.string.jssjgs, new Object[]{TextFormat.format(d3)}));
        this.waveView.leftProgress = (float) this.startRatio;
        this.waveView.rightProgress = (float) this.endRatio;
        this.waveView.postInvalidate();
        this.rangeBar.setRange((float) this.startRatio, (float) this.endRatio);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_crop);
        initToolbar();
        setTitle(R.string.ypcj);
        // Without a path nothing else can work, so the screen toasts and finishes before any view
        // is bound.
        String stringExtra = getIntent().getStringExtra("KSFP");
        filePath = stringExtra;
        if (StringUtils.isEmpty(stringExtra)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }
        adContainer = getView(R.id.ll_ad);
        bottomAdContainer = getView(R.id.ll_bottom_ad);
        waveView = getView(R.id.av_wave);
        rangeBar = getView(R.id.rg_wave);
        leftTimeView = getView(R.id.tv_left_time);
        rightTimeView = getView(R.id.tv_right_time);
        leftDistTimeView = getView(R.id.tv_left_dist_time);
        rightDistTimeView = getView(R.id.tv_right_dist_time);
        currentTimeView = getView(R.id.tv_current_time);
        allTimeView = getView(R.id.tv_all_time);
        startTimeView = getView(R.id.tv_kssj);
        endTimeView = getView(R.id.tv_jssj);
        startTimeLayout = getView(R.id.ll_kssj);
        endTimeLayout = getView(R.id.ll_jssj);
        adItemButton = getView(R.id.btn_ad_item);
        okButton = getView(R.id.btn_ok);
        removeButton = getView(R.id.btn_remove);
        // Each of the four controls gets CropClickListener with its own index, 0 to 3.
        startTimeLayout.setOnClickListener(new CropClickListener(this, 0));
        endTimeLayout.setOnClickListener(new CropClickListener(this, 1));
        okButton.setOnClickListener(new CropClickListener(this, 2));
        removeButton.setOnClickListener(new CropClickListener(this, 3));

        getApp();
        player = new XgmPlayer();
        player.listener = this;
        rangeBar.setOnRangeChangedListenr(this);
        // Used by onDialogRequested when it tries the rare-format decode path.
        decodeHelper = new DecodeHelper(getApp(), this);
        waveView.post(new CropRunnable(this, 4));
        waveView.setOnCursorChangeCallback(new CropActivityListener(this));
        JSONObject jSONObjectValue = getApp().config.getJSONObject("crop_ad");
        
        // The ad link is shown only with the account switch on and the config has "crop_ad".
        if (getApp().accountEnabled && jSONObjectValue != null) {
            AdInfo adInfo = new AdInfo(jSONObjectValue);
            // The ad text is underlined by wrapping it in <u> and parsing it with Html.fromHtml.
            adItemButton.setText(Html.fromHtml("<u>" + adInfo.text + "</u>"));
            adItemButton.setVisibility(View.VISIBLE);
            adItemButton.setOnClickListener(new AudioItemClickListener(12, this, adInfo));
        }
    }

    @Override
    public final void onPlayStart() {
    }

    @Override
    public final void onDestroy() {
        // Queues CropRunnable mode 5 on TaskExecutor before the activity is torn down.
        TaskExecutor.execute( new CropRunnable( this, 5 ) );
        super.onDestroy();
    }

    @Override
    public final void onItemsReceived (ArrayList arrayList) {
    }

    @Override
    public final void onDialogRequested (MediaProbeResult mediaProbeResult) {
        // A null result, a low probe score or no audio streams ends in the error alert. A valid
        // file can still stop early if the rare-format decode attempt takes over or the file name
        // is rejected. Otherwise mediaInfo and totalDuration are stored before the runnables that
        // depend on them are posted.
        if (mediaProbeResult != null && !mediaProbeResult.lowProbeScore) {
            ArrayList arrayList = mediaProbeResult.audioStreams;
            if (arrayList != null && arrayList.size() > 0) {
                if (tryToDecodeRareFormats (mediaProbeResult, decodeHelper, new CropActivityListener (this)) || fileNameNotLegalAndAlert (mediaProbeResult.filename)) {
                    return;
                }
                mediaInfo = mediaProbeResult;
                totalDuration = mediaProbeResult.duration;
                allTimeView.post( new CropRunnable( this, 2 ) );
                syncLock.getClass();
                waveView.post( new CropRunnable( this, 3 ) );
                return;
            }
        }
        alert (R.string.cw, R.string.bzcdgs, R.string.qd, new CropDialogListener (this, 0));
    }

    @Override
    public final void onPause() {
        // Pauses only a playing player; onResume resumes only a paused one.
        if (player != null) {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onPlayEnd() {
    }

    @Override
    public final void onRangeChanged (float f, float f2) { // 改变开始和结束时
        startRatio = f;
        endRatio = f2;
        runOnSafeUiThread( new CropRunnable( this, 1 ) );
    }

    @Override
    public final void onRangeChangeEnded (float f, float f2) {
        // On release, the new selection is replayed at once.
        startRatio = f;
        endRatio = f2;
        previewSelection();
    }

    @Override
    public final void onWaveformData (float[] fArr) { // 波形数据加载完成
        // Samples are posted to the WaveView before the file is loaded. A failed load shows an
        // alert. On success the loop count is set to -1 and playback starts.
        waveView.post( new ActionTask( this, fArr, 21 ) );
        if (player.load( filePath )) {
            player.setLoopCount( -1 );
            player.play();
            return;
        }
        alert( R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new CropDialogListener( this, 7 ) );
    }

    @Override
    public final void onPlayClock (double seconds, double fraction) { // 播放进度
        // fraction moves the waveform cursor directly, while seconds are posted for the
        // current-time label.
        waveView.setCursor( (float) fraction );
        currentTimeView.post( new ProgressRunnable( this, seconds, 5 ) );
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.resumeIfPaused();
        }
        // Ads are shown after the player resumes, on each resume.
        showBanner(adContainer);
        showAreaAd(bottomAdContainer);
    }
}
