/*
 * Lists the audio tracks found in one file for the user to pick and extract. The file reference
 * comes from the "KEIJ" intent extra. Loading runs on the shared executor as LoadAudiosRunnable
 * behind a progress dialog, and the list uses an AudioListAdapter with three registered row types.
 * Item clicks, the confirm button and back presses are delegated to helper listeners and runnables
 * that receive this activity; ads are shown on creation, on return from another activity and on
 * resume.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import core.modules.extractor.adapter.AudioListAdapter;
import core.modules.extractor.model.AudioEntry;
import core.modules.extractor.model.AudioListItem;
import core.modules.extractor.presenter.VideoPresenter;
import core.modules.extractor.presenter.impl.VideoPresenterImpl;
import core.modules.extractor.ui.AudioItemClickListener;
import core.modules.extractor.ui.BaseActivity;
import core.modules.extractor.ui.ConfirmClickListener;
import core.modules.extractor.ui.ExitRunnable;
import core.modules.extractor.ui.ExtractInterstitialRunnable;
import core.modules.extractor.ui.ExtractResumeAdRunnable;
import core.modules.extractor.ui.LoadAudiosRunnable;
import core.modules.extractor.ui.ShowAdAfterResultRunnable;
import core.modules.extractor.ui.ShowAudioItemRunnable;
import core.modules.extractor.view.VideoView;
import core.modules.libs.android.base.log.Logger;
import core.modules.libs.lang.util.StringUtils;
import core.modules.libs.lang.util.TaskExecutor;
import core.modules.media.AudioInfo;

import java.util.List;

public class VideoExtractActivity extends BaseActivity implements VideoView {
    public static final Logger log;

    static {
        boolean enabled = Logger.defaultEnabled;
        Logger logger = new Logger(VideoExtractActivity.class.getSimpleName());
        logger.enabled = enabled;
        log = logger;
    }

    public PinnedSectionListView audioListView = null;
    public ViewGroup adLayout = null;
    public LinearLayout footerLayout = null;
    public Button confirmButton = null;

    public VideoPresenter presenter = null; // 业务类

    public AudioListAdapter adapter = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_extract);

        initToolbar();

        setTitle(R.string.zxtq);

        String keij = getIntent().getStringExtra("KEIJ");
        // A blank or missing extra leaves nothing to load, so the screen reports an error and
        // closes.
        if (StringUtils.isBlank(keij)) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        adLayout = (ViewGroup) getView(R.id.ll_ad);
        audioListView = (PinnedSectionListView) getView(R.id.lv_audios);
        confirmButton = (Button) getView(R.id.btn_ok);

        footerLayout = new LinearLayout(this);
        // A list footer needs AbsListView.LayoutParams; the vertical container is added once here
        // as the footer.
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        audioListView.addFooterView(footerLayout);

        View emptyView = getView(R.id.v_empty_tips);
        // The tips view is shown by the list whenever the adapter holds no rows.
        audioListView.setEmptyView(emptyView);

        adapter = new AudioListAdapter(this);
        // Row types 0, 1 and 2 each get their own layout; only type 1 is registered with the flag
        // set to true.
        adapter.registerViewType(0, R.layout.activity_video_extract_item, false);
        adapter.registerViewType(1, R.layout.activity_audio_remove_pin, true);
        adapter.registerViewType(2, R.layout.activity_list_ad_item, false);
        audioListView.setAdapter(adapter);

        audioListView.setOnItemClickListener(new AudioItemClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        presenter = new VideoPresenterImpl(getApp(), this);

        // The dialog is shown before the load task is submitted, while LoadAudiosRunnable works
        // off the UI thread.
        showProgressDialog();

        TaskExecutor.executor.submit(new LoadAudiosRunnable(this, keij));

        if (this.isGoogleChannel()) {
            showInterstitial();
        } else {
            adLayout.postDelayed(new ExtractInterstitialRunnable(this), 1000 * 30);
        }
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onAudioInfo(AudioInfo audioInfo) {
    }

    @Override
    public void onExtractItem(AudioListItem item) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from another activity repeats the ad logic: at once on the Google channel,
        // otherwise after 30,000 ms.
        if (this.isGoogleChannel()) {
            showInterstitial();
        } else {
            adLayout.postDelayed(new ShowAdAfterResultRunnable(this), 1000 * 30);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back press does not close the activity by itself; that work
        // is handed to ExitRunnable on the executor.
        TaskExecutor.executor.submit(new ExitRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        adLayout.postDelayed(new ExtractResumeAdRunnable(this), 2000);
    }

    public void showAudioItem(AudioEntry audioItem) {
        // Routed through runOnSafeUiThread, so callers on worker threads can hand over an entry
        // without touching views.
        runOnSafeUiThread(new ShowAudioItemRunnable(this, audioItem));
    }
}
