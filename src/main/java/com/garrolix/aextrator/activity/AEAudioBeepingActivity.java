/*
 * Lets the user mark time ranges in an audio file where a looping beep sounds over playback, then
 * starts a background job on that file. onActivityCreated reads the path from the "KSFP" extra,
 * binds the segment list to a SegmentBinder adapter, starts a probe through MediaProbeHelper and
 * creates the looping beep player. The probe result arrives in onDialogRequested, which validates
 * it and stores audioInfo and a rounded total duration. Until then addBeepSegment adds nothing.
 * onCurrentTime starts or pauses the beep as playback enters or leaves a segment, and startBeeping
 * runs its checks before handing BeepingRunnable mode 4 to TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioSegment;
import unnamed.AudioPlayerCallback;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.MediaProbeResult;
import unnamed.BeepOkClickListener;
import unnamed.ConfirmClickListener;
import unnamed.BeepingRunnable;
import unnamed.DismissClickListener;
import unnamed.DecodeCallback;
import unnamed.TaskExecutor;
import unnamed.NativeMediaExecutor;
import unnamed.LoginManager;
import unnamed.ScriptUtils;
import unnamed.MediaProbeHelper;
import unnamed.AudioKitStorage;
import unnamed.SegmentBinder;

public class AEAudioBeepingActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback {
    public static final int DEFAULT_MODE;

    public ViewGroup adContainer = null;
    public LinearLayout footerView = null;
    public ListView listView = null;
    public View okButton = null;

    public SegmentBinder beepAdapter = null;
    public MediaProbeHelper helper = null;
    public MediaProbeResult audioInfo = null;

    public String filePath = null;

    /**
     * Created in onActivityCreated, paused and restarted by onCurrentTime and onPause, and
     * released and set to null in onDestroy; every use checks for null first.
     */
    public MediaPlayer beepPlayer = null;

    /**
     * Surface width and height stay 0 until onSurfaceViewSizeChanged first runs, and
     * updateVideoRect does nothing while either is 0.
     */
    public int surfaceWidth = 0;

    public int surfaceHeight = 0;

    /**
     * A single instance that updateVideoRect changes in place rather than replacing.
     */
    public final RectF drawRect = new RectF(0, 0, 0, 0);

    static {
        DEFAULT_MODE = 0;
        // Reading this static field makes ExceptionHandlerHolder initialise before this class
        // finishes its own static setup; the local itself is not used.
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // 128 is the platform's keep-screen-on window flag, so the display stays on while this
        // screen is shown.
        getWindow().setFlags(128, 128);

        setContentView(R.layout.ae_activity_audio_beeping);
        super.onActivityCreated(savedInstanceState);
        this.initToolbar();

        setTitle(R.string.ypdm);

        Intent intent = getIntent();
        filePath = intent.getStringExtra("KSFP"); // 传过来的一个音频文件
        // A missing or empty path shows an error and finishes the activity, and the return skips
        // all view and player setup below.
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        listView = getView(R.id.lv_beeping);
        okButton = getView(R.id.btn_ok);

        footerView = new LinearLayout(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The footer is a list child, so it needs
        // AbsListView layout params, and it spans the full width.
        footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        footerView.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footerView);

        okButton.setOnClickListener(new BeepOkClickListener(this, 1));

        helper = new MediaProbeHelper(getApp(), this);
        helper.setFilePath(filePath);

        beepAdapter = new SegmentBinder(this, R.layout.ae_activity_beeping_item);
        // This stays 0 until onDialogRequested accepts the file.
        beepAdapter.totalDuration = 0;
        // Gives the adapter a reference back to this activity.
        beepAdapter.activity = this;
        listView.setAdapter(beepAdapter);

        beepPlayer = MediaPlayer.create(this, R.raw.beep);
        // Looping keeps the beep sounding for as long as playback stays inside a segment;
        // onCurrentTime pauses it on the way out.
        beepPlayer.setLooping(true);
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    /**
     * Appends a one-second silent-volume segment that starts where the last list item ends. The
     * loop takes the end of the last item in list order, not the largest end. With items ending at
     * 3000 the new segment is 3000–4000, and with an empty list it is 0–1000. Only the start is
     * checked against the duration: for 4.5 s and a last end of 4000, 4.0 is not greater than 4.5,
     * so 4000–5000 is added. Nothing is added before the probe result is stored.
     */
    public final void addBeepSegment() {
        List<AudioSegment> helperList = beepAdapter.items;
        int lastSegmentEnd = 0;
        for (int i = 0; i < helperList.size(); i++) {
            AudioSegment segment = helperList.get(i);
            lastSegmentEnd = segment.endMillis;
        }
        int times = 1000;
        int newSegmentEnd = lastSegmentEnd + times;
        double lastSegmentEndSeconds = lastSegmentEnd / 1000.0;
        if (audioInfo == null) {
            return;
        }
        if (lastSegmentEndSeconds > audioInfo.duration) {
            toastError(R.string.ydjwwfzzjgdx);
            return;
        }
        AudioSegment newSegment = new AudioSegment();
        newSegment.volume = 0.0;
        newSegment.startMillis = lastSegmentEnd;
        newSegment.endMillis = newSegmentEnd;
        beepAdapter.items.add(newSegment);
        beepAdapter.notifyDataSetChanged();
    }

    /**
     * The content size is copied from the surface, so both ratios are 1 and the rect covers the
     * whole surface. For example, 1080×600 gives ratio 1 and a rect of (0, 0, 1080, 600). The
     * method returns early until audioInfo and a positive surface size exist.
     */
    public final void updateVideoRect() {
        MediaProbeResult audioInfo = this.audioInfo;
        if (audioInfo == null || audioInfo.duration <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }

        // the content size is taken from the surface itself
        double contentWidth = surfaceWidth;
        double contentHeight = surfaceHeight;

        double new_w_h = surfaceWidth * 1.0 / contentWidth;
        double new_h_h = surfaceHeight * 1.0 / contentHeight;

        double ratio = Math.min(new_w_h, new_h_h);

        int newWidth = (int) (contentWidth * ratio);
        int newHeight = (int) (contentHeight * ratio);
        int newLeft = (surfaceWidth - newWidth) / 2;
        int newTop = (surfaceHeight - newHeight) / 2;

        drawRect.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
    }

    @Override
    public final void onItemsReceived(ArrayList playlist) {

    }

    @Override
    public final void onDialogRequested(final MediaProbeResult audioInfo) {
        // A missing result, a low probe score, a non-positive duration or no audio stream shows
        // the unsupported-format alert and keeps audioInfo null.
        if (audioInfo == null || audioInfo.lowProbeScore || audioInfo.duration <= 0 || audioInfo.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new ConfirmClickListener(this, 1));
            return;
        }

        // If either call returns true, the method stops here without storing the result.
        if (tryToDecodeRareFormats(audioInfo, helper, new DecodeCallback(0, this)) || fileNameNotLegalAndAlert(audioInfo.filename)) {
            return;
        }

        // Storing audioInfo unblocks addBeepSegment and updateVideoRect. For totalDuration, 12.3 s
        // gives 12300 + 999 = 13299, then 13 and 13000, while exactly 12.0 s stays 12000.
        this.audioInfo = audioInfo;
        // round the duration up to whole seconds, in milliseconds
        this.beepAdapter.totalDuration = ((int) (audioInfo.duration * 1000.0) + 999) / 1000 * 1000;
        runOnSafeUiThread(new BeepingRunnable(this, 3));
    }

    /**
     * Checks run in this order: login, at least one segment, VIP feature, score. When the score is
     * short, a user who still needs to log in gets the login alert instead of the score alert.
     * Only after all checks pass does it show the progress dialog at 0%, toggle the main player,
     * pause the beep and queue the background task.
     */
    public static void startBeeping(AEAudioBeepingActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        if (activity.beepAdapter.items.size() <= 0) {
            activity.toastError(R.string.swtjdmsjd);
            return;
        }
        if (!activity.hasFeatureAuth("beeping_vip")) {
            activity.alertNeedVip();
            return;
        }
        if (activity.scoreNotEnough("beeping_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
                return;
            }
            String key = "beeping_score";
            activity.alertNeedScore(key);
            return;
        }
        String progressTpl = activity.getString(R.string.ywc, "0%");
        activity.showProgressDialog(progressTpl);
        activity.togglePlayback();
        if (activity.beepPlayer != null && activity.beepPlayer.isPlaying()) {
            activity.beepPlayer.pause();
        }
        TaskExecutor.execute(new BeepingRunnable(activity, 4));
    }

    @Override
    public final void onDestroy() {
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCurrentTime(double currentTime, boolean fromUser) {
        super.onCurrentTime(currentTime, fromUser);
        if (beepPlayer != null) {
            boolean inRange = false;
            if (beepAdapter.items.size() > 0) {
                int timeMillis = (int) (currentTime * 1000);
                for (int i = 0; i < beepAdapter.items.size(); i++) {
                    AudioSegment segment = (AudioSegment) beepAdapter.items.get(i);
                    int startMillis = segment.startMillis, endMillis = segment.endMillis;
                    if (startMillis <= timeMillis && timeMillis <= endMillis) {
                        inRange = true;
                        break;
                    }
                }
            }
            setBeepEnabled(inRange);
            if (inRange) {
                if (!beepPlayer.isPlaying() && !fromUser) {
                    // Rewinding makes each entry into a segment play the beep from its beginning.
                    beepPlayer.seekTo(0);
                    beepPlayer.start();
                }
            } else if (beepPlayer.isPlaying()) {
                beepPlayer.pause();
            }
        }
    }

    @Override
    public final void onPause() {
        // The beep is paused before the base class handles the pause, so it does not go on
        // sounding in the background.
        if (beepPlayer != null && beepPlayer.isPlaying()) {
            beepPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        // The size is stored first so that mode 1 of the runnable posted next can read it on the
        // UI thread.
        this.surfaceHeight = height;
        this.surfaceWidth = width;
        runOnSafeUiThread(new BeepingRunnable(this, 1));
    }

    @Override
    public final void onWaveformData(float[] data) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ae_menu_concat, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new DismissClickListener(0, this, menuItem));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the add action is handled here, and every item is still passed on to super.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            addBeepSegment();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts a new mode-0 runnable that runs 2000 ms later on the ad container's
        // handler.
        adContainer.postDelayed(new BeepingRunnable(this, 0), 2000);
    }

    @Override
    public final void executeScript() {
        // The "play_script_2" config template gets the file path. Locale.ENGLISH keeps the
        // formatting the same whatever the device locale is. The wrapped result goes to
        // NativeMediaExecutor with this activity as the callback.
        String playScript = AudioKitStorage.getConfigValue("play_script_2");
        String realScript = String.format(Locale.ENGLISH, playScript, filePath);

        String playArgs = ScriptUtils.wrapScript(realScript);

        NativeMediaExecutor.play(playArgs, this);
    }
}
