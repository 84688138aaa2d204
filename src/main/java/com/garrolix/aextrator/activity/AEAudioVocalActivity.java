/*
 * Runs vocal extraction on one audio file, with a slider setting a ratio that goes into the
 * preview script. The path arrives in the KSFP intent extra, and playerHelper is created and asked
 * to probe it. onDialogRequested rejects unreadable or non-stereo input and otherwise stores
 * audioInfo and duration. executeScript does nothing until audioInfo is set, the surface has a
 * positive size and the screen is not finished, so it can be called before either is ready.
 * startExtract gates on login, feature auth and score before handing the work to a VocalTask on
 * TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.AdInfo;
import unnamed.AlertButtonListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.ActivityHolder3;
import unnamed.ChapterInfo;
import unnamed.DecodeCallback;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.VocalTask;

public class AEAudioVocalActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned once, in the static block, from the vocal_script_2 config value.
     */
    public static final String vocalScript;
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public TextView offsetText = null;
    public TextView extractVocalView = null;
    public AppCompatSeekBar offsetSeekBar = null;
    public View okButton = null;
    public Button adButton = null;
    public ActivityHolder3 playerHelper = null;
    public double duration = 0.0;
    public MediaProbeResult audioInfo = null;
    public String filePath = null;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public final RectF videoRect = new RectF(0, 0, 0, 0);

    /**
     * Kept in step with offsetSeekBar by ratio = (100 - progress) / 100, so the initial 1.0 shows
     * as progress 0 and progress 100 gives 0.0.
     */
    public double offsetRatio = 1.0;

    static {
        // Touch the handler holder so its class is initialised before the script is read
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
        // Because the field is static final, the value is read once per process at class
        // initialisation, and later config changes are not seen through it.
        vocalScript = AudioKitStorage.getConfigValue("vocal_script_2");
    }

    /**
     * Each check in turn either passes or shows its own prompt and stops: login, then the
     * vocal_vip feature, then vocal_score. Only when all pass does it record point_188, show the
     * progress dialog at 0%, pause, and queue VocalTask mode 1 on the executor.
     */
    public static void startExtract(AEAudioVocalActivity activity) {
        if (activity.app.isNotLoggedIn()) {
            LoginManager.openLoginActivity(activity);
            return;
        }

        if (!activity.hasFeatureAuth("vocal_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough("vocal_score")) {
            // A score failure is split by login state: a logged-out user gets the login prompt,
            // any other user gets the score prompt for vocal_score.
            if (activity.app.isNotLoggedIn()) {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("vocal_score");
            return;
        }

        FileActivityBase.checkPoint(activity.getApp(), "point_188");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.setPaused(true);
        TaskExecutor.execute(new VocalTask(activity, 1));
    }

    @Override
    public final void onDialogRequested(final MediaProbeResult audioInfo) {
        // A missing result, a low probe score, a non-positive duration or an empty stream list all
        // end in the same error alert with AlertButtonListener mode 1.
        if (audioInfo == null || audioInfo.lowProbeScore || audioInfo.duration <= 0 || audioInfo.audioStreams.isEmpty()) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd,
                    new AlertButtonListener(this, 1));
            return;
        }

        // Stops when either check reports true; because of the short-circuit,
        // fileNameNotLegalAndAlert is not called when the first one already returned true.
        if (tryToDecodeRareFormats(audioInfo, playerHelper, new DecodeCallback(13, this))
                || fileNameNotLegalAndAlert(audioInfo.filename)) {
            return;
        }

        // Only the first audio stream is examined, and it must have exactly 2 channels; mono or
        // multichannel input gets the alert and audioInfo stays unset.
        if (((ChapterInfo) audioInfo.audioStreams.get(0)).channels != 2) {
            alert(R.string.ts, R.string.cgnzszzcssdxc, R.string.qd, new AlertButtonListener(this,2));
            return;
        }

        // Both fields are assigned only here, after every check passes, so executeScript and
        // fitVideoRect find audioInfo non-null only for a file that passed them.
        this.audioInfo = audioInfo;
        this.duration = audioInfo.duration;

        runOnSafeUiThread(new VocalTask(this, 0));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_audio_vocal);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.xcrs);

        // When StringUtils.isEmpty reports the path empty, the screen toasts and finishes before
        // any view is bound or the probe starts.
        this.filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        this.adContainer = getView(R.id.ll_ad);
        this.areaAdContainer = getView(R.id.ll_area_ad);
        this.offsetSeekBar = getView(R.id.sb_offset);
        this.offsetText = getView(R.id.tv_offset);
        this.extractVocalView = getView(R.id.tv_extract_vocal);
        this.adButton = getView(R.id.btn_ad_item);

        this.okButton = getView(R.id.btn_ok);
        this.okButton.setOnClickListener(new ActionClickListener(this, 0));
        this.extractVocalView.setOnClickListener(new ActionClickListener(this, 2));

        this.playerHelper = new ActivityHolder3(getApp(), this);

        // The extra button is shown only when accountEnabled is true and config holds a
        // vocal_remove_ad object; otherwise it keeps its layout visibility.
        JSONObject vocalRemoveObj = getApp().config.getJSONObject("vocal_remove_ad");
        if (getApp().accountEnabled && vocalRemoveObj != null) {
            AdInfo adInfo = new AdInfo(vocalRemoveObj);
            adButton.setText(adInfo.title);
            adButton.setVisibility(View.VISIBLE);
            adButton.setOnClickListener(new DismissClickListener(8, this, adInfo));
        }

        this.offsetSeekBar.setOnSeekBarChangeListener(this);

        // Visibility follows the config alone: a blank extract_vocal_qq hides the view, any other
        // value shows it.
        String extract_vocal_qq = getApp().config.getString("extract_vocal_qq");
        if (StringUtils.isBlank(extract_vocal_qq)) {
            extractVocalView.setVisibility(View.GONE);
        } else {
            extractVocalView.setVisibility(View.VISIBLE);
        }

        this.playerHelper.probe(filePath);
        // Puts the slider and label in step with the initial offsetRatio of 1.0, which gives
        // progress 0.
        updateOffsetUi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // View.postDelayed runs the task on the UI thread, here VocalTask mode 2 two seconds after
        // each resume.
        adContainer.postDelayed(new VocalTask(this, 2), 2000);
    }

    public final void updateOffsetUi() {
        // Progress is the ratio turned around and rounded, and the label scales it to the bar's
        // max with integer division; with max 100, ratio 0.35 gives progress 65 and label 65%,
        // while max 200 would show 32%.
        int progress = (int) Math.round(100 - offsetRatio * 100);
        offsetSeekBar.setProgress(progress);

        int max = offsetSeekBar.getMax();
        int p = 100 * progress / max;
        offsetText.setText(p + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags change the ratio; the setProgress call in updateOffsetUi comes with fromUser
        // false, so it cannot recompute the ratio in a loop. Example: progress 40 gives ratio 0.6.
        if (fromUser) {
            offsetRatio = -(progress - 100.0) / 100.0;
            updateOffsetUi();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        updateOffsetUi();
        stopPlayback();
    }

    @Override
    public final void onSurfaceViewSizeChanged(int surfaceWidth, int surfaceHeight) {
        // The new size is stored before VocalTask mode 3 is passed to runOnSafeUiThread, so the
        // size guard in executeScript sees the current values.
        this.surfaceHeight = surfaceHeight;
        this.surfaceWidth = surfaceWidth;
        runOnSafeUiThread(new VocalTask(this, 3));
    }

    
    @Override
    public final void executeScript() {
        // Each guard returns quietly: no stored probe result yet, no laid-out surface, or the
        // screen already finished.
        if (audioInfo == null) {
            return;
        }

        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }

        if (isFinished) {
            return;
        }

        // Locale.ENGLISH keeps the decimal point a dot when offsetRatio is formatted into
        // vocal_script_1; that text and filePath then fill vocal_script_3, and the built script
        // goes to NativeMediaExecutor.play with this activity.
        String vocalContent = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("vocal_script_1"), offsetRatio);

        String pt = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("vocal_script_3"), filePath, vocalContent);

        NativeMediaExecutor.play(ScriptUtils.build(pt), this);
    }

    @Override
    public final void onWaveformData(float[] samples) {
        
    }

    @Override
    public final void onItemsReceived(ArrayList ads) {
        
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    public final void fitVideoRect() {
        // Does nothing until a probe result with positive duration and a positive surface size are
        // both known.
        if (audioInfo == null || audioInfo.duration <= 0 ||
                surfaceWidth <= 0 || surfaceHeight <= 0) return;
        double scaleW = surfaceWidth * 1.0 / surfaceWidth;
        double scaleH = surfaceHeight * 1.0 / surfaceHeight;
        double scale = Math.min(scaleW, scaleH);
        int destWidth = (int) (surfaceWidth * scale);
        int destHeight = (int) (surfaceHeight * scale);
        int left = (surfaceWidth - destWidth) / 2;
        int top = (surfaceHeight - destHeight) / 2;
        videoRect.set(left, top, left + destWidth, top + destHeight);
    }
}
