/*
 * Plays one audio file and splits the first audio stream into one output per channel.
 * onActivityCreated reads the path from the "KSFP" extra and opens it in a player that has this
 * activity as its callback. onDialogRequested checks the incoming MediaProbeResult and stores it
 * in mediaInfo. onSurfaceViewSizeChanged records the surface size, and mediaInfo and that size
 * together gate playback, the channel text and the display rect. startChannelSplit maps the
 * stream's channel layout to channel names, checks login, VIP and score in that order, pauses
 * playback and runs a background ChannelSplitTask.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;
import unnamed.ChannelSplitClickListener;
import unnamed.ChannelSplitDialogListener;
import unnamed.ChannelSplitTask;
import unnamed.ChannelSplitUiTask;
import unnamed.ChapterInfo;
import unnamed.DecodeCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;

public class AEAudioChannelSplitActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback {

    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
        // reading the field makes sure ExceptionHandlerHolder is initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public TextView channelSplitText = null;
    public AppCompatCheckBox keepPositionCheckBox = null;
    public View okButton = null;

    /**
     * Created in onActivityCreated with this activity as its callback, and reused by
     * onDialogRequested for the rare-format decode attempt.
     */
    public ActivityHolder3 player = null;
    /**
     * Stays null until onDialogRequested accepts a probe result; every method here that reads it
     * checks for null first.
     */
    public MediaProbeResult mediaInfo = null;
    public String filePath = null;

    /**
     * Zero until onSurfaceViewSizeChanged runs; executeScript and computeDisplayRect do nothing
     * while either dimension is zero or negative.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * Final and updated in place by computeDisplayRect, so anything holding this reference sees
     * the new bounds.
     */
    public final RectF displayRect = new RectF(0, 0, 0, 0);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on while this window is showing, so the display does not sleep during
        // playback or a long split.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_channel_split);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.sdtq);

        // A path that StringUtils.isAnyEmpty reports as empty ends the activity before any view or
        // player is set up, so the later fields stay null.
        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isAnyEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);

        channelSplitText = getView(R.id.tv_channel_split);
        keepPositionCheckBox = getView(R.id.accb_keep_position);
        okButton = getView(R.id.btn_ok);

        // The listener is built with this activity and code 0; the same classes are reused with
        // other codes elsewhere in the file.
        okButton.setOnClickListener(new ChannelSplitClickListener(this, 0));

        player = new ActivityHolder3(getApp(), this);
        player.open(filePath);
        // mediaInfo is only assigned in onDialogRequested, so until that has run this call returns
        // without touching the text.
        updateChannelText();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The UI task with code 1 is posted on the ad container, so it runs about two seconds
        // after every resume, not once per creation.
        adContainer.postDelayed(new ChannelSplitUiTask(this, 1), 2000);
    }

    @Override
    public final void onWaveformData(float[] data) {

    }

    @Override
    public final void executeScript() {
        // Playback starts only once a probe result is stored, the surface has a positive size and
        // the activity is not finishing.
        if (mediaInfo == null || surfaceWidth <= 0 || surfaceHeight <= 0 || isFinished) return;
        String script = AudioKitStorage.getConfigValue("play_script_2");
        // Locale.ENGLISH keeps the formatted script independent of the device's language settings.
        script = String.format(Locale.ENGLISH, script, filePath);
        script = ScriptUtils.prepareScript(script);
        NativeMediaExecutor.play(script, this);
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return getView(R.id.fl_players);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        surfaceHeight = height;
        surfaceWidth = width;
        // The size fields are written before the UI task with code 0 is queued, so the task sees
        // the new dimensions.
        runOnSafeUiThread(new ChannelSplitUiTask(this, 0));
    }

    /**
     * Shows the first audio stream's layout and channel count. It returns without changes when
     * there is no probe result or no audio stream.
     */
    public final void updateChannelText() {
        if (mediaInfo == null) return;
        ArrayList<ChapterInfo> at = mediaInfo.audioStreams;
        if (at.size() <= 0) return;
        ChapterInfo ai = at.get(0);
        String acl = ai.channelLayout;
        // An empty layout is shown as a localized unknown marker inside angle brackets.
        if (StringUtils.isAnyEmpty(acl)) acl = "<" + getString(R.string.wz) + ">";
        // readable names for the common channel layouts
        switch (acl) {
            case "5.1(side)":
            case "5.1":
                acl = app.getString(R.string.wdysd);
                break;
            case "stereo":
                acl = app.getString(R.string.lts);
                break;
            case "quad(side)":
            case "4.0":
            case "quad":
                acl = app.getString(R.string.sshr);
                break;
            case "7.1(wide)":
            case "7.1":
            case "7.1(wide-side)":
                acl = app.getString(R.string.qdysd);
                break;
            case "mono":
                acl = app.getString(R.string.dsd);
                break;
            // Layouts without a readable name are shown raw, so "hexagonal" appears as
            // "hexagonal".
            default:
                break;
        }
        // The layout text and the stream's channel count fill the two placeholders of the resource
        // string.
        String sdtqts = getString(R.string.sdtqts, acl, ai.channels);
        channelSplitText.setText(sdtqts);
    }

    @Override
    public final void onItemsReceived(ArrayList list) {

    }

    /**
     * Needs a stored probe with positive duration and a positive surface size. The rect is
     * centred, and each offset is half the unused space on that axis, rounded down by integer
     * division.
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

    @Override
    public final void onDialogRequested(MediaProbeResult mpr) {
        // A missing result, a low probe score, a non-positive duration or no audio stream all give
        // the same error alert and leave mediaInfo null.
        if (mpr == null || mpr.lowProbeScore || mpr.duration <= 0 || mpr.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new ChannelSplitDialogListener(this, 0));
            return;
        }
        // When the rare-format decode path takes over, it handles the file with the
        // DecodeCallback, and this method stops here.
        if (tryToDecodeRareFormats(mpr, player, new DecodeCallback(1, this))) return;
        if (fileNameNotLegalAndAlert(mpr.filename)) return;

        // mediaInfo is assigned only after every check passes, so a rejected file can never reach
        // startChannelSplit with a probe result.
        mediaInfo = mpr;
        runOnSafeUiThread(new ChannelSplitUiTask(this, 3));
        ArrayList<ChapterInfo> at = mpr.audioStreams;
        ChapterInfo aci = at.get(0);
        // Only a single-channel first stream triggers the extra notice; a stereo stream (channels
        // 2) returns here quietly.
        if (aci.channels != 1) return;
        alert(R.string.ts, R.string.cwjysdsdyp, R.string.qd, new ChannelSplitDialogListener(this, 1));
    }

    /**
     * Checks run in a fixed order: login, probe result, layout, known channel list, VIP, score.
     * The task starts only when all of them pass, and each failure shows its own prompt and
     * returns.
     */
    public static void startChannelSplit(AEAudioChannelSplitActivity me) {
        if (me.app.isLoginRequired()) {
            LoginManager.getInstance();
            LoginManager.openLoginActivity(me);
            return;
        }

        MediaProbeResult mpr = me.mediaInfo;
        if (mpr == null || mpr.audioStreams.size() <= 0) {
            me.alert(R.string.ts, R.string.bzcdsdlx, R.string.qd);
            return;
        }

        // Only the first audio stream is split; any other streams are ignored.
        ChapterInfo aci = mpr.audioStreams.get(0);
        String cl = aci.channelLayout;
        if (StringUtils.isAnyEmpty(cl)) {
            me.alert(R.string.ts, R.string.bzcdsdlx, R.string.qd);
            return;
        }

        // channel names of the stream's layout
        String[] channels;
        // The order of names in each array follows the layout. "5.1" gives FL, FR, FC, LFE, BL, BR
        // (six channels), while "5.1(side)" puts SL, SR where "5.1" has BL, BR.
        switch (cl) {
            case "5.0(side)":
                channels = new String[]{"FL", "FR", "FC", "SL", "SR"};
                break;
            case "7.0(front)":
                channels = new String[]{"FL", "FR", "FC", "FLC", "FRC", "SL", "SR"};
                break;
            case "6.0(front)":
                channels = new String[]{"FL", "FR", "FLC", "FRC", "SL", "SR"};
                break;
            case "hexagonal":
                channels = new String[]{"FL", "FR", "FC", "BL", "BR", "BC"};
                break;
            case "5.1(side)":
                channels = new String[]{"FL", "FR", "FC", "LFE", "SL", "SR"};
                break;
            case "stereo":
                channels = new String[]{"FL", "FR"};
                break;
            case "quad(side)":
                channels = new String[]{"FL", "FR", "SL", "SR"};
                break;
            case "7.1(wide)":
                channels = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR", "FLC", "FRC"};
                break;
            case "2.1":
                channels = new String[]{"FL", "FR", "LFE"};
                break;
            case "3.0":
                channels = new String[]{"FL", "FR", "FC"};
                break;
            case "3.1":
                channels = new String[]{"FL", "FR", "FC", "LFE"};
                break;
            case "4.0":
                channels = new String[]{"FL", "FR", "FC", "BC"};
                break;
            case "4.1":
                channels = new String[]{"FL", "FR", "FC", "LFE", "BC"};
                break;
            case "5.0":
                channels = new String[]{"FL", "FR", "FC", "BL", "BR"};
                break;
            case "5.1":
                channels = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR"};
                break;
            case "6.0":
                channels = new String[]{"FL", "FR", "FC", "BC", "SL", "SR"};
                break;
            case "6.1":
                channels = new String[]{"FL", "FR", "FC", "LFE", "BC", "SL", "SR"};
                break;
            case "7.0":
                channels = new String[]{"FL", "FR", "FC", "BL", "BR", "SL", "SR"};
                break;
            case "7.1":
                channels = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR", "SL", "SR"};
                break;
            case "mono":
                channels = new String[]{"FC"};
                break;
            case "quad":
                channels = new String[]{"FL", "FR", "BL", "BR"};
                break;
            case "6.1(front)":
                channels = new String[]{"FL", "FR", "LFE", "FLC", "FRC", "SL", "SR"};
                break;
            case "octagonal":
                channels = new String[]{"FL", "FR", "FC", "BL", "BR", "BC", "SL", "SR"};
                break;
            case "7.1(wide-side)":
                channels = new String[]{"FL", "FR", "FC", "LFE", "FLC", "FRC", "SL", "SR"};
                break;
            case "hexadecagonal":
                channels = new String[]{"FL", "FR", "FC", "BL", "BR", "BC", "SL", "SR", "TFL", "TFC", "TFR", "TBL",
                        "TBC", "TBR", "WL", "WR"};
                break;
            case "6.1(back)":
                channels = new String[]{"FL", "FR", "FC", "LFE", "BL", "BR", "BC"};
                break;
            case "3.0(back)":
                channels = new String[]{"FL", "FR", "BC"};
                break;
            case "downmix":
                channels = new String[]{"DL", "DR"};
                break;
            default:
                // An unrecognized layout gives an empty array, which the length check below turns
                // into the unsupported-layout alert.
                channels = new String[0];
                break;
        }
        if (channels.length <= 0) {
            me.alert(R.string.ts, R.string.bzcdsdlx, R.string.qd);
            return;
        }

        // The VIP check comes after the layout checks, so a file with an unsupported layout never
        // reaches the VIP prompt.
        if (!me.hasFeatureAuth("channel_split_vip")) {
            me.alertNeedVip();
            return;
        }

        // When the score is short, a user who needs to log in gets the login prompt; otherwise the
        // score prompt is shown for the same key.
        if (me.scoreNotEnough("channel_split_score")) {
            if (me.app.isLoginRequired()) {
                me.alertNeedLogin();
            } else {
                me.alertNeedScore("channel_split_score");
            }
            return;
        }

        // The checkbox is read here, before the task starts, so the task gets a fixed value even
        // if the box changes later.
        boolean keepPosition = me.keepPositionCheckBox.isChecked();
        me.showProgressDialog(me.getString(R.string.zzdqsd, 0, ""));
        // Playback is paused before the background task starts, and the progress dialog begins
        // with 0 and an empty suffix.
        me.setPaused(true);
        TaskExecutor.execute(new ChannelSplitTask(me, channels, aci, keepPosition));
    }
}
