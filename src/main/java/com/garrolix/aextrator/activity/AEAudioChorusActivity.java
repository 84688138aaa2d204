/*
 * Previews one audio file with a chorus effect chosen in a radio group, then renders the file with
 * that effect. The path comes from the "KSFP" extra and is opened in a player that has this
 * activity as its callback, and onDialogRequested checks the incoming MediaProbeResult and stores
 * it with its duration. buildChorusScript turns the checked radio button into filter text.
 * executeScript wraps that text around the file for playback, and startChorus passes it to a
 * background ActionTask after login, VIP and score checks.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionTask;
import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.CheckedChangeListener;
import unnamed.ChorusClickListener;
import unnamed.ChorusUiTask;
import unnamed.DecodeCallback;
import unnamed.DialogClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;

public class AEAudioChorusActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback {

    public static final ExceptionHandlerHolder chorusHelper = new ExceptionHandlerHolder();

    /**
     * Read from AudioKitStorage once, when the class is initialized, rather than on each call.
     */
    public static final String chorusScriptTemplate = AudioKitStorage.getConfigValue("chorus_script_6");

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public RadioGroup chorusTypeGroup = null;
    public View okButton = null;

    public ActivityHolder3 player = null;
    /**
     * Copied from the accepted probe result in onDialogRequested, and 0.0 until then.
     */
    public double mediaDuration = 0.0;
    public MediaProbeResult mediaInfo = null;
    public String filePath = null;

    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public final RectF displayRect = new RectF(0, 0, 0, 0);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_chorus);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.hcyx);

        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isAnyEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        okButton = getView(R.id.btn_ok);
        chorusTypeGroup = getView(R.id.rg_chorus_type);
        // Both the radio group listener and the OK listener are wired before the player opens the
        // file.
        chorusTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
        okButton.setOnClickListener(new ChorusClickListener(this, 0));

        player = new ActivityHolder3(getApp(), this);
        player.open(filePath);
    }

    @Override
    public final void onResume() {
        super.onResume();
        adContainer.postDelayed(new ChorusUiTask(this, 1), 2000);
    }

    @Override
    public final void onWaveformData(float[] data) {

    }

    /**
     * Reads five config templates on every call. The four per-voice templates are each formatted
     * with a pipe-separated value list, joined in order, and the result is placed into the outer
     * template after two float values.
     */
    public final String buildChorusScript() {
        String chorusScript = AudioKitStorage.getConfigValue("chorus_script_1");
        String chorusScript2 = AudioKitStorage.getConfigValue("chorus_script_2");
        String chorusScript3 = AudioKitStorage.getConfigValue("chorus_script_3");
        String chorusScript4 = AudioKitStorage.getConfigValue("chorus_script_4");
        String chorusScript5 = AudioKitStorage.getConfigValue("chorus_script_5");
        int checkedId = chorusTypeGroup.getCheckedRadioButtonId();
        StringBuilder chorusBuilder = new StringBuilder();
        // No chorus selected gives null, and executeScript then falls back to plain playback.
        if (checkedId == R.id.rb_none) {
            return null;
        } else if (checkedId == R.id.rb_two) {
            // This option passes a single value to each per-voice template, with 0.7 as the first
            // outer value.
            chorusBuilder.append(String.format(Locale.ENGLISH, chorusScript5, 0.7f, 0.9f,
                    String.format(Locale.ENGLISH, chorusScript, "55")
                            + String.format(Locale.ENGLISH, chorusScript2, "0.4")
                            + String.format(Locale.ENGLISH, chorusScript3, "0.25")
                            + String.format(Locale.ENGLISH, chorusScript4, "2")));
        } else if (checkedId == R.id.rb_three) {
            // This option passes two pipe-separated values to each per-voice template, for example
            // "50|60", with 0.6 as the first outer value.
            chorusBuilder.append(String.format(Locale.ENGLISH, chorusScript5, 0.6f, 0.9f,
                    String.format(Locale.ENGLISH, chorusScript, "50|60")
                            + String.format(Locale.ENGLISH, chorusScript2, "0.4|0.32")
                            + String.format(Locale.ENGLISH, chorusScript3, "0.25|0.4")
                            + String.format(Locale.ENGLISH, chorusScript4, "2|1.3")));
        } else if (checkedId == R.id.rb_multi) {
            // This option passes three values to each template, for example "50|60|40", and lowers
            // the first outer value to 0.5; the second stays 0.9 for every option.
            chorusBuilder.append(String.format(Locale.ENGLISH, chorusScript5, 0.5f, 0.9f,
                    String.format(Locale.ENGLISH, chorusScript, "50|60|40")
                            + String.format(Locale.ENGLISH, chorusScript2, "0.4|0.32|0.3")
                            + String.format(Locale.ENGLISH, chorusScript3, "0.25|0.4|0.3")
                            + String.format(Locale.ENGLISH, chorusScript4, "2.0|2.3|1.3")));
        }
        // If no known button is checked, no branch matches and the result is an empty string, not
        // null.
        return chorusBuilder.toString();
    }

    @Override
    public final void executeScript() {
        if (mediaInfo == null || surfaceWidth <= 0 || surfaceHeight <= 0 || isFinished) return;
        String content = buildChorusScript();
        StringBuilder chorusBuilder = new StringBuilder();
        // Covers both the null from the no-chorus option and an empty result, and plays the file
        // without the effect.
        if (StringUtils.isEmpty(content)) {
            String script = AudioKitStorage.getConfigValue("play_script_2");
            script = String.format(Locale.ENGLISH, script, filePath);
            chorusBuilder.append(script);
        } else {
            String script = AudioKitStorage.getConfigValue("chorus_script_7");
            // The chorus template takes the file path first and then the built filter text.
            chorusBuilder.append(String.format(Locale.ENGLISH, script, filePath, content));
        }
        NativeMediaExecutor.play(ScriptUtils.prepareScript(chorusBuilder.toString()), this);
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return getView(R.id.fl_players);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        surfaceHeight = height;
        surfaceWidth = width;
        runOnSafeUiThread(new ChorusUiTask(this, 0));
    }

    @Override
    public final void onItemsReceived(ArrayList list) {

    }

    /**
     * Needs a stored probe with positive duration and a positive surface size. The rect is
     * centred, and each offset is half the unused space on that axis, rounded down.
     */
    public final void computeDisplayRect() {
        if (mediaInfo == null || mediaInfo.duration <= 0) return;
        if (surfaceWidth <= 0 || surfaceHeight <= 0) return;

        double scale = Math.min(surfaceWidth * 1.0 / surfaceWidth, surfaceHeight * 1.0 / surfaceHeight);
        int fixedWidth = (int) (surfaceWidth * scale);
        int fixedHeight = (int) (surfaceHeight * scale);

        int dx = (surfaceWidth - fixedWidth) / 2;
        int dy = (surfaceHeight - fixedHeight) / 2;
        displayRect.set(dx, dy, dx + fixedWidth, dy + fixedHeight);
    }

    /**
     * Login, VIP and score are checked before the selection, so a user without VIP sees the VIP
     * prompt even when no chorus type is chosen.
     */
    public static void startChorus(AEAudioChorusActivity me) {
        if (me.app.isLoginRequired()) {
            LoginManager.getInstance();
            LoginManager.openLoginActivity(me);
            return;
        }

        if (!me.hasFeatureAuth("audio_chorus_vip")) {
            me.alertNeedVip();
            return;
        }

        if (me.scoreNotEnough("audio_chorus_score")) {
            if (me.app.isLoginRequired()) {
                me.alertNeedLogin();
            } else {
                me.alertNeedScore("audio_chorus_score");
            }
            return;
        }

        int tag = me.chorusTypeGroup.getCheckedRadioButtonId();
        if (tag == R.id.rb_none) {
            me.toastError(R.string.nhxhmyxzhclx);
            return;
        }

        // The filter text is built here from the current selection and passed to the task, so
        // changing the radio button later does not affect a running job.
        String content = me.buildChorusScript();

        FileActivityBase.checkPoint(me.getApp(), "point_280");
        // 0 + "%" gives "0%" as the starting progress text.
        me.showProgressDialog(me.getString(R.string.ywc, 0 + "%"));
        me.setPaused(true);
        // Playback is paused just before the task is queued with this activity, the filter text
        // and code 4.
        TaskExecutor.execute(new ActionTask(me, content, 4));
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mpr) {
        // Unlike the channel-split screen, duration is not checked here, but a null stream list
        // is; a non-positive duration is still stopped later by computeDisplayRect.
        if (mpr == null || mpr.lowProbeScore || mpr.audioStreams == null || mpr.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new DialogClickListener(this, 1));
            return;
        }
        if (tryToDecodeRareFormats(mpr, player, new DecodeCallback(2, this))) return;
        if (fileNameNotLegalAndAlert(mpr.filename)) return;

        mediaInfo = mpr;
        mediaDuration = mpr.duration;
        // The UI task with code 3 is queued only after mediaInfo and mediaDuration are both set.
        runOnSafeUiThread(new ChorusUiTask(this, 3));
    }
}
