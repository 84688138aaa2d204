/*
 * Builds a list of volume changes for one audio file, previews them and exports the result. The
 * KSFP path must exist; playerHelper probes it, and onDialogRequested stores audioInfo once the
 * result passes the readability checks. The options menu opens the shared volumeDialog for a new
 * entry, and volumeItems is the list the other steps read: refreshList mirrors it into the adapter
 * with extra rows, buildVolumeParams turns it into one filter chain, and executeScript previews
 * that chain. startAdjust validates the list against feature auth and score before queueing
 * TaskRunnable mode 3.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActionTask;
import unnamed.ActivityProgressListener;
import unnamed.AlertCallback;
import unnamed.AudioClip;
import unnamed.AlertClickListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.CloseListener;
import unnamed.DialogCancelListener;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.FormatUtils;
import unnamed.ItemSpacingDecoration;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.ProcessCallback;
import unnamed.VolumeRow;
import unnamed.ScriptUtils;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable;
import unnamed.VolumeDialog;
import unnamed.VolumeDialogClickListener;

/**
 * Screen for per-range volume changes. Each VolumeRow item is one change. unit picks the unit
 * (1 is a percentage, 2 is dB), amount is the amount, and startTime and endTime are the start and
 * end passed to the script.
 */
public class AEAudioVolumeActivity extends AudioPlayerBaseActivity implements AlertCallback {
    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

    public ViewGroup adContainer = null;
    public View okButton = null;
    public RecyclerView recyclerView = null;

    public String filePath = null;

    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public final RectF videoRect = new RectF(0, 0, 0, 0);

    public PlayerCallbackHelper playerHelper = null;
    public VolumeDialog volumeDialog = null;
    public MediaProbeResult audioInfo = null;
    public ListItemBinder adapter = null;
    /**
     * refreshList copies this list into adapter.items; buildVolumeParams reads it directly, and
     * startAdjust both reads it and can change its entries.
     */
    public final ArrayList<VolumeRow> volumeItems = new ArrayList<>();

    /**
     * Each check in turn either passes or shows its prompt and returns: login, a readable probe
     * result, decoder support, volume_vip, the one-item limit without volume_multi_item_vip, then
     * volume_score.
     */
    public static void startAdjust(AEAudioVolumeActivity activity) {
        ArrayList<VolumeRow> volumeItems = activity.volumeItems;
        if (activity.app.isNotLoggedIn()) {
            LoginManager.openLoginActivity(activity);
            return;
        }

        MediaProbeResult audioInfo = activity.audioInfo;
        if (audioInfo == null || audioInfo.lowProbeScore ||
                audioInfo.duration <= 0 || audioInfo.audioStreams.isEmpty()) {
            activity.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new CloseListener(8));
            return;
        }

        if (FileActivityBase.unSupportAudioDecoder(activity.audioInfo)) {
            activity.alertUnSupportAudioDecoderAndFinish(activity.audioInfo);
            return;
        }

        if (!activity.hasFeatureAuth("volume_vip")) {
            activity.alertNeedVip();
            return;
        }

        // Without volume_multi_item_vip a single item still passes; two or more stop here.
        if (!activity.hasFeatureAuth("volume_multi_item_vip") && volumeItems.size() > 1) {
            activity.toastError(activity.getString(R.string.fvipzdzcbgyphy, 1, activity.getString(R.string.wxz)));
            return;
        }

        if (activity.scoreNotEnough("volume_score")) {
            if (activity.app.isNotLoggedIn()) {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("volume_score");
            return;
        }

        // Both flags are read once before the loop. A dB item without volume_db_vip aborts the
        // export, but a time range without volume_time_range_vip only shows a warning, and the
        // export then continues.
        boolean timeRangeAuth = activity.hasFeatureAuth("volume_time_range_vip");
        boolean dbAuth = activity.hasFeatureAuth("volume_db_vip");
        for (int i = 0; i < volumeItems.size(); i++) {
            VolumeRow stats = volumeItems.get(i);
            if (!dbAuth && stats.unit == 2) {
                activity.toastError(R.string.fbtjmszszdhykf);
                return;
            }
            // Without the time range feature every item covers the whole file
            if (!timeRangeAuth && (stats.startTime != 0.0 || stats.endTime != activity.audioInfo.duration)) {
                activity.toastError(R.string.fhyzsbnasjtjyl);
                // The reset is written into the shared VolumeRow, so the list and later previews
                // also keep the range 0..duration.
                stats.startTime = 0.0;
                stats.endTime = activity.audioInfo.duration;
            }
        }

        activity.showProgressDialog();
        // Playback is stopped before the background task starts.
        activity.stopPlayback();
        // TaskRunnable mode 3 runs on TaskExecutor, not on the UI thread.
        TaskExecutor.execute(new TaskRunnable(activity, 3));
    }

    /**
     * Runs on a worker thread after startAdjust. Every volume item is applied to the whole file
     * through audio_volume_script_1 (input, the buildVolumeParams chain, output) into a temporary
     * file, which is copied to the export folder and added to the history before volume_score is
     * deducted. The temporary file is removed and the progress dialog closed on every path.
     */
    public static void runExport(AEAudioVolumeActivity activity) {
        // Spaces in the R.string.yltj text become underscores and the result is lowercased, so a
        // text "Ab Cd" becomes "ab_cd"; it names both the temporary and the final file.
        String suffix = activity.getString(R.string.yltj).replace(" ", "_").toLowerCase().trim();
        File sourceFile = new File(activity.filePath);
        File tempFile = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + suffix, sourceFile, null);
        // Locale.ENGLISH keeps any numbers with a dot; the arguments are the input path, the
        // buildVolumeParams chain and the temporary path, in that order.
        String script = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("audio_volume_script_1"),
                activity.filePath, activity.buildVolumeParams(), tempFile.getAbsolutePath());
        // The command passes through encryptCmd first, and ActivityProgressListener is built with
        // the probed duration and mode 9.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(script),
                new ActivityProgressListener(activity, activity.audioInfo.duration, 9), true, true);
        File outputFile = null;
        if (success) {
            outputFile = StringUtil.buildFileName("_", suffix, activity.getApp(), sourceFile.getName(), null);
            success = FileUtils.copyFile(tempFile, outputFile);
            // A failed copy leaves no partial export behind.
            if (!success && outputFile.exists()) {
                outputFile.delete();
            }
        }
        // At this point success means both the render and the copy worked; only then is the clip
        // recorded, with type 4, the output file and the current time, and the volume_score is
        // deducted.
        if (success) {
            AudioClip clip = new AudioClip();
            clip.type = 4;
            clip.file = outputFile;
            clip.createTime = System.currentTimeMillis();
            activity.playerHelper.addClip(clip);
            // The snackbar action opens AERecordActivity.
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd),
                    v -> activity.startActivity(new Intent(activity, AERecordActivity.class)));
            activity.asyncDeductFeatureScore("volume_score", activity.getString(R.string.yltj));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
        if (tempFile.exists()) {
            tempFile.delete();
        }
        activity.hideProgressDialog();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_volume);

        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.yltj);

        this.adContainer = getView(R.id.ll_bottom_ad);

        this.recyclerView = getView(R.id.rv_volumes);

        this.okButton = getView(R.id.btn_ok);

        this.filePath = getIntent().getStringExtra("KSFP");
        // A blank path or a file that does not exist finishes the screen before the list, dialog
        // or probe are set up.
        if (StringUtils.isBlank(filePath) || !new File(filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        LinearLayoutManager verticalLayout = new LinearLayoutManager(this);
        verticalLayout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(verticalLayout);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        // View type 1 uses the list ad item layout and type 0 the volume item layout; refreshList
        // inserts VolumeRow entries with mode 1 among the volume rows.
        adapter = new ListItemBinder(this, 4);
        adapter.registerLayout(1, R.layout.ae_activity_list_ad_item);
        adapter.registerLayout(0, R.layout.ae_activity_audio_volume_item);
        recyclerView.setAdapter(adapter);

        // One dialog is built here and reused for every add: its fields are reset, its layout is
        // set, its views are bound, and then listeners are attached.
        VolumeDialog dialog = new VolumeDialog(this);
        dialog.adContainer = null;
        dialog.areaAdContainer = null;
        dialog.titleView = null;
        dialog.closeView = null;
        dialog.volumeTypeGroup = null;
        dialog.percentageRadio = null;
        dialog.dbRadio = null;
        dialog.reduceButton = null;
        dialog.increaseButton = null;
        dialog.valueEdit = null;
        dialog.unitView = null;
        dialog.startTimeButton = null;
        dialog.endTimeButton = null;
        dialog.durationView = null;
        dialog.saveButton = null;
        dialog.callback = null;
        // The starting state is unit 1 (percentage), value 0, range 0..0 and editIndex 0; the add
        // action sets these again before each show.
        dialog.volumeType = 1;
        dialog.volumeValue = 0.0;
        dialog.startTime = 0.0;
        dialog.endTime = 0.0;
        dialog.editIndex = 0;
        dialog.activity = this;
        // setContentView must come before the findViewById calls, because those look up views in
        // the dialog's own content.
        dialog.setContentView(R.layout.ae_dialog_audio_volumes);
        dialog.adContainer = (ViewGroup) dialog.findViewById(R.id.ll_ad);
        dialog.areaAdContainer = (ViewGroup) dialog.findViewById(R.id.ll_area_ad);
        dialog.titleView = (TextView) dialog.findViewById(R.id.tv_title);
        dialog.closeView = dialog.findViewById(R.id.itv_close);
        dialog.volumeTypeGroup = (RadioGroup) dialog.findViewById(R.id.rg_volume_type);
        dialog.percentageRadio = (RadioButton) dialog.findViewById(R.id.rb_percentage);
        dialog.dbRadio = (RadioButton) dialog.findViewById(R.id.rb_db);
        dialog.reduceButton = dialog.findViewById(R.id.btn_reduce);
        dialog.increaseButton = dialog.findViewById(R.id.btn_increase);
        dialog.valueEdit = (EditText) dialog.findViewById(R.id.et_value);
        dialog.unitView = (TextView) dialog.findViewById(R.id.tv_unit);
        dialog.startTimeButton = (Button) dialog.findViewById(R.id.btn_start_time);
        dialog.endTimeButton = (Button) dialog.findViewById(R.id.btn_end_time);
        dialog.durationView = (TextView) dialog.findViewById(R.id.tv_duration);
        // Each VolumeDialogClickListener gets its own code: 0 increase, 1 reduce, 2 start time, 3
        // end time, and further down 4 close and 5 save.
        dialog.increaseButton.setOnClickListener(new VolumeDialogClickListener(dialog, 0));
        dialog.reduceButton.setOnClickListener(new VolumeDialogClickListener(dialog, 1));
        dialog.startTimeButton.setOnClickListener(new VolumeDialogClickListener(dialog, 2));
        dialog.endTimeButton.setOnClickListener(new VolumeDialogClickListener(dialog, 3));
        dialog.saveButton = dialog.findViewById(R.id.btn_save);
        dialog.volumeTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(9, dialog));
        // addTextChangedListener takes a TextWatcher, so the dialog itself watches edits to the
        // value field.
        dialog.valueEdit.addTextChangedListener(dialog);
        dialog.closeView.setOnClickListener(new VolumeDialogClickListener(dialog, 4));
        dialog.saveButton.setOnClickListener(new VolumeDialogClickListener(dialog, 5));
        dialog.setOnCancelListener(new DialogCancelListener(1, dialog));
        // The back key and outside taps do not dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.updateViews();
        this.volumeDialog = dialog;

        this.okButton.setOnClickListener(v -> startAdjust(this));

        this.playerHelper = new PlayerCallbackHelper(getApp(), this);
        // The probe is started last, after the list and dialog exist.
        this.playerHelper.probe(filePath);
    }

    @Override
    public final void onDialogRequested(final MediaProbeResult audioInfo) {
        // This is the same readability test as in startAdjust; a failure shows the error alert
        // with AlertClickListener mode 1.
        if (audioInfo == null || audioInfo.lowProbeScore ||
                audioInfo.duration <= 0 || audioInfo.audioStreams.isEmpty()) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertClickListener(this, 1));
            return;
        }

        // Because of the short-circuit, fileNameNotLegalAndAlert runs only when
        // tryToDecodeRareFormats returns false; either returning true stops here.
        if (tryToDecodeRareFormats(audioInfo, playerHelper, new ProcessCallback(this))
                || fileNameNotLegalAndAlert(audioInfo.filename)) {
            return;
        }

        // audioInfo is assigned only for a file that passed, and ActionTask mode 17 is then given
        // it through runOnSafeUiThread.
        this.audioInfo = audioInfo;
        runOnSafeUiThread(new ActionTask(this, audioInfo, 17));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae_menu_audio_volume, menu);

        // A menu item with a custom action view does not reach onOptionsItemSelected by itself
        // when tapped, so each action view gets its own DismissClickListener holding the item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View itemView = item.getActionView();
            if (itemView != null) {
                itemView.setOnClickListener(new DismissClickListener(9, this, item));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The add action is ignored until a probe result exists, and without volume_multi_item_vip
        // it is refused once the list already has an item.
        if (itemId == R.id.action_add) {
            if (audioInfo == null) {
                return super.onOptionsItemSelected(item);
            }
            if (!hasFeatureAuth("volume_multi_item_vip")) {
                if (volumeItems.size() > 0) {
                    String point = getString(R.string.fvipzdzcbgyphy, 1, getString(R.string.wxz));
                    toastError(point);
                    return super.onOptionsItemSelected(item);
                }
            }

            // Each new entry starts in percentage mode with editIndex 0, value 0 and a range over
            // the whole file, and updateViews is called after each field is set.
            volumeDialog.volumeType = 1;
            volumeDialog.percentageRadio.setChecked(true);
            volumeDialog.updateViews();

            volumeDialog.editIndex = 0;
            volumeDialog.updateViews();

            volumeDialog.volumeValue = 0;
            volumeDialog.updateViews();

            volumeDialog.startTime = 0.0;
            volumeDialog.updateViews();

            volumeDialog.endTime = audioInfo.duration;
            if (volumeDialog.startTime > volumeDialog.endTime) {
                volumeDialog.startTime = volumeDialog.endTime;
            }
            volumeDialog.updateViews();

            // A new ProcessCallback is set on the dialog before every show.
            volumeDialog.callback = new ProcessCallback(this);

            volumeDialog.show();
        }
        // super's result is returned on every path, including after the dialog opens.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // View.postDelayed runs TaskRunnable mode 1 on the UI thread two seconds after each
        // resume.
        adContainer.postDelayed(new TaskRunnable(this, 1), 2000);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int surfaceWidth, int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
        this.surfaceWidth = surfaceWidth;
        // The new size is stored before TaskRunnable mode 0 is passed to runOnSafeUiThread, so the
        // size guard in executeScript sees the current values.
        runOnSafeUiThread(new TaskRunnable(this, 0));
    }

    public final void fitVideoRect() {
        // Does nothing until a probe result with positive duration and a positive surface size are
        // both known.
        if (audioInfo == null || audioInfo.duration <= 0 ||
                surfaceWidth <= 0 || surfaceHeight <= 0) return;
        double scaleW = surfaceWidth * 1.0 / surfaceWidth;
        double scaleH = surfaceHeight * 1.0 / surfaceHeight;
        double scale = Math.min(scaleW, scaleH);
        int destWidth = (int)(surfaceWidth * scale);
        int destHeight = (int)(surfaceHeight * scale);
        int left = (surfaceWidth - destWidth) / 2;
        int top = (surfaceHeight - destHeight) / 2;
        videoRect.set(left, top, left + destWidth, top + destHeight);
    }

    /**
     * Each item adds "[a]" + its script3 segment + "[a],", and the first 3 and last 4 characters
     * are then cut away, so one item yields just its segment S, and two items yield S1[a],[a]S2,
     * with labels linking the segments.
     */
    public final String buildVolumeParams() {
        // Returns null when there is no probe result, no audio stream, or no item.
        if (audioInfo == null ||
                audioInfo.audioStreams == null || audioInfo.audioStreams.size() <= 0 ||
                !(volumeItems.size() > 0)) return null;
        StringBuilder builder = new StringBuilder();
        String script3 = AudioKitStorage.getConfigValue("audio_volume_script_3");
        for (int i = 0; i < volumeItems.size(); i++) {
            VolumeRow stats = volumeItems.get(i);
            builder.append("[a]");
            // A percent amount becomes a gain factor with two decimals, amount / 100 + 1, so 50
            // gives "1.50" and -30 gives "0.70"; startTime and endTime fill the rest of script3.
            if (stats.unit == 1) {
                builder.append(String.format(Locale.ENGLISH,
                        script3,
                        String.format(Locale.ENGLISH, "%.2f", stats.amount / 100.0 + 1.0),
                        stats.startTime,
                        stats.endTime));
            } else if (stats.unit == 2) {
                // A dB amount is joined with "dB" through FormatUtils.concat; any other unit value
                // adds nothing between the labels.
                builder.append(String.format(Locale.ENGLISH,
                        script3,
                        FormatUtils.concat(new StringBuilder(), stats.amount, "dB"),
                        stats.startTime,
                        stats.endTime));
            }
            builder.append("[a],");
        }
        builder.delete(0, 3);
        builder.delete(builder.length() - 4, builder.length());
        return builder.toString();
    }

    @Override
    public final void executeScript() {
        // Each guard returns quietly: no stored probe result, no laid-out surface, or the screen
        // already finished.
        if (audioInfo == null) {
            return;
        }

        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }

        if (isFinished) {
            return;
        }

        // 构建音量调整参数
        String speedParams = buildVolumeParams();

        // 构建完整脚本
        StringBuilder scriptBuilder = new StringBuilder();

        // A blank chain falls back to play_script_2 with the path alone; otherwise
        // audio_volume_script_2 takes the path and the chain.
        if (StringUtils.isBlank(speedParams)) {
            String script2 = AudioKitStorage.getConfigValue("play_script_2");
            scriptBuilder.append(String.format(Locale.ENGLISH, script2, filePath));
        } else {
            String script1 = AudioKitStorage.getConfigValue("audio_volume_script_2");
            scriptBuilder.append(String.format(Locale.ENGLISH, script1, filePath, speedParams));
        }

        NativeMediaExecutor.play(ScriptUtils.build(scriptBuilder.toString()), this);
    }

    @Override
    public final void onItemsReceived(ArrayList items) {
        
    }

    public final void refreshList() {
        // adapter.items is cleared and rebuilt from volumeItems on each call.
        List<Object> list = adapter.items;
        list.clear();
        for (int i = 0; i < volumeItems.size(); i++) {
            VolumeRow stats = volumeItems.get(i);

            // Every fourth position gets an ad entry first
            if ((i + 1) % 4 == 0) {
                VolumeRow ad = new VolumeRow();
                ad.mode = 1;
                list.add(ad);
            }

            list.add(stats);
        }
        // The adapter is told that everything changed, and then stopPlayback is called.
        adapter.notifyDataSetChanged();
        stopPlayback();
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }
}
