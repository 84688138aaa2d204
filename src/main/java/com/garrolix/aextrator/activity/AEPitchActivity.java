/*
 * A screen for previewing and applying pitch and tempo changes to the PCM file whose path arrives
 * in the "KSFP" intent extra. A DurationTask reports back through AudioDataListener: onMediaInfo
 * stores the duration and stream info, and onAudioData passes the waveform on to the UI and then
 * opens the file in an XgmPlayer, left paused. The two seek bars share one listener that turns
 * progress into pitchRate and tpRate. Releasing a bar rebuilds the player script from a template
 * with the sample rate and both rates. applyEffectAndSave checks login, feature access and score,
 * in that order, before starting the background job.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;

import unnamed.Analytics;
import unnamed.CallbackDispatcher;
import unnamed.StringUtils;
import unnamed.TaskExecutor2;
import unnamed.ActivityActionTask;
import unnamed.PitchActionTask;
import unnamed.PitchClickListener2;
import unnamed.PitchDialogListener;
import unnamed.PitchTask;
import unnamed.PluginBaseActivity;
import unnamed.ProgressTextUpdater;
import unnamed.LoginManager;
import unnamed.MediaInfo;
import unnamed.AppLogger;
import unnamed.CacheDirs;
import unnamed.DurationTask;
import unnamed.AudioDataListener;

import java.util.ArrayList;

public class AEPitchActivity extends PluginBaseActivity implements AudioDataListener, SeekBar.OnSeekBarChangeListener,
        XgmPlayer.PlaybackCallback {
    /**
     * Read once from CacheDirs in the static initializer; onStopTrackingTouch reads a different
     * key, "pitch_script_1", on every release.
     */
    public static final String PITCH_SCRIPT;

    public ViewGroup layoutPlaceholder = null;
    public ViewGroup layoutTmp = null;
    public WaveView mainAudioView = null;
    public TextView currentTimeTextView = null;
    public TextView maxTimeTextView = null;
    public TextView pitchTextView = null;
    public TextView tempoTextView = null;
    public AppCompatSeekBar pitchSeekBar = null;
    public AppCompatSeekBar tempoSeekBar = null;
    public View okBtnView = null;
    public DurationTask audioService = null;
    public double duration = 0;
    public MediaInfo mediaInfo = null;
    public String inPcmPath = null;
    public XgmPlayer player = null;

    /**
     * Both rates start at 1, which refreshUI turns into seek bar progress 50.
     */
    public double pitchRate = 1;
    public double tpRate = 1;

    static {
        AppLogger.forClass(AEPitchActivity.class, AppLogger.DEFAULT_MODE);
        PITCH_SCRIPT = CacheDirs.getExtra("pitch_script_2");
    }

    /**
     * Only the first failing check acts: a missing login starts the login flow, a missing
     * "pitch_vip" feature shows the VIP alert, and a low "pitch_score" shows a login or score
     * alert. Only when every check passes does the work start.
     */
    public static void applyEffectAndSave(AEPitchActivity activity) {
        if (activity.app.isNotLoggedInOrGuest()) {
            LoginManager.getInstance().login(activity);
        } else if (!activity.hasFeatureAuth("pitch_vip")) {
            activity.alertNeedVip();
        } else if (activity.scoreNotEnough("pitch_score")) {
            if (activity.app.isNotLoggedInOrGuest()) {
                activity.alertNeedLogin();
            } else {
                activity.alertNeedScore("pitch_score");
            }
        } else {
            Analytics.getInstance().track(activity.getApp(), "point_193");
            activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
            // Mutes the preview while the background task runs; onStopTrackingTouch is where sound
            // is turned back on.
            activity.player.setMuted(true);
            TaskExecutor2.execute(new PitchActionTask(activity, 1));
        }
    }

    /**
     * Called when the activity is being created. Handles intent data, sets up views, and initializes listeners and
     * services.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this
     *                           Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 指定布局
        setContentView(R.layout.ae_activity_pitch);
        initToolbar();
        setTitle(R.string.ydtj);

        // 获取传入的文件路径
        inPcmPath = getIntent().getStringExtra("KSFP");
        // An empty path shows an error toast and ends the screen before any view, player or
        // service is created, which leaves player null for onPause.
        if (StringUtils.isEmpty(inPcmPath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        // 获取控件引用
        layoutPlaceholder = getView(R.id.ll_ad);
        layoutTmp = getView(R.id.ll_area_ad);
        mainAudioView = getView(R.id.av_wave);
        pitchSeekBar = getView(R.id.sb_pitch);
        tempoSeekBar = getView(R.id.sb_tempo);
        currentTimeTextView = getView(R.id.tv_current_time);
        maxTimeTextView = getView(R.id.tv_all_time);
        pitchTextView = getView(R.id.tv_pitch);
        tempoTextView = getView(R.id.tv_tempo);
        okBtnView = getView(R.id.btn_ok);

        // 注册监听器
        okBtnView.setOnClickListener(new PitchClickListener2(this, 0));

        // 初始化播放器实例
        getApp();
        player = new XgmPlayer();
        // Setting callback to this routes the player's onClock and related events to this
        // activity.
        player.callback = this;

        // 初始化服务对象
        AEApp app = getApp();
        // Passing this makes the activity the receiver of onMediaInfo and onAudioData.
        audioService = new DurationTask(app, this);

        mainAudioView.post(new PitchTask(this, 1));

        // 设置Cursor回调
        mainAudioView.setOnCursorChangeCallback(new CallbackDispatcher(6, this));
        // Both bars share this listener; onProgressChanged tells them apart by reference.
        pitchSeekBar.setOnSeekBarChangeListener(this);
        tempoSeekBar.setOnSeekBarChangeListener(this);

        // Sets the bars and labels from the starting rates of 1, i.e. progress 50 and text "1.00".
        refreshUI();
    }

    public final void refreshUI() {
        // Inverse of the mapping in onProgressChanged, e.g. pitchRate 1.25 gives progress 75. The
        // value is rounded to the nearest step.
        int progress1 = (int) Math.round(pitchRate * 100 - 50);
        int progress2 = (int) Math.round(tpRate * 100 - 50);
        // These calls reach onProgressChanged with fromUser false, which returns at once, so
        // refreshUI does not call itself again.
        pitchSeekBar.setProgress(progress1);
        tempoSeekBar.setProgress(progress2);

        // Rates are shown with two decimals, e.g. 1.25 as "1.25".
        pitchTextView.setText(StringUtils.format("%.2f", Double.valueOf(pitchRate)));
        tempoTextView.setText(StringUtils.format("%.2f", Double.valueOf(tpRate)));

        maxTimeTextView.post(new PitchTask(this, 3));
    }

    @Override
    public final void onPause() {
        // The null check covers the early finish on a missing path, where no player was created.
        if (player != null) {
            player.syncState();
        }
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The task is handed to the background executor before super.onDestroy, so it can still
        // run after the activity is destroyed.
        TaskExecutor2.execute(new PitchTask(this, 2));
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume stops playback; a further task is posted on layoutPlaceholder 2000 ms later.
        if (player != null) {
            player.stop();
        }
        layoutPlaceholder.postDelayed(new PitchTask(this, 0), 2000L);
    }

    @Override
    public final void onMediaInfo(MediaInfo mi) {
        // A null result shows an error alert and leaves mediaInfo null, which makes
        // onStopTrackingTouch skip building a script.
        if (mi == null) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new PitchDialogListener(this, 0));
            return;
        }
        mediaInfo = mi;
        // durationSecond is copied into duration before the two posted tasks, which then run on
        // the UI thread.
        duration = mi.durationSecond;
        maxTimeTextView.post(new PitchActionTask(this, 2));
        mainAudioView.post(new PitchTask(this, 4));
    }

    @Override
    public final void onAudioData(float[] audioData) {
        // The waveform array goes to the UI thread first; the player then opens inPcmPath, and on
        // success its loop count is set to -1 and it is paused, loaded but silent.
        runOnSafeUiThread(new ActivityActionTask(this, 17, audioData));

        if (player.open(inPcmPath)) {
            player.setLoopCount(-1);
            player.pause();
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw,
                    R.string.qd, new PitchDialogListener(this, 2));
        }
    }

    @Override
    public final void onClock(double pos, double fraction) {
        // The wave cursor takes the 0..1 fraction directly, while the position is passed to
        // ProgressTextUpdater and posted to the time label.
        mainAudioView.setCursor((float) fraction);
        currentTimeTextView.post(new ProgressTextUpdater(this, pos, 6));
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onItemsChanged(ArrayList list) {
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as refreshUI's setProgress, are ignored so they cannot change
        // the rates.
        if (!fromUser){
            return;
        }
        if (seekBar == pitchSeekBar) {
            // Progress maps to a rate as (progress + 50) / 100, e.g. 0 gives 0.5, 50 gives 1.0 and
            // 75 gives 1.25.
            pitchRate = (progress + 50) / 100d;
        }else if (seekBar == tempoSeekBar) {
            tpRate = (progress + 50) / 100d;
        }
        refreshUI();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        refreshUI();
        if (mediaInfo == null) {
            return;
        }
        // Playback restarts from position 0 so the new settings are heard from the start.
        player.seek(0.0);
        // The template gets four values in order: sample rate, pitch rate, sample rate, tempo
        // rate, all taken from the first audio stream; audios must not be empty or get(0) throws.
        final String script = StringUtils.format(CacheDirs.getExtra("pitch_script_1"),
                mediaInfo.audios.get(0).sampleRate,
                pitchRate,
                mediaInfo.audios.get(0).sampleRate,
                tpRate);
        player.setScript(script);
        player.setMuted(false);
    }
}
