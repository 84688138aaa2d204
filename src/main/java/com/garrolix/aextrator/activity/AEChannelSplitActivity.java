/*
 * Shows an audio file's waveform and channel layout and loops its playback, then splits the file
 * into one output per channel. The file path arrives as an intent extra; a SplitHelper and an
 * XgmPlayer are created with this activity as their listener, and their callbacks fill the shared
 * fields splitResult, duration and amplitudes. onSplitInfoLoaded has to store splitResult before
 * startSplit can do anything, and startSplit then hands the chosen channel names to a
 * ChannelSplitTask on TaskExecutor. refreshWaveAndText redraws from whatever those fields hold at
 * the moment, so it can run again each time a callback arrives.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;

import unnamed.CursorChangeListener;

import unnamed.ActivityTask;
import unnamed.AudioEditorListener;
import unnamed.BaseActivity;
import unnamed.ChannelSplitTask;
import unnamed.DialogAction;
import unnamed.ProgressUpdate;

import java.util.ArrayList;

import unnamed.StringUtils;
import unnamed.TaskExecutor;

import unnamed.SplitHelper;
import unnamed.LoginManager;

import unnamed.Config;
import unnamed.SplitInfo;

import unnamed.AudioCallback;

import unnamed.Registry;

public class AEChannelSplitActivity extends BaseActivity implements AudioCallback, AudioEditorListener {

    public static final int DEFAULT_INDEX = 0;

    static {
        // Runs once, when the class is loaded, and registers this activity class with Registry
        // under Registry.DEFAULT.
        Registry.register(AEChannelSplitActivity.class, Registry.DEFAULT);
    }

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView totalTimeView = null;
    public TextView channelSplitView = null;
    public AppCompatCheckBox keepPositionCheckBox = null;
    public View okButton = null;

    public SplitHelper splitHelper = null;

    public double duration = 0;
    /**
     * Stays null until onSplitInfoLoaded accepts a valid result; refreshWaveAndText and startSplit
     * both check it for null before reading its tracks.
     */
    public SplitInfo splitResult = null;
    public String filePath = null;
    public XgmPlayer player = null;
    /**
     * Stays null until onAmplitudesReady; refreshWaveAndText uses its length to choose between the
     * drawn waveform and the placeholder image.
     */
    public float[] amplitudes = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The window keeps the screen on while it is shown, so the display does not sleep during
        // looping playback or a long split.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_channel_split);

        initToolbar();
        setTitle(R.string.sdtq);

        Intent intent = getIntent();
        filePath = intent.getStringExtra("KSFP");
        // If the path is missing or empty, the activity toasts and finishes, and the return skips
        // view binding and player creation, which leaves player null.
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        channelSplitView = getView(R.id.tv_channel_split);
        currentTimeView = getView(R.id.tv_current_time);
        totalTimeView = getView(R.id.tv_all_time);
        keepPositionCheckBox = getView(R.id.accb_keep_position);
        okButton = getView(R.id.btn_ok);

        // The button passes this activity to the static startSplit, which runs every precondition
        // check before any work starts.
        okButton.setOnClickListener(v -> startSplit(this));

        getApp();
        player = new XgmPlayer();
        // Player events come back through this activity's onPlayClock, onPlayStart and onPlayEnd.
        player.listener = this;

        splitHelper = new SplitHelper(getApp(), this);

        // View.post queues the task on the UI thread, so it runs after the current creation pass
        // has finished.
        waveView.post(new ActivityTask(this, 0));

        waveView.setOnCursorChangeCallback(new CursorChangeListener(2, this));

        // On the first call both fields are null, so this draws only the placeholder background
        // and leaves the channel text unset.
        refreshWaveAndText();
    }

    public final void refreshWaveAndText() {
        // Clears the old background first, so a color and an image never stack.
        waveView.setBackground(null);
        // At least two samples are needed to draw a wave; a null, empty or one-element array falls
        // back to the mipmap placeholder.
        if (amplitudes != null && amplitudes.length > 1) {
            waveView.setBackgroundColor(getResources().getColor(R.color.wave_bg));
        } else {
            waveView.setBackgroundResource(R.mipmap.ae_music_wave);
        }
        waveView.setAmps(amplitudes);

        // Only the first track is read, both here and in startSplit.
        if (splitResult != null && splitResult.tracks.size() > 0) {
            SplitInfo.Track track = (SplitInfo.Track) splitResult.tracks.get(0);
            String channelLayout = track.channelLayout;
            if (StringUtils.isEmpty(channelLayout)) {
                // An empty layout is shown as a localized word wrapped in angle brackets and is
                // then left unchanged by the switch below.
                channelLayout = "<" + getString(R.string.wz) + ">";
            }
            Context app = this.app;
            boolean configEnabled = Config.enabled;
            // Common layouts get a localized name, all others are shown as they are
            switch (channelLayout) {
                case "mono":
                    channelLayout = app.getString(R.string.dsd);
                    break;
                case "stereo":
                    channelLayout = app.getString(R.string.lts);
                    break;
                case "4.0":
                case "quad":
                case "quad(side)":
                    channelLayout = app.getString(R.string.sshr);
                    break;
                case "5.1":
                case "5.1(side)":
                    channelLayout = app.getString(R.string.wdysd);
                    break;
                case "7.1":
                case "7.1(wide)":
                case "7.1(wide-side)":
                    channelLayout = app.getString(R.string.qdysd);
                    break;
                default:
                    break;
            }
            // For example, a "5.1(side)" track with 6 channels shows the same localized name as
            // "5.1", along with the count 6; "2.1" matches no case and appears raw.
            String channelSplit = getString(R.string.sdtqts, channelLayout, track.channels);
            channelSplitView.setText(channelSplit);
        }
    }

    @Override
    public final void onSplitInfoLoaded(SplitInfo splitInfo) {
        // The info is rejected if it is null, flagged as an error, has a duration of zero or less,
        // or has no tracks; the dialog's button then finishes the activity.
        if (splitInfo == null || splitInfo.hasError || splitInfo.duration <= 0 || splitInfo.tracks.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, (index, which) -> finish());
            return;
        }
        splitResult = splitInfo;
        duration = splitInfo.duration;
        // View.post sends both UI updates to the UI thread's queue, whichever thread this callback
        // arrives on.
        totalTimeView.post(new ActivityTask(this, 3));
        waveView.post(this::refreshWaveAndText);
        // A single-channel first track also gets a notice dialog, but splitResult is still stored,
        // so startSplit can go on (for "mono" it maps to {"FC"}).
        if (((SplitInfo.Track) splitInfo.tracks.get(0)).channels == 1) {
            alert(R.string.ts, R.string.cwjysdsdyp, R.string.qd, new DialogAction(8, this));
        }
    }

    @Override
    public final void onAmplitudesReady(float[] amplitudes) {
        this.amplitudes = amplitudes;
        // Playback starts only after the amplitudes are stored and a redraw is requested, so the
        // cursor moves over a wave that is already drawn.
        runOnSafeUiThread(this::refreshWaveAndText);

        if (player.load(filePath)) {
            player.setLoopCount(-1);
            player.play();
        } else {
            // If the file cannot be loaded, playback never starts and the dialog's button closes
            // the activity.
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, (index, which) -> finish());
        }
    }

    @Override
    public final void onPlaylistChanged(ArrayList audioFiles) {
        /* ignore */
    }

    @Override
    public final void onPlayClock(double second, double ratio) {
        // The ratio is the cursor position; the seconds value goes to ProgressUpdate, which is
        // posted to the current-time view's queue.
        waveView.setCursor((float) ratio);
        currentTimeView.post(new ProgressUpdate(this, second, 2));
    }

    @Override
    public final void onPlayStart() {
        /* ignore */
    }

    @Override
    public final void onPlayEnd() {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // player is null when onActivityCreated returned early because there was no path.
        if (player != null) {
            player.resumeIfPaused();
        }
        // The task is posted to adContainer and runs 2000 ms after each resume.
        adContainer.postDelayed(new ActivityTask(this, 1), 2000L);
    }

    @Override
    public final void onPause() {
        if (player != null) {
            // Playback pauses before the superclass pause work; onResume resumes it only if it was
            // paused.
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // This task runs on TaskExecutor, not the UI thread, and is submitted before the
        // superclass destroy.
        TaskExecutor.execute(new ActivityTask(this, 2));
        super.onDestroy();
    }

    /**
     * The checks run in a fixed order: login, split info present, layout non-empty, layout known,
     * feature authorization, then score. The first one that fails shows a dialog and returns
     * before the player or any task is touched.
     */
    public static void startSplit(AEChannelSplitActivity context) {
        if (context.app.needLogin()) {
            LoginManager.openLoginActivity(context);
            return;
        }

        if (context.splitResult == null || context.splitResult.tracks.size() <= 0) {
            context.alert(R.string.ts, R.string.bzcdsdlx, R.string.qd);
            return;
        }

        // The first track's layout string alone decides which channel names are used.
        SplitInfo.Track track = (SplitInfo.Track) context.splitResult.tracks.get(0);

        String channelLayout = track.channelLayout;
        if (StringUtils.isEmpty(channelLayout)) {
            context.alert(R.string.ts, R.string.bzcdsdlx, R.string.qd);
            return;
        }

        boolean configEnabled = Config.enabled;
        // Channel names of each supported layout, in stream order
        String[] splitChLayouts;
        // For example, "5.1" gives six names (FL, FR, FC, LFE, BL, BR) and "downmix" gives DL, DR;
        // an unlisted layout such as "22.2" falls to default and gets an empty array.
        switch (channelLayout) {
            case "5.0(side)":
                splitChLayouts = new String[]{"FL", "FR", "FC", "SL", "SR"};
                break;
            case "7.0(front)":
                splitChLayouts = new String[]{"FL", "FR", "FC", "FLC", "FRC", "SL", "SR"};
                break;
            case "6.0(front)":
                splitChLayouts = new String[]{"FL", "FR", "FLC", "FRC", "SL", "SR"};
                break;
            case "hexagonal":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BL", "BR", "BC"};
                break;
            case "5.1(side)":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "SL", "SR"};
                break;
            case "stereo":
                splitChLayouts = new String[]{"FL", "FR"};
                break;
            case "quad(side)":
                splitChLayouts = new String[]{"FL", "FR", "SL", "SR"};
                break;
            case "7.1(wide)":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR", "FLC", "FRC"};
                break;
            case "2.1":
                splitChLayouts = new String[]{"FL", "FR", "LFE"};
                break;
            case "3.0":
                splitChLayouts = new String[]{"FL", "FR", "FC"};
                break;
            case "3.1":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE"};
                break;
            case "4.0":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BC"};
                break;
            case "4.1":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "BC"};
                break;
            case "5.0":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BL", "BR"};
                break;
            case "5.1":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR"};
                break;
            case "6.0":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BC", "SL", "SR"};
                break;
            case "6.1":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "BC", "SL", "SR"};
                break;
            case "7.0":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BL", "BR", "SL", "SR"};
                break;
            case "7.1":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR", "SL", "SR"};
                break;
            case "mono":
                splitChLayouts = new String[]{"FC"};
                break;
            case "quad":
                splitChLayouts = new String[]{"FL", "FR", "BL", "BR"};
                break;
            case "6.1(front)":
                splitChLayouts = new String[]{"FL", "FR", "LFE", "FLC", "FRC", "SL", "SR"};
                break;
            case "octagonal":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BL", "BR", "BC", "SL", "SR"};
                break;
            case "7.1(wide-side)":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "FLC", "FRC", "SL", "SR"};
                break;
            case "hexadecagonal":
                splitChLayouts = new String[]{"FL", "FR", "FC", "BL", "BR", "BC", "SL", "SR", "TFL", "TFC",
                        "TFR", "TBL", "TBC", "TBR", "WL", "WR"};
                break;
            case "6.1(back)":
                splitChLayouts = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR", "BC"};
                break;
            case "3.0(back)":
                splitChLayouts = new String[]{"FL", "FR", "BC"};
                break;
            case "downmix":
                splitChLayouts = new String[]{"DL", "DR"};
                break;
            default:
                splitChLayouts = new String[0];
                break;
        }
        // An empty array means the layout is not supported, so the user sees the same dialog as
        // for missing split info.
        if (splitChLayouts.length <= 0) {
            context.alert(R.string.ts, R.string.bzcdsdlx, R.string.qd);
            return;
        }

        // Feature authorization is checked before the score, so an unauthorized user sees the VIP
        // prompt, not the score prompt.
        if (!context.hasFeatureAuth("channel_split_vip")) {
            context.alertNeedVip();
            return;
        }

        if (context.scoreNotEnough("channel_split_score")) {
            // When the score is short, a user who needs to log in is asked to log in; anyone else
            // is asked for score.
            if (context.app.needLogin()) {
                context.alertNeedLogin();
            } else {
                context.alertNeedScore("channel_split_score");
            }
            return;
        }

        // The checkbox is read here, on the UI thread, and its value is passed to the task rather
        // than read from the background.
        boolean keepPosition = context.keepPositionCheckBox.isChecked();

        // The progress text starts formatted with 0 and an empty string.
        context.showProgressDialog(context.getString(R.string.zzdqsd, 0, ""));
        // Playback is paused before the split task is submitted.
        context.player.setPaused(true);
        TaskExecutor.execute(new ChannelSplitTask(context, splitChLayouts, track, keepPosition));
    }
}
