/*
 * Splits one audio file, given by path in the intent, into pieces of a set length or into a set
 * number of pieces. Setup reads the path and finishes at once if it is empty. It then wires the
 * split-type radios and both inputs so each change recomputes the hint, and it creates the player
 * and the cut presenter. Loaded audio info fills audioInfo and totalDuration. Arriving amplitudes
 * redraw the waveform and open the file in the player, and play progress moves the waveform
 * cursor. cutSegment runs one cut as a script and records each produced file in the t_record
 * table.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.App;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;
import com.garrolix.media.listeners.OnProcessingListener;

import modules.main.app.ScriptStore;
import modules.main.app.presenter.AudioPresenter;
import modules.main.app.presenter.impl.AudioCutPresenter;
import modules.main.app.presenter.impl.ChannelMergePresenter;
import modules.main.app.ui.AudioSplitAmplitudeTask;
import modules.main.app.ui.AudioSplitCurrentTimeTask;
import modules.main.app.ui.AudioSplitCursorListener;
import modules.main.app.ui.AudioSplitInfoErrorListener;
import modules.main.app.ui.AudioSplitInterstitialTask;
import modules.main.app.ui.AudioSplitOkClickListener;
import modules.main.app.ui.AudioSplitOpenErrorListener;
import modules.main.app.ui.AudioSplitReleaseTask;
import modules.main.app.ui.AudioSplitResumeTask;
import modules.main.app.ui.AudioSplitTotalTimeTask;
import modules.main.app.ui.AudioSplitTypeChangeListener;
import modules.main.app.ui.AudioSplitWaveInfoTask;
import modules.main.app.ui.AudioSplitWaveInitTask;
import modules.main.app.ui.BaseActivity;
import modules.main.app.view.PlayerCallback;
import modules.main.common.android.service.stats.Analytics;
import modules.main.common.android.ui.util.Logger;
import modules.main.common.base.util.StringUtils;
import modules.main.common.base.util.TaskExecutor;
import modules.main.media.AudioInfo;
import modules.main.media.ScriptRunner;

import java.io.File;
import java.util.List;

public class AudioSplitActivity extends BaseActivity implements PlayerCallback, XgmPlayer.Listener {

    static {
        // The per-class logger is enabled only when the global debug flag is set.
        boolean debug = Logger.debug;
        new Logger(AudioSplitActivity.class.getSimpleName()).enabled = debug;
    }

    // common
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public WaveView waveView = null;
    public TextView currentTimeText = null;
    public TextView totalTimeText = null;
    public RadioGroup splitTypeGroup = null;

    // split
    public View durationLayout = null;
    public View countLayout = null;

    public EditText secondsInput = null;
    public EditText fileCountInput = null;
    public TextView splitHintText = null;

    // bottom
    public View okButton = null;

    public AudioPresenter splitter = null;

    /**
     * Length in seconds, copied from audioInfo once it loads; it stays 0 until then.
     */
    public double totalDuration = 0;
    public AudioInfo audioInfo = null;

    public String sourcePath = null;

    public XgmPlayer player = null;

    /**
     * Waveform samples; when this is null or holds a single value, updateSplitHint falls back to a
     * static wave image.
     */
    public float[] amplitudes = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keep the screen on while this screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_audio_split);
        initToolbar();

        setTitle(R.string.ypfd);

        Intent intent = getIntent();
        // The source path comes in the KSFP extra. If it is missing or empty, the screen shows an
        // error toast and closes before any view is looked up.
        sourcePath = intent.getStringExtra("KSFP");
        if (StringUtils.isEmpty(sourcePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        areaAdContainer = (ViewGroup) getView(R.id.ll_area_ad);
        waveView = (WaveView) getView(R.id.av_wave);
        splitTypeGroup = (RadioGroup) getView(R.id.rg_split_type);
        currentTimeText = (TextView) getView(R.id.tv_current_time);
        totalTimeText = (TextView) getView(R.id.tv_all_time);

        RadioButton durationRadio = (RadioButton) getView(R.id.rb_duration);
        RadioButton countRadio = (RadioButton) getView(R.id.rb_count);
        RadioButton speedRadio = (RadioButton) getView(R.id.rb_count);

        durationLayout = getView(R.id.rl_type_duration);
        countLayout = getView(R.id.rl_type_count);

        secondsInput = (EditText) getView(R.id.et_seconds);
        fileCountInput = (EditText) getView(R.id.et_file_count);
        splitHintText = (TextView) getView(R.id.tv_split);

        okButton = getView(R.id.btn_ok);

        // After installing the listener, the duration layout is shown by calling the handler
        // directly. This does not check a radio, so the first hint depends on which radio the
        // layout checks by default.
        splitTypeGroup.setOnCheckedChangeListener(new AudioSplitTypeChangeListener(this));
        onCheckedChanged(splitTypeGroup, R.id.rb_duration);

        // Both inputs recompute the hint on every text change.
        fileCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSplitHint();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        secondsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSplitHint();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        okButton.setOnClickListener(new AudioSplitOkClickListener(this));

        // The player reports progress back to this activity as its listener.
        player = new XgmPlayer(getApp());
        player.listener = this;

        splitter = new AudioCutPresenter(getApp(), this);

        // Waveform setup is posted to the view's queue, so it runs after onActivityCreated
        // returns.
        waveView.post(new AudioSplitWaveInitTask(this));

        waveView.setOnCursorChangeCallback(new AudioSplitCursorListener(this));

        // Google channel builds show the interstitial at once; other builds schedule it 30 seconds
        // later.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new AudioSplitInterstitialTask(this), 1000 * 30);
        }

        updateSplitHint();
    }

    @Override
    public void onFormatsLoaded(List<Format> supportFormats) {

    }

    @Override
    public void onDestroy() {
        // Release work goes to the shared pool so that onDestroy does not wait for it.
        TaskExecutor.pool.submit(new AudioSplitReleaseTask(this));
        super.onDestroy();
    }

    /**
     * Besides the hint text, this also resets the waveform background and hands it the current
     * samples, so it is called whenever the amplitudes change too.
     */
    public final void updateSplitHint() {
        waveView.setBackground(null);
        if (amplitudes != null && amplitudes.length > 1) {
            waveView.setBackgroundColor(getResources().getColor(R.color.wave_bg));
        } else {
            waveView.setBackgroundResource(R.mipmap.music_wave);
        }
        waveView.setAmps(amplitudes);

        // Blank or unparsable input becomes null, which leads to a cleared hint.
        Double secondsNumber = parseDecimal(secondsInput);
        int count = -1;

        Integer countValue = parseInteger(fileCountInput);

        int checkedRadioButtonId = splitTypeGroup.getCheckedRadioButtonId();

        switch (checkedRadioButtonId) {
            case R.id.rb_duration: {
                // Duration mode needs more than 0.1 seconds, and the piece count is rounded up,
                // e.g. 125 seconds at 30 seconds per piece gives 5 pieces.
                if (audioInfo != null && secondsNumber != null && secondsNumber > 0.1) {
                    count = (int) Math.ceil(audioInfo.duration / secondsNumber);

                    String message = getString(R.string.yjfgwwgyp, count);
                    splitHintText.setText(message);
                    return;
                }
                break;
            }
            case R.id.rb_count: {
                // Count mode needs at least two pieces; each piece lasts the duration divided by
                // the count, e.g. 120 seconds into 4 pieces gives 30 seconds each.
                if (audioInfo != null && countValue != null && countValue > 1) {
                    double value = audioInfo.duration / countValue;

                    String message = getString(R.string.mgypyjdss, value);
                    splitHintText.setText(message);
                    return;
                }
                break;
            }
            // With no radio checked, the method returns early and leaves the current hint text as
            // it is.
            default:
                return;
        }

        // Reached when the checked mode lacks audio info or valid input, so the hint is cleared.
        splitHintText.setText(null);
    }

    /**
     * Hides both option layouts and shows only the one for checkedId; any other id leaves both
     * hidden. The hint is then recomputed for the new mode.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        durationLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.rb_duration: {
                durationLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rb_count: {
                countLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
        updateSplitHint();
    }

    @Override
    public void onPause() {
        // Playback pauses here and resumes in onResume; player is still null if setup ended early
        // on a missing path.
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
        adContainer.postDelayed(new AudioSplitResumeTask(this), 2 * 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onAudioInfoLoaded(AudioInfo audioInfo) {
        // A null info shows an error alert and leaves audioInfo and totalDuration unchanged.
        if (audioInfo == null) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new AudioSplitInfoErrorListener(this));
            return;
        }

        this.audioInfo = audioInfo;
        this.totalDuration = audioInfo.duration;

        // The label and waveform updates are posted to their views' queues rather than applied
        // here.
        totalTimeText.post(new AudioSplitTotalTimeTask(this));
        waveView.post(new AudioSplitWaveInfoTask(this));
    }

    @Override
    public void onAmplitudesReady(float[] amplitudes) {
        // Stores the samples and redraws on the UI thread, then opens the source file in the
        // player. If the open succeeds, it calls fpl.lc with -1 and then fpl.pl on the player
        // handle; if it fails, an error alert is shown.
        this.amplitudes = amplitudes;
        runOnSafeUiThread(new AudioSplitAmplitudeTask(this));

        boolean success = player.open(sourcePath);
        if (success) {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new AudioSplitOpenErrorListener(this));
        }
    }

    @Override
    public void onPlayProgress(double currentTime, double cursor) {
        // The cursor moves directly, and the time label update is posted to the label.
        waveView.setCursor((float) cursor);
        currentTimeText.post(new AudioSplitCurrentTimeTask(this, currentTime));
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayEnd() {
    }

    /**
     * Breaks seconds into hh:mm:ss.mmm, e.g. 3725.5 gives 01:02:05.500. Milliseconds are truncated
     * rather than rounded, and hours are not wrapped past two digits.
     */
    public static String formatTime(double timeSeconds) {
        double temp = timeSeconds;
        int hours = (int) (temp / 3600);
        temp %= 3600;
        int minutes = (int) (temp / 60);
        temp %= 60;
        int seconds = (int) temp;
        int millis = (int) ((timeSeconds - (int) timeSeconds) * 1000);

        // Format thành hh:mm:ss.mmm
        return StringUtils.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, millis);
    }

    /**
     * Fills the audio_split_script_1 template with the input path, start time, end time and output
     * path in that order. It passes the result through encryptCmd and runs it with a listener that
     * ignores progress and always answers false to wantToStop. The method waits for the run's
     * boolean result.
     */
    public final boolean cutSegment(File inputFile, File outputFile, double startTime, double endTime) {
        Analytics.getInstance().track(getApp(), "point_198");
        String scriptTpl = ScriptStore.getScript("audio_split_script_1");
        String script = StringUtils.format(scriptTpl, inputFile.getAbsolutePath(), formatTime(startTime), formatTime(endTime), outputFile.getAbsolutePath());
        String encryptScript = encryptCmd(script);

        boolean success = ScriptRunner.run(encryptScript, new OnProcessingListener() {
            @Override
            public void onProcessBegin(String s) {
            }

            @Override
            public void onProcessUpdated(String s, double v) {
            }

            @Override
            public void onProcessEnd(String s, boolean b, String s1) {
            }

            @Override
            public boolean wantToStop(String s) {
                return false;
            }
        });

        // Success needs both a true run result and the output file on disk. Only then is the file
        // recorded in t_record with type 12 and the current time in milliseconds.
        if (success && outputFile.exists()) {
            Analytics.getInstance().track(getApp(), "point_199");
            String targetPath = outputFile.getAbsolutePath();
            long created = System.currentTimeMillis();
            ((App) ((ChannelMergePresenter) splitter).app).db
                    .execSQL("insert into t_record(target_file,type,created) values (?,?,?)",
                            new Object[]{targetPath, Integer.valueOf(12), Long.valueOf(created)});
        } else {
            Analytics.getInstance().track(getApp(), "point_200");
        }

        return success && outputFile.exists();
    }

    /**
     * Returns null for blank text and for text that Double.parseDouble rejects; the parse
     * exception is printed, not thrown.
     */
    public final Double parseDecimal(EditText editText) {
        String text = editText.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        Double value = null;
        try {
            value = Double.parseDouble(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null for blank or non-integer text, e.g. 2.5 gives null; the parse exception is
     * printed, not thrown.
     */
    public final Integer parseInteger(EditText editText) {
        String text = editText.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        Integer value = null;
        try {
            value = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
