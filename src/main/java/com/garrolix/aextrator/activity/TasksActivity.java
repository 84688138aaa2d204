/*
 * Shows the list of tasks held by the app and one action button whose role follows the task
 * states. refreshState counts finished and failed items, sets the title and button from the app's
 * taskState, pushes the list into the adapter and schedules RefreshRunnable a second later.
 * Starting work goes through ProccessService. Leaving goes either to the records screen or through
 * ExitRunnable on the shared TaskExecutor pool. While tasks are running, Back moves to the home
 * screen instead of closing.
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

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.App;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.service.ProccessService;

import core.modules.extractor.ui.ExitRunnable;
import core.modules.extractor.ui.BaseActivity;
import core.modules.extractor.ui.RecordsRunnable;
import core.modules.extractor.ui.StartServiceRunnable;
import core.modules.extractor.ui.RefreshRunnable;
import core.modules.extractor.ui.ResumeRefreshRunnable;
import core.modules.extractor.ui.ShowInterstitialRunnable;
import core.modules.extractor.adapter.TaskItemAdapter;
import core.modules.extractor.model.FileItemBase;
import core.modules.extractor.view.AudioInfoCallback;
import core.modules.lib.base.util.TaskExecutor;
import core.modules.lib.android.common.adapter.BaseListAdapter;
import core.modules.media.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public class TasksActivity extends BaseActivity implements AudioInfoCallback {
    public static final int NONE = 0;

    public ViewGroup adContainer = null;
    public ListView taskList = null;
    public TextView warnText = null;
    public Button actionButton = null;
    public LinearLayout footerView = null;

    public List<FileItemBase> tasks = new ArrayList<>();
    public BaseListAdapter<FileItemBase> adapter = null;
    public String[] extraPaths = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tasks);
        initToolbar();

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        taskList = (ListView) getView(R.id.lv_task);
        actionButton = (Button) getView(R.id.btn_ok);

        warnText = (TextView) getView(R.id.tv_warn);
        warnText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        warnText.setSingleLine(true);
        warnText.setSelected(true);
        warnText.setFocusable(true);
        warnText.setFocusableInTouchMode(true);

        this.extraPaths = getIntent().getStringArrayExtra("KSFPS");
        this.tasks = getApp().getTasks();

        // Paths passed in KSFPS are dropped with a toast when the app already holds tasks.
        if (extraPaths != null && extraPaths.length > 0 && tasks.size() > 0) {
            toast(R.string.rwjxz);
            extraPaths = null;
        }

        // The footer is added before setAdapter, because ListView on older platform versions
        // rejects footers added after an adapter is set.
        footerView = new LinearLayout(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        footerView.setOrientation(LinearLayout.VERTICAL);
        taskList.addFooterView(footerView);

        adapter = new TaskItemAdapter(this, R.layout.activity_task_item);
        taskList.setAdapter(adapter);

        // Auto start applies only when tasks exist. Non-Google channels post StartServiceRunnable
        // after 2 seconds, while the Google channel only shows an interstitial here. Otherwise an
        // interstitial shows now on Google, or after 5 seconds elsewhere.
        if (tasks != null && tasks.size() > 0 && getApp().isAutoStart()) {
            if (isGoogleChannel()) {
                showInterstitial();
            } else {
                adContainer.postDelayed(new StartServiceRunnable(this), 2000);
            }
        } else {
            if (isGoogleChannel()) {
                showInterstitial();
            } else {
                adContainer.postDelayed(new ShowInterstitialRunnable(this), 5000);
            }
        }

        adapter.items = tasks;
        refreshState();
    }

    public void onStartExtract(View view) {
        // The service is started with the application instance as its context.
        Intent startExtract = new Intent(App.instance, ProccessService.class);
        App.instance.startService(startExtract);
    }

    public void onGotoRecords(View view) {
        // RecordsRunnable is queued on the pool before the records screen opens and this one
        // finishes.
        TaskExecutor.pool.submit(new RecordsRunnable(this));

        startActivity(new Intent(this, RecordActivity.class));
        finish();
    }

    public final void refreshState() {
        List<FileItemBase> fileItems = getApp().getTasks();
        int doneCount = 0;
        int errorCount = 0;
        for (FileItemBase fileItem : fileItems) {
            // States 1 and 2 count as done, and state 3 counts as failed. For example, 5 items
            // with 3 done and 1 failed give doneCount 3 and errorCount 1, so when idle the button
            // leads to records and is formatted with 1 and 5.
            if (fileItem.state == 2 || fileItem.state == 1) {
                ++doneCount;
            }
            if (fileItem.state == 3) {
                ++errorCount;
            }
        }
        // 0: idle, 1: tasks are being processed
        if (getApp().taskState == 0) {
            // An empty list also takes this branch, since 0 equals 0.
            if (doneCount == fileItems.size()) {
                setTitle(R.string.zbzh);
                actionButton.setText(R.string.kszh);
                actionButton.setOnClickListener(this::onStartExtract);
            } else {
                setTitle(R.string.zmwc);
                actionButton.setText(getString(R.string.zzzhz, errorCount, fileItems.size()));
                actionButton.setOnClickListener(this::onGotoRecords);
            }
            actionButton.setEnabled(true);
        } else if (getApp().taskState == 1) {
            setTitle(R.string.zzzh);
            actionButton.setText(getString(R.string.zzzhz, errorCount, fileItems.size()));
            actionButton.setEnabled(false);
            actionButton.setOnClickListener(null);
        }
        // Any other taskState leaves the title and button as they were, but the list is still
        // refreshed.
        adapter.items = fileItems;
        adapter.notifyDataSetChanged();
        // This is posted on every call, so each call adds another pending RefreshRunnable.
        taskList.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public void onBackPressed() {
        // While tasks are running, the activity stays open: the home screen comes to the front and
        // a toast is shown.
        if (getApp().taskState == 1) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
            toast(R.string.htzzzm);
        } else {
            // When not running, ExitRunnable is queued on the pool before the normal back handling
            // closes the screen.
            TaskExecutor.pool.submit(new ExitRunnable(this));
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh after resume runs 2 seconds later.
        adContainer.postDelayed(new ResumeRefreshRunnable(this), 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAudioInfoLoaded(AudioInfo mediaInfo) {

    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }
}
