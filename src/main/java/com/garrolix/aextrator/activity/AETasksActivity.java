/*
 * Lists the app's conversion tasks and drives their start. onActivityCreated reads pending file
 * paths from the "KSFPS" extra, drops them with a toast when tasks already exist, and attaches a
 * TaskAdapter over getApp().getTasks(). It then calls refreshTaskState, which counts finished and
 * successful tasks and sets the button text, listener and title from the app's pendingCount. It
 * also shows a bad-format ad tip when needed and posts a TasksRunnable one second later. A back
 * press while pendingCount is 1 goes to the home screen instead of finishing.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.service.ProccessService;
import com.garrolix.aextrator.widgets.MarqueeTextView;

import java.util.ArrayList;

import unnamed.AdClickListener;
import unnamed.AdInfo;
import unnamed.AlertCallback;
import unnamed.DialogCallback;
import unnamed.FileActivityBase;
import unnamed.MediaProbeResult;
import unnamed.RankedItem;
import unnamed.ServiceLauncher;
import unnamed.StartClickListener;
import unnamed.TaskAdapter;
import unnamed.TaskExecutor;
import unnamed.TasksRunnable;

public class AETasksActivity extends FileActivityBase implements AlertCallback {
    public static final int defaultIndex;

    public ViewGroup adContainer = null;
    public ListView taskListView = null;
    public MarqueeTextView warnMarquee = null;
    public TextView badFormatTips = null;
    public Button transcodeAdButton = null;
    public Button recordsButton = null;
    public LinearLayout footerLayout = null;
    public ArrayList<RankedItem> taskList = new ArrayList<>();
    public TaskAdapter taskAdapter = null;
    public String[] pendingFilePaths = null;

    static {
        defaultIndex = 0;
    }

    @Override
    public final void onItemsReceived(ArrayList mediaInfoItems) {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_tasks);
        initToolbar();
        adContainer = getView(R.id.ll_ad);

        taskListView = getView(R.id.lv_task);
        transcodeAdButton = getView(R.id.btn_ad_item);
        recordsButton = getView(R.id.btn_ok);
        badFormatTips = getView(R.id.tv_bad_tips);
        warnMarquee = getView(R.id.tv_warn);
        warnMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        warnMarquee.setSingleLine(true);
        warnMarquee.setSelected(true);
        warnMarquee.setFocusable(true);
        warnMarquee.setFocusableInTouchMode(true);

        // 未处理的文件
        Intent intent = getIntent();
        pendingFilePaths = intent.getStringArrayExtra("KSFPS");

        taskList = getApp().getTasks();

        // 未处理的文件
        if (pendingFilePaths != null && pendingFilePaths.length > 0 && taskList.size() > 0) {
            toast(R.string.rwjxz);
            pendingFilePaths = null;
        }

        // list
        footerLayout = new LinearLayout(this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        taskListView.addFooterView(footerLayout);

        getApp();
        taskAdapter = new TaskAdapter(this, R.layout.ae_activity_task_item);
        taskAdapter.host = this;
        taskListView.setAdapter(taskAdapter);
        taskAdapter.tasks = taskList;

        refreshTaskState();

        JSONObject transcode_ad_json = getApp().config.getJSONObject("transcode_ad");
        // 转码广告
        if (getApp().accountEnabled && transcode_ad_json != null) {
            AdInfo ad = new AdInfo(transcode_ad_json);
            transcodeAdButton.setText(ad.text);
            transcodeAdButton.setVisibility(View.VISIBLE);
            transcodeAdButton.setOnClickListener(new AdClickListener(this, ad, 0));
        }
    }

    /**
     * Status 3, 4 and 5 count as finished, and only status 3 counts as success. A finished task
     * whose author equals the bzcdgs string (ignoring case) marks a format error.
     */
    public final void refreshTaskState() {
        boolean has_error_format_task = false;
        int finished_task_count = 0;
        int success_task_count = 0;
        ArrayList<RankedItem> items = getApp().getTasks();
        String bzcdgs = getString(R.string.bzcdgs);
        for (RankedItem item : items) {
            switch (item.status) {
                case 3:
                case 4:
                case 5:
                    finished_task_count++;
                    if (bzcdgs.equalsIgnoreCase(item.author))
                        has_error_format_task = true;
                    break;
            }
            if (item.status == 3) {
                success_task_count++;
            }
        }

        // With pendingCount 0 the button is enabled: if any task is unfinished it starts work, and
        // otherwise it shows success over total, for example 2 and 3 when two of three finished
        // tasks have status 3. With pendingCount 1 the button is disabled; other values leave it
        // unchanged.
        int state = getApp().pendingCount;
        // 如果没有任务正在处理
        if (state == 0) {
            // 如果有正在等待，准备处理的，不一定已经开始了
            if (finished_task_count < items.size()) {
                recordsButton.setText(R.string.kszh);
                recordsButton.setOnClickListener(new StartClickListener(this, 0));
                setTitle(R.string.zbzh);
            } else {
                recordsButton.setText(getString(R.string.zzzhz, success_task_count, items.size()));
                recordsButton.setOnClickListener(new StartClickListener(this, 1));
                setTitle(R.string.zmwc);
            }
            recordsButton.setEnabled(true);
        }
        // 有正在处理的任务
        else if (state == 1) {
            recordsButton.setText(getString(R.string.zzzhz, success_task_count, items.size()));
            recordsButton.setEnabled(false);
            recordsButton.setOnClickListener(null);
            setTitle(R.string.zzzh);
        }

        // The adapter receives the list fetched at the top of this call, so a refresh also picks
        // up tasks added since onActivityCreated.
        taskAdapter.tasks = items;
        taskAdapter.notifyDataSetChanged();

        // This only ever makes the tip visible; nothing here hides it again once shown.
        if (has_error_format_task && getApp().accountEnabled) {
            JSONObject bad_format_ad_json = getApp().config.getJSONObject("bad_format_ad");
            if (bad_format_ad_json != null) {
                AdInfo bad_format_ad = new AdInfo(bad_format_ad_json);
                badFormatTips.setVisibility(View.VISIBLE);
                badFormatTips.setOnClickListener(new AdClickListener(this, bad_format_ad, 1));
            }
        }

        // A new delayed runnable is posted on every call, one second out.
        taskListView.postDelayed(new TasksRunnable(this, 3), 1 * 1000L);
    }

    @Override
    public final void onBackPressed() {
        // While pendingCount is 1 the activity stays alive and the home screen is shown instead;
        // otherwise a TasksRunnable runs on the executor before the normal back handling.
        if (getApp().pendingCount == 1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            toast(R.string.htzzzm);
        } else {
            TaskExecutor.execute(new TasksRunnable(this, 2));

            super.onBackPressed();
        }
    }

    @Override
    public final void onDialogRequested(MediaProbeResult message) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        adContainer.postDelayed(new TasksRunnable(this, 1), 2 * 1000L);
    }

    public void onStartExtract(View view) {
        // Uses the application instance rather than this activity as context for the service
        // intent and its launch.
        Intent serviceIntent = new Intent(AEApp.instance, ProccessService.class);
        ServiceLauncher.start(AEApp.instance, serviceIntent);
    }

    public void onGotoRecords(View view) {
        // The runnable is handed to the executor before the alert is shown, so the two proceed
        // independently.
        TaskExecutor.execute(new TasksRunnable(this, 0));
        alert(R.string.lib_plugins_wxts, R.string.clwc,
                R.string.lib_plugins_hd, new DialogCallback(9, this));
    }
}
