/*
 * Lists the videos in a directory so the user can select them for extraction. The directory comes
 * from the "KEIJ" extra, and the activity finishes if it is blank. Creation sets up the list with
 * a footer, an empty view and an adapter with three row types. It binds a RecordingWorker to this
 * activity, then loads the list on TaskExecutor behind a progress dialog. startExtraction checks
 * login, list contents, VIP and score before handing the list to the worker.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DispatchRunnable;
import unnamed.ExceptionHandlerHolder;
import unnamed.ExtractRunnable;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.MediaRequest;
import unnamed.RecordingWorker;
import unnamed.StartClickListener;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UiTask;
import unnamed.VideoAdapter;
import unnamed.VideoExtractCallback;
import unnamed.VideoItemClickListener;
import unnamed.VideoSource;

public class AEVideoExtractActivity extends FileActivityBase implements VideoExtractCallback
{
    /**
     * Created once when the class loads.
     */
    public static final ExceptionHandlerHolder helper = new ExceptionHandlerHolder();
    public PinnedSectionListView listView = null;
    public ViewGroup adLayout = null;
    public LinearLayout footerLayout = null;
    public Button okButton = null;
    public RecordingWorker presenter = null;
    public VideoAdapter adapter = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_video_extract);
        initToolbar();

        setTitle(R.string.zxtq);

        final Intent intent = getIntent();
        final String directory = intent.getStringExtra("KEIJ");
        if (StringUtils.isBlank(directory))
        {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        adLayout = getView(R.id.ll_ad);
        listView = getView(R.id.lv_audios);
        okButton = getView(R.id.btn_ok);

        footerLayout = new LinearLayout(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the footer spans the list.
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footerLayout);
        listView.setEmptyView(getView(R.id.v_empty_tips));

        adapter = new VideoAdapter(this);
        adapter.callback = this;
        adapter.addViewType(0, R.layout.ae_activity_video_extract_item, false);
        // Row types: 0 for videos, 1 on the pin layout and the only one registered with true, and
        // 2 for list ads.
        adapter.addViewType(1, R.layout.ae_activity_audio_remove_pin, true);
        adapter.addViewType(2, R.layout.ae_activity_list_ad_item, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoItemClickListener(6, this));
        okButton.setOnClickListener(new StartClickListener(this, 1));
        presenter = new RecordingWorker(getApp(), this);
        presenter.activity = this;
        showProgressDialog();
        // The directory is passed to UiTask mode 8, which runs on TaskExecutor while the progress
        // dialog is shown.
        TaskExecutor.execute(new UiTask(8, this, directory));
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        // nothing to do
    }

    @Override
    public final void onBackPressed() {
        // Back runs ExtractRunnable mode 1 on TaskExecutor instead of calling super.onBackPressed.
        TaskExecutor.execute(new ExtractRunnable(this, 1));
    }

    @Override
    public final void onRequestPrepared(MediaRequest req) {
        // nothing to do
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Ad work is scheduled 2000 ms after each resume.
        adLayout.postDelayed(new ExtractRunnable(this, 0), 2000);
    }

    public final void startExtraction() {
        if (app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(this);
            return;
        }

        List<VideoSource> videos = adapter.items;
        // A null or empty list shows the same toast as a list with no selection.
        if ((videos == null) || (videos.size() <= 0)) {
            toast(R.string.swxzspwj);
            return;
        }

        // Stops at the first selected video: VIP and score are checked once, and the whole list,
        // not only selected items, goes to DispatchRunnable.
        for (VideoSource video : videos) {
            if (video.selected) {
                if (!hasFeatureAuth("live_recording_vip")) {
                    alertNeedVip();
                    return;
                }

                if (scoreNotEnough("live_recording_score")) {
                    // Login is checked again here only to choose between the login and score
                    // alerts.
                    if (app.needLogin()) {
                        alertNeedLogin();
                    } else {
                        alertNeedScore("live_recording_score");
                    }
                    return;
                }

                RecordingWorker worker = presenter;
                AEVideoExtractActivity activity = worker.activity;
                // worker.activity was set to this activity in onActivityCreated, so
                // ExtractRunnable mode 4 runs on this activity's UI thread before dispatch starts.
                activity.runOnSafeUiThread(new ExtractRunnable(activity, 4));
                TaskExecutor.execute(new DispatchRunnable(10, worker, videos));
                return;
            }
        }

        // Reached only when no video in the list is selected.
        toast(R.string.swxzspwj);
    }

    @Override
    public final void onProbeResult(MediaProbeResult result) {
        // nothing to do
    }
}
