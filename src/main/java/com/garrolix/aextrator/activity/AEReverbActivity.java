/*
 * Lets the user choose a reverb, backing, echo or custom setting for the audio file named by the
 * KSFP extra, play it with that effect and start the processing task. Radio presets fill the three
 * seek bars and delayMs. buildScript turns those values into a filter string, and executeScript
 * formats it with the file path into a command for NativeMediaExecutor. A probe result must pass
 * onDialogRequested, and a positive frame size must arrive through onSurfaceViewSizeChanged,
 * before executeScript or startReverb proceed. startReverb checks login, media, chosen type, VIP
 * rights and score in that order before running ReverbActionRunnable code 4 on TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertCallback;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.DecodeCallback;
import unnamed.DialogClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.ReverbActionRunnable;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.ViewClickListener;

public class AEReverbActivity extends AudioPlayerBaseActivity implements AlertCallback, SeekBar.OnSeekBarChangeListener {

    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

    public ViewGroup adContainer = null;
    public View okButton = null;

    public RadioGroup typeGroup = null;

    public AppCompatSeekBar inputGainBar = null;
    public TextView inputGainText = null;

    public AppCompatSeekBar outputGainBar = null;
    public TextView outputGainText = null;

    public AppCompatSeekBar decayBar = null;
    public TextView decayText = null;

    public View delayLayout = null;
    public View delayIcon = null;
    public TextView delayText = null;

    public String filePath = null;
    /**
     * Frame size set by onSurfaceViewSizeChanged; both values must be positive before startReverb
     * or executeScript do anything.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    public final RectF cropRect = new RectF(0, 0, 0, 0);

    public PlayerCallbackHelper reverbTask = null;
    public MediaProbeResult media = null;
    /**
     * Delay handed to the filter in milliseconds; onActivityCreated applies the none preset, which
     * sets it to 0, so this 60 is replaced before any use.
     */
    public long delayMs = 60;

    /**
     * Each failed check shows its own toast or dialog and returns. The score check asks for login
     * when the account is logged out, and for more score otherwise. On success playback is paused
     * and the work runs behind a progress dialog.
     */
    public static void startReverb(AEReverbActivity activity) {
        if (activity.app.isLoggedOut()) {
            LoginManager.openLoginActivity(activity);
            return;
        }

        MediaProbeResult kd = activity.media;
        if (kd == null || kd.duration <= 0.0 || activity.videoWidth <= 0 || activity.videoHeight <= 0) {
            activity.toastError(R.string.dkwjcw);
            return;
        }

        if (activity.typeGroup.getCheckedRadioButtonId() == R.id.rb_none) {
            activity.toastError(R.string.nhxhmyxzhxlxo);
            return;
        }

        if (!activity.hasFeatureAuth("reverb_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough("reverb_score")) {
            if (activity.app.isLoggedOut()) {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("reverb_score");
            return;
        }

        activity.showProgressDialog();
        activity.setPaused(true);
        TaskExecutor.execute(new ReverbActionRunnable(activity, 4));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_reverb);
        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.yphx);

        adContainer = getView(R.id.ll_bottom_ad);

        typeGroup = getView(R.id.rg_types);


        inputGainBar = getView(R.id.sb_input_gain);
        inputGainText = getView(R.id.tv_input_gain);

        outputGainBar = getView(R.id.sb_output_gain);
        outputGainText = getView(R.id.tv_output_gain);

        decayBar = getView(R.id.sb_decay);
        decayText = getView(R.id.tv_decay);

        delayLayout = getView(R.id.ll_delay);
        delayIcon = getView(R.id.itv_delay_icon);
        delayText = getView(R.id.tv_delay);
        okButton = getView(R.id.btn_ok);

        // A missing or nonexistent KSFP path closes the screen before any listener or loader is
        // set up.
        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        typeGroup.setOnCheckedChangeListener(new CheckedChangeListener(6, this));

        inputGainBar.setOnSeekBarChangeListener(this);
        outputGainBar.setOnSeekBarChangeListener(this);
        decayBar.setOnSeekBarChangeListener(this);

        delayLayout.setOnClickListener(new ViewClickListener(this, 1));

        // Calling the handler directly with rb_none starts with all controls disabled, the bars at
        // 0 and delayMs at 0.
        onCheckedChanged(typeGroup, R.id.rb_none);
        refreshLabels();

        okButton.setOnClickListener(new ViewClickListener(this, 2));

        reverbTask = new PlayerCallbackHelper(getApp(), this);
        reverbTask.loadFile(filePath);

    }

    /**
     * Every change first disables all controls. A preset then sets fixed values: reverb 80/88/40
     * with 60 ms, backing 80/90/30 with 1000 ms, echo 80/90/60 with 3000 ms. Custom only
     * re-enables the controls and keeps the current values. Labels are refreshed and playback is
     * stopped after each change.
     */
    public final void onCheckedChanged(RadioGroup group, int radioId) {
        inputGainBar.setEnabled(false);
        outputGainBar.setEnabled(false);
        decayBar.setEnabled(false);
        delayLayout.setEnabled(false);
        delayIcon.setEnabled(false);
        delayText.setEnabled(false);

        if (radioId == R.id.rb_none) {
            inputGainBar.setProgress(0);
            outputGainBar.setProgress(0);
            decayBar.setProgress(0);
            delayMs = 0L;

        } else if (radioId == R.id.rb_reverb) {
            inputGainBar.setProgress(80);
            outputGainBar.setProgress(88);
            decayBar.setProgress(40);
            delayMs = 60L;

        } else if (radioId == R.id.rb_backing) {
            inputGainBar.setProgress(80);
            outputGainBar.setProgress(90);
            decayBar.setProgress(30);
            delayMs = 1000L;
        } else if (radioId == R.id.rb_echo) {
            inputGainBar.setProgress(80);
            outputGainBar.setProgress(90);
            decayBar.setProgress(60);
            delayMs = 3000L;
        } else if (radioId == R.id.rb_custom) {
            // 启用自定义设置
            inputGainBar.setEnabled(true);
            outputGainBar.setEnabled(true);
            decayBar.setEnabled(true);
            delayLayout.setEnabled(true);
            delayIcon.setEnabled(true);
            delayText.setEnabled(true);
        }

        refreshLabels();
        stopPlayback();
    }

    @Override
    public final void onDialogRequested(MediaProbeResult probeResult) {
        // An unreadable, zero-length or audio-less file gets an error alert and is not kept. A
        // rare format may instead go to decoding with DecodeCallback code 15, and an illegal file
        // name alerts and stops.
        if (probeResult == null || probeResult.lowProbeScore || probeResult.duration <= 0.0
                || probeResult.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new DialogClickListener(this, 1));
            return;
        }

        if (tryToDecodeRareFormats(probeResult, reverbTask, new DecodeCallback(15, this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(probeResult.filename)) {
            return;
        }

        // Only a result that passed every check is stored, and then ReverbActionRunnable code 3
        // runs on the UI thread.
        media = probeResult;

        runOnSafeUiThread(new ReverbActionRunnable(this, 3));
    }

    @Override
    public final void executeScript() {
        final MediaProbeResult kd = media;
        // Nothing runs before a probe result and a frame size are known, or after the activity is
        // finished.
        if (kd == null || videoWidth <= 0 || videoHeight <= 0 || isFinished) {
            return;
        }

        // 执行脚本
        String reverbScript = buildScript();
        StringBuilder command = new StringBuilder();
        // With no filter, as for the none type or a file without audio streams, the play template
        // takes only the path; otherwise the reverb template takes the path and the filter.
        // Locale.ENGLISH keeps decimal points as dots in the command text.
        if (StringUtils.isEmpty(reverbScript)) {
            command.append(String.format(Locale.ENGLISH, AudioKitStorage.getString("play_script_2"), filePath));
        } else {
            command.append(String.format(Locale.ENGLISH, AudioKitStorage.getString("reverb_script_2"), filePath, reverbScript));
        }
        // The command text is split into an argument array and run natively, with this activity as
        // the callback.
        NativeMediaExecutor.execute(ScriptUtils.parseArgs(command.toString()), this);
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return getView(R.id.fl_players);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int videoWidth, int videoHeight) {
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        // The new size is stored before ReverbActionRunnable code 0 runs on the UI thread, so that
        // work sees the current dimensions.
        runOnSafeUiThread(new ReverbActionRunnable(this, 0));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Releasing a bar stops playback; while the bar is dragged, onProgressChanged only updates the
     * labels.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        stopPlayback();
        refreshLabels();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        refreshLabels();
    }

    /**
     * Labels show the raw bar progress as a percentage, and the delay through a string resource
     * filled with delayMs.
     */
    public final void refreshLabels() {
        inputGainText.setText(inputGainBar.getProgress() + "%");
        outputGainText.setText(outputGainBar.getProgress() + "%");
        decayText.setText(decayBar.getProgress() + "%");
        delayText.setText(getString(R.string.hxycgs, delayMs));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts ReverbActionRunnable code 1 two seconds later on the ad container.
        adContainer.postDelayed(new ReverbActionRunnable(this, 1), 2000);
    }

    @Override
    public final void onItemsReceived(ArrayList list) {
    }

    /**
     * Leaves cropRect unchanged until a probe result with positive duration and a positive frame
     * size both exist.
     */
    public final void updateCropRect() {
        MediaProbeResult kd = media;
        if (kd == null || kd.duration <= 0.0) {
            return;
        }

        int frameW = videoWidth;
        int frameH = videoHeight;
        if (frameW <= 0 || frameH <= 0) {
            return;
        }

        double ratioV = (double) frameW * 1.0 / frameW;
        double ratioH = (double) frameH * 1.0 / frameH;
        double ratio = Math.min(ratioV, ratioH);

        int realW = (int) (frameW * ratio);
        int realH = (int) (frameH * ratio);
        int x, y;
        x = (videoWidth - realW) / 2;
        y = (videoHeight - realH) / 2;

        cropRect.set(x, y, x + realW, y + realH);
    }

    /**
     * Returns null when there is no audio stream or the none type is selected. Otherwise the bars
     * are read as fractions of 100, so the reverb preset gives input 0.8, output 0.88 and decay
     * 0.4. These fill the reverb_script_3 template with delayMs (60) as the third argument.
     */
    public final String buildScript() {
        MediaProbeResult kd = media;
        if (kd == null || kd.audioStreams == null || kd.audioStreams.size() <= 0) {
            return null;
        }

        if (typeGroup.getCheckedRadioButtonId() == R.id.rb_none) {
            return null;
        }

        double input_gain = inputGainBar.getProgress() * 1.0 / 100;
        double output_gain = outputGainBar.getProgress() * 1.0 / 100;
        double decay = decayBar.getProgress() * 1.0 / 100;
        return String.format(Locale.ENGLISH, AudioKitStorage.getString("reverb_script_3"), input_gain, output_gain, delayMs, decay);
    }

}
