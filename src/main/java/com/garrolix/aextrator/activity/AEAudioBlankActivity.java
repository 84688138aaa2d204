/*
 * Shows an input for a number of seconds and, once the user passes login, VIP and score checks and
 * enters a positive number, shows a progress dialog and runs a Task on TaskExecutor with that
 * value. The blank_script_1 config value is read once into BLANK_SCRIPT when the class
 * initialises. The probe and playlist callbacks are left empty.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fuyou.aextrator.R;

import java.util.ArrayList;

import unnamed.AudioPlayerCallback;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.MediaProbeResult;
import unnamed.BlankResumeRunnable;
import unnamed.BlankOkClickListener;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.Task;
import unnamed.LoginManager;
import unnamed.MediaProbeHelper;
import unnamed.AudioKitStorage;

public class AEAudioBlankActivity extends FileActivityBase implements AudioPlayerCallback {
    /**
     * Set once in the static block, so a config value that changes later is not picked up by this
     * class.
     */
    public static final String BLANK_SCRIPT;

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;

    public EditText secondsInput = null;

    public View okButton = null;
    public MediaProbeHelper helper = null;

    static {
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
        BLANK_SCRIPT = AudioKitStorage.getConfigValue("blank_script_1");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // 128 is the keep-screen-on window flag.
        getWindow().setFlags(128, 128);

        setContentView(R.layout.ae_activity_audio_blank);
        this.initToolbar();

        setTitle(R.string.kbyp);

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);

        secondsInput = getView(R.id.et_seconds);

        okButton = getView(R.id.btn_ok);

        okButton.setOnClickListener(new BlankOkClickListener(this, 0));

        helper = new MediaProbeHelper(getApp(), this);
    }

    @Override
    public final void onItemsReceived(ArrayList playlist) {

    }

    @Override
    public final void onDialogRequested(MediaProbeResult audioInfo) {

    }

    /**
     * The login, VIP and score checks run before the input is read. Missing, empty or unparsable
     * text leaves seconds null, and it gets the same "0s" error as zero or negative values. For
     * example, " 2.5 " is trimmed, parses to 2.5 and is passed to the Task as both a primitive and
     * a boxed value.
     */
    public static void startBlanking(AEAudioBlankActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        if (!activity.hasFeatureAuth("audio_blank_vip")) {
            activity.alertNeedVip();
            return;
        }
        if (activity.scoreNotEnough("audio_blank_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
                return;
            }
            String key = "audio_blank_score";
            activity.alertNeedScore(key);
            return;
        }
        String secondsStr = activity.secondsInput.getText().toString().trim();
        Double seconds = null;
        if (!StringUtils.isEmpty(secondsStr)) {
            try {
                seconds = Double.parseDouble(secondsStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (seconds != null && !(seconds <= 0)) {
            double secondsValue = seconds;
            String progressTpl = activity.getString(R.string.ywc, "0%");
            activity.showProgressDialog(progressTpl);
            TaskExecutor.execute(new Task(activity, secondsValue, seconds));
        } else {
            String value = "0s";
            activity.toastError(activity.getString(R.string.scbxdyds, value));
        }
    }

    @Override
    public final void onWaveformData(float[] data) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts a new mode-0 runnable that runs 2000 ms later on the ad container's
        // handler.
        adContainer.postDelayed(new BlankResumeRunnable(this, 0), 2000);
    }
}
