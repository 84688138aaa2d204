/*
 * Previews and applies a surround effect to one audio file whose path arrives in the "KSFP" extra.
 * Two user-set values, hrzqValue and hrqdValue, feed buildScript, which fills a config template
 * chosen by the first audio stream's channel count. executeScript wraps the result with the file
 * path and plays it through NativeMediaExecutor once probe info and a surface size are both known.
 * onDialogRequested stores the probe result only when it is usable, and onSafeConfirmClick repeats
 * those checks plus access and score before running SurroundTask off the UI thread.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertCallback;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioKitStorage;
import unnamed.ChapterInfo;
import unnamed.DecodeCallback;
import unnamed.DialogListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FormatUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.SurroundClickListener;
import unnamed.SurroundDialogListener;
import unnamed.SurroundTask;
import unnamed.TaskExecutor;

public class AESurroundActivity extends AudioPlayerBaseActivity implements AlertCallback {
    public static final ExceptionHandlerHolder EXCEPTION_HANDLER_HOLDER = new ExceptionHandlerHolder();

    public ViewGroup adContainer = null;
    public ViewGroup bottomAdContainer = null;
    public View okButton = null;
    public View hrzqLayout = null;
    public View hrqdLayout = null;
    public TextView hrzqTextView = null;
    public TextView hrqdTextView = null;

    public String filePath = null;

    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public final RectF previewRect = new RectF(0, 0, 0, 0);

    public PlayerCallbackHelper playerHelper = null;
    public MediaProbeResult mediaInfo = null;

    /**
     * Defaults are 4 and 3; the labels show both truncated to whole numbers.
     */
    public double hrzqValue = 4;
    public double hrqdValue = 3;

    @Override
    public final void onActivityCreated(Bundle state) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_surround);

        super.onActivityCreated(state);

        initToolbar();
        setTitle(R.string.ltshr);

        adContainer = getView(R.id.ll_ad);
        bottomAdContainer = getView(R.id.ll_bottom_ad);
        hrzqLayout = getView(R.id.ll_hrzq);
        hrqdLayout = getView(R.id.ll_hrqd);
        hrzqTextView = getView(R.id.tv_hrzq);
        hrqdTextView = getView(R.id.tv_hrqd);
        okButton = getView(R.id.btn_ok);

        filePath = getIntent().getStringExtra("KSFP");
        // A missing path or a file that no longer exists ends the screen; the return skips
        // listener and player setup.
        if (StringUtils.isEmpty(filePath) || !(new File(filePath).exists())) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        // All three clicks share one listener class, told apart by the code 1, 2 or 3.
        hrzqLayout.setOnClickListener(new SurroundClickListener(this, 1));
        hrqdLayout.setOnClickListener(new SurroundClickListener(this, 2));
        updateValueLabels();
        okButton.setOnClickListener(new SurroundClickListener(this, 3));
        playerHelper = new PlayerCallbackHelper(getApp(), this);
        playerHelper.setSource(filePath);
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaProbeResult) {
        // A usable probe has no low-score flag, a positive duration and at least one audio stream.
        // Anything else gets an error alert.
        if (mediaProbeResult != null && !mediaProbeResult.lowProbeScore && !(mediaProbeResult.duration <= 0) && mediaProbeResult.audioStreams.size() > 0) {

            // If rare-format decoding takes over, or the file name is rejected, the probe result
            // is not stored.
            if (tryToDecodeRareFormats(mediaProbeResult, playerHelper, new DecodeCallback(17, this)))
                return;
            if (fileNameNotLegalAndAlert(mediaProbeResult.filename)) return;
            mediaInfo = mediaProbeResult;
            runOnSafeUiThread(new SurroundTask(this, 1));
        } else {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new SurroundDialogListener(this, 1));
        }
    }

    @Override
    public final void onItemsReceived(ArrayList list) {
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {

        // The size is stored before the UI task runs so that executeScript sees positive
        // dimensions.
        this.surfaceHeight = height;
        this.surfaceWidth = width;
        runOnSafeUiThread(new SurroundTask(this, 2));
    }

    @Override
    public final void executeScript() {
        // Playback waits for both probe info and a positive surface size, and is skipped once the
        // activity has finished.
        if (mediaInfo != null && surfaceWidth > 0 && surfaceHeight > 0) {
            if (!isFinished) {
                StringBuilder s = new StringBuilder();
                String opt = buildScript();
                // A null or empty effect string falls back to plain playback with only the path;
                // otherwise the surround template takes the path and the effect string.
                if (StringUtils.isEmpty(opt)) {
                    String playScript = AudioKitStorage.getConfigValue("play_script_2");
                    s.append(String.format(Locale.ENGLISH, playScript, filePath));
                } else {
                    String androidScript = AudioKitStorage.getConfigValue("surround_script_3");
                    s.append(String.format(Locale.ENGLISH, androidScript, filePath, opt));
                }
                String cmd = ScriptUtils.prepare(s.toString());
                NativeMediaExecutor.play(cmd, this);
            }
        }
    }

    public final String buildScript() {
        String opt = null;
        // Returns null when there is no probe info or no audio stream, which makes executeScript
        // use plain playback.
        if (mediaInfo != null && mediaInfo.audioStreams != null && mediaInfo.audioStreams.size() > 0) {
            String sTemplate = null;
            ChapterInfo audioStreamInfo = (ChapterInfo) mediaInfo.audioStreams.get(0);
            // The template depends on whether the first audio stream has fewer than 2 channels.
            if (audioStreamInfo.channels < 2) {
                sTemplate = "surround_script_1";
            } else {
                sTemplate = "surround_script_2";
            }

            String script = AudioKitStorage.getConfigValue(sTemplate);
            // Example with the defaults: hrzqValue 4 gives halfWidth 2.0, hrqdValue 3 gives
            // zOffset 0.7, and minusHeight is about 0.3.
            double halfWidth = hrzqValue / 2;
            double zOffset = (hrqdValue + 4) / 10;
            double minusHeight = 1 - zOffset;

            // 创建参数数组
            Object[] args = new Object[]{
                    halfWidth, halfWidth, halfWidth, zOffset, minusHeight,
                    halfWidth, halfWidth, zOffset, minusHeight,
                    halfWidth, halfWidth, halfWidth, zOffset, minusHeight,
                    halfWidth, halfWidth, zOffset, minusHeight
            };

            Charset charset = StringUtils.CHARSET;
            // 格式化
            opt = String.format(Locale.ENGLISH, script, args).toString();
        }
        return opt;
    }

    @Override
    public final void onResume() {
        super.onResume();
        adContainer.postDelayed(new SurroundTask(this, 0), 2000);
    }

    /**
     * Checks run in order: login, a usable probe, decoder support, feature access, then score.
     * Each failure shows its prompt and returns.
     */
    public static void onSafeConfirmClick(AESurroundActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(activity);
            return;
        }

        MediaProbeResult mediaInfo = activity.mediaInfo;
        if (mediaInfo == null || mediaInfo.lowProbeScore || mediaInfo.duration <= 0 || mediaInfo.audioStreams.size() <= 0) {
            activity.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new DialogListener(10));
            return;
        }

        if (FileActivityBase.unSupportAudioDecoder(activity.mediaInfo)) {
            activity.alertUnSupportAudioDecoderAndFinish(activity.mediaInfo);
            return;
        }

        if (!activity.hasFeatureAuth("stereo_surround_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough("stereo_surround_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
            } else {
                activity.alertNeedScore("stereo_surround_score");
            }
            return;
        }

        activity.showProgressDialog();
        // The preview is paused before SurroundTask mode 4 runs in the background.
        activity.setPaused(true);
        TaskExecutor.execute(new SurroundTask(activity, 4));
    }

    public final void updatePreviewRect() {
        // Nothing changes until probe info with a positive duration and a positive surface size
        // both exist.
        if (mediaInfo == null) return;
        if (mediaInfo.duration <= 0) return;
        if (surfaceWidth <= 0) return;
        if (surfaceHeight <= 0) return;

        double width = surfaceWidth;
        double height = surfaceHeight;

        // 计算缩放比例
        double scale = Math.min(surfaceWidth * 1.0 / width, surfaceHeight * 1.0 / height);

        // 计算左上角的坐标
        int wBS = (int) (width * scale);
        int hBS = (int) (height * scale);
        int wBX = (surfaceWidth - wBS) / 2;
        int hBX = (surfaceHeight - hBS) / 2;

        previewRect.set(wBX, hBX, wBX + wBS, hBX + hBS);
    }

    public final void updateValueLabels() {
        // The values are cast to int for display, so 4.0 shows as 4 and any fractional part is
        // dropped.
        hrzqTextView.setText(this.getString(R.string.hrzq, FormatUtils.appendValue(new StringBuilder(), (int) hrzqValue, "")));
        hrqdTextView.setText(this.getString(R.string.hrqd, FormatUtils.appendValue(new StringBuilder(), (int) hrqdValue, "")));
    }
}
