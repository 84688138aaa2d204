/*
 * Speech-to-text screen: it fetches the service's score ratio and limits, lets the user pick an
 * audio file and an engine, and shows the expected cost. When the account is logged in,
 * onActivityCreated posts a request to the sttcfg endpoint, and the reply is handled through
 * SttConfigCallback on sttTask. The OK, pick and engine buttons run AESTTActivityTask codes 5, 4
 * and 3. A picked file is passed to sttTask, and its probe result must pass onDialogRequested,
 * including the configured length limit, before media is stored. refreshInfo then derives the
 * displayed minutes and cost from media and sttConfig.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityHolder;
import unnamed.AESTTActivityTask;
import unnamed.AlertCallback;
import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.DecodeCallback;
import unnamed.EngineInfo;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.HttpClient2;
import unnamed.MediaProbeResult;
import unnamed.SttConfig;
import unnamed.SttConfigCallback;
import unnamed.SttDialogListener;

public class AESTTActivity extends FileActivityBase implements AlertCallback {

    static {
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public ViewGroup infoLayout = null;
    public Button pickButton = null;
    public Button engineButton = null;
    public TextView tipsText = null;
    public TextView nameText = null;
    public TextView durationText = null;
    public TextView sizeText = null;
    public TextView costText = null;
    public AppCompatCheckBox timestampBox = null;

    /**
     * Set from the first picked path; cleared when its probe result is rejected.
     */
    public File selectedFile = null;
    /**
     * Holds a per-minute ratio, a length limit in minutes and a size limit in bytes; while it is
     * null the length check and the cost panel are skipped.
     */
    public SttConfig sttConfig = null;
    public EngineInfo engineInfo = null;
    public MediaProbeResult media = null;
    public ActivityHolder sttTask = null;
    public String filePath = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_stt);

        initToolbar();
        this.setTitle(R.string.yyzwz);

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        infoLayout = getView(R.id.ll_infos);
        pickButton = getView(R.id.btn_pick_file);
        engineButton = getView(R.id.btn_engine);
        tipsText = getView(R.id.tv_tips2);
        nameText = getView(R.id.tv_name);
        durationText = getView(R.id.tv_duration);
        sizeText = getView(R.id.tv_size);
        costText = getView(R.id.tv_cost_score);
        timestampBox = getView(R.id.accb_timstamp);

        getView(R.id.btn_ok).setOnClickListener(v -> new AESTTActivityTask(this, 5).run());

        pickButton.setOnClickListener(v -> new AESTTActivityTask(this, 4).run());

        engineButton.setOnClickListener(v -> new AESTTActivityTask(this, 3).run());

        // 获取服务器配置信息
        AppContext appContext = getApp();
        sttTask = new ActivityHolder(appContext, this);
        sttTask.activity = this;
        // A logged-out user gets the login prompt and no config request is sent.
        if (appContext.isLoggedOut()) {
            alertNeedLogin();
        } else {
            String url = appContext.getApiBase() + "/api/audioextractor/sttcfg";
            ApiClient client = new ApiClient(appContext, null, 3, false);
            HashMap params = new HashMap<>();
            params.put("deviceInfo", client.getDeviceInfo());
            HashMap headers = client.getHeaders();
            showProgressDialog();
            checkPoint(appContext, "point_265");
            HttpClient2.post(url, headers, params, new SttConfigCallback(sttTask, 0));
        }

        // The KSFP extra is only stored here, after the config request has been started.
        filePath = getIntent().getStringExtra("KSFP");
    }

    @Override
    public final void onItemsReceived(ArrayList list) {

    }

    @Override
    public final void onDialogRequested(MediaProbeResult probeResult) {
        if (probeResult == null || probeResult.lowProbeScore || probeResult.duration <= 0.0
                || probeResult.audioStreams.size() <= 0) {
            selectedFile = null;
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new SttDialogListener(this, 0));
            return;
        }

        if (tryToDecodeRareFormats(probeResult, sttTask, new DecodeCallback(16, this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(probeResult.filename)) {
            return;
        }

        // The limit is in minutes and the duration is in seconds: with limitMinutes 30 the cap is
        // 1800, so a 1801-second file is refused through SttDialogListener code 1.
        if (sttConfig != null && probeResult.duration > ((Integer) sttConfig.limitMinutes).intValue() * 60.0) {
            alert(getString(R.string.cw), getString(R.string.dsfzynyp, (Integer) sttConfig.limitMinutes), getString(R.string.lib_common_qd),
                    new SttDialogListener(this, 1));
            return;
        }

        media = probeResult;

        // Only an accepted result is kept, and AESTTActivityTask code 2 then runs on the UI
        // thread.
        runOnSafeUiThread(new AESTTActivityTask(this, 2));

    }

    @Override
    public final void onResume() {
        super.onResume();
        adContainer.postDelayed(new AESTTActivityTask(this, 0), 2000);

        // Each resume asks a logged-out user again to log in, through SttDialogListener code 2.
        if (app.isLoggedOut()) {
            alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh, R.string.lib_plugins_qdl,
                    new SttDialogListener(this, 2));
        }
    }

    @Override
    public final void onFilePickResult(boolean picked, String[] files) {
        // Only the first path is used; a cancelled or empty pick keeps the previous file.
        if (picked && files != null && files.length > 0) {
            selectedFile = new File(files[0]);
            sttTask.setFilePath(selectedFile.getAbsolutePath());
        }
    }

    public final void refreshInfo() {

        String infoText = "";
        SttConfig conf = this.sttConfig;
        if (conf != null) {
            // The ratio is shown with one decimal in English format, so 1.5 becomes 1.5 and 2
            // becomes 2.0; without a config the tips line is blanked.
            String ratioText = String.format(Locale.ENGLISH, "%.1f", (Double) this.sttConfig.ratio);
            infoText = getString(R.string.yyzwzjfxh, ratioText, (Integer) this.sttConfig.limitMinutes,
                    FileUtils.formatSize(((Integer) this.sttConfig.limitBytes).longValue()));
        }
        tipsText.setText(infoText);


        // The info panel is hidden first and shown again only when the file exists and both media
        // and sttConfig are set.
        infoLayout.setVisibility(View.GONE);
        if (FileUtils.fileExists(this.selectedFile)) {
            MediaProbeResult probeResult = this.media;
            if (probeResult != null) {
                SttConfig config = this.sttConfig;
                if (config != null) {
                    // Minutes and cost are both rounded up: a 125-second file gives ceil(2.08) = 3
                    // minutes, and with ratio 1.5 the cost is ceil(4.5) = 5.
                    int m = (int) Math.ceil(probeResult.duration / 60);
                    int cost = (int) Math.ceil((Double) config.ratio * m);
                    nameText.setText(this.selectedFile.getName());
                    durationText.setText(getString(R.string.duration) + " " + m + " " + getString(R.string.minutes));
                    File file = this.selectedFile;
                    sizeText.setText(getString(R.string.wjdx) + " "
                            + (file != null && file.exists() ? FileUtils.formatSize(file.length()) : "0B"));
                    costText.setText(getString(R.string.yjxhjf, cost));
                    infoLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        EngineInfo engineInfo = this.engineInfo;
        if (engineInfo != null) {
            // The button shows the chosen engine's summary, or a default label while no engine is
            // set.
            engineButton.setText(engineInfo.summary);
        } else {
            engineButton.setText(R.string.dhcj);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The complaint item is removed unless the complaint_stt flag in the app config is true; a
        // missing flag reads as false.
        boolean showComplaint = app.config.getBooleanValue("complaint_stt");
        getMenuInflater().inflate(R.menu.ae_menu_stt, menu);
        if (!showComplaint) {
            menu.removeItem(R.id.action_complaint);
        }
        return true;
    }

}
