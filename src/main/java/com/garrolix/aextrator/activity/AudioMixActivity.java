/*
 * Builds the list of audio files to be mixed. Setup creates the list, its adapter and the buttons,
 * creates the channel-merge presenter, and opens the file picker straight away, limited to
 * maxCount files. Picked paths come back through onFilesPicked and are loaded on the shared task
 * pool. Each row's buttons act on the position they were given at bind time. Reordering goes
 * through animateSwap, which animates the two visible rows before a delayed task swaps them. The
 * add menu item opens the picker again for only the slots still free.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import modules.extra.common.util.FileNameHelper;
import modules.main.app.ScriptStore;
import modules.main.app.entity.AudioMixItem;
import modules.main.app.entity.FileItemBase;
import modules.main.app.presenter.AudioTaskPresenter;
import modules.main.app.presenter.impl.ChannelMergePresenter;
import modules.main.app.ui.AudioMixDelayCallback;
import modules.main.app.ui.AudioMixDelayClickListener;
import modules.main.app.ui.AudioMixDeleteClickListener;
import modules.main.app.ui.AudioMixFilesTask;
import modules.main.app.ui.AudioMixInterstitialTask;
import modules.main.app.ui.AudioMixItemClickListener;
import modules.main.app.ui.AudioMixMenuClickListener;
import modules.main.app.ui.AudioMixMoveDownClickListener;
import modules.main.app.ui.AudioMixMoveUpClickListener;
import modules.main.app.ui.AudioMixNextClickListener;
import modules.main.app.ui.AudioMixPreviewClickListener;
import modules.main.app.ui.AudioMixRefreshTask;
import modules.main.app.ui.AudioMixRenameCallback;
import modules.main.app.ui.AudioMixRenameClickListener;
import modules.main.app.ui.AudioMixResumeTask;
import modules.main.app.ui.AudioMixSwapTask;
import modules.main.app.ui.AudioMixVolumeClickListener;
import modules.main.app.ui.BaseActivity;
import modules.main.app.view.ReverbCallback;
import modules.main.common.android.service.files.ResultHandler;
import modules.main.common.android.ui.adapter.BaseListAdapter;
import modules.main.common.android.ui.dialog.InputDialogHelper;
import modules.main.common.android.ui.holder.ViewHolder;
import modules.main.common.android.ui.picker.FilePicker;
import modules.main.common.android.ui.picker.filter.BaseToolbarActivity;
import modules.main.common.android.ui.util.Logger;
import modules.main.common.base.util.StringUtils;
import modules.main.common.base.util.TaskExecutor;
import modules.main.media.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioMixActivity extends BaseActivity implements ReverbCallback, FilePicker.FilePickCallback {

    public static final int DEFAULT_VALUE = 0;

    static {
        // The per-class logger is enabled only when the global debug flag is set.
        boolean debug = Logger.debug;
        new Logger(AudioMixActivity.class.getSimpleName()).enabled = debug;
    }

    public ViewGroup adContainer = null;

    public LinearLayout footerLayout = null;
    public ListView listView = null;
    public View nextButton = null;
    public Button previewButton = null;

    /**
     * Rows of the mix; the adapter's items list is indexed by the same positions that the row
     * listeners and dialogs receive.
     */
    public BaseListAdapter<AudioMixItem> adapter = null;

    public AudioTaskPresenter processor = null;

    /**
     * Opens the file picker and reports results back to this activity as its FilePickCallback;
     * onActivityResult forwards every result here.
     */
    public ResultHandler fileSearcher = new ResultHandler();

    /**
     * Cap on the number of files in the mix: 2 by default, set to 8 for VIP users in
     * onActivityCreated.
     */
    public int maxCount = 2;

    /**
     * Prefills the rename dialog with the file name minus its last extension, e.g. song.final.mp3
     * is offered as song.final. Out-of-range positions, null items and empty paths are ignored.
     * The callback gets the position, the file and the item so it can apply the new name.
     */
    public static void showRenameDialog(AudioMixActivity activity, int position) {
        if (position >= 0 && position < activity.adapter.getCount()) {
            FileItemBase item = activity.adapter.items.get(position);
            if (item != null && !StringUtils.isEmpty(item.path)) {
                File file = new File(item.path);
                String name = file.getName();
                int dot = name.lastIndexOf(".");
                String baseName = dot >= 0 ? name.substring(0, dot) : name;
                InputDialogHelper.show(activity, activity.getString(R.string.gm), baseName,
                        new AudioMixRenameCallback(activity, position, file, item));
            }
        }
    }

    /**
     * Prefills the delay dialog with the current delay to three decimals, e.g. 1.5 is shown as
     * 1.500. Unlike showRenameDialog, this method does not range-check the position, so callers
     * pass an existing row.
     */
    public static void showDelayDialog(AudioMixActivity activity, int position) {
        AudioMixItem item = activity.adapter.items.get(position);
        String delay = StringUtils.format("%.3f", item.delay);
        InputDialogHelper.show(activity, activity.getString(R.string.qsrycms), delay,
                new AudioMixDelayCallback(activity, item, position));
    }

    /**
     * Wraps the refresh in AudioMixRefreshTask and hands it to runOnSafeUiThread instead of
     * touching the adapter directly.
     */
    public final void refreshListSafely() {
        runOnSafeUiThread(new AudioMixRefreshTask(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keep the screen on while this screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_audio_mix);
        initToolbar();

        setTitle(R.string.yphh);

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        listView = (ListView) getView(R.id.lv_templates);
        nextButton = getView(R.id.btn_next);
        previewButton = (Button) getView(R.id.btn_preview);

        toolbar.setElevation(0);

        // Empty vertical footer for the list; it takes AbsListView layout params because a
        // ListView hosts it.
        footerLayout = new LinearLayout(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerLayout.setLayoutParams(params);
        footerLayout.setOrientation(LinearLayout.VERTICAL);

        listView.addFooterView(footerLayout);
        // The adapter starts with no rows; entries come only from picked files.
        adapter = new BaseListAdapter(this, R.layout.activity_audio_mix_item, new ArrayList()) {
            @Override
            public void bindItem(ViewHolder holder, Object obj, int position) {
                AudioMixItem item = (AudioMixItem) obj;
                String path = item.path;
                File srcFile = new File(path);

                String ext = "";
                // The extension is the text after the last dot in the whole path, e.g.
                // /music/song.mp3 gives mp3. A path with no dot gives an empty extension.
                if (path.contains(".")) {
                    ext = path.substring(path.lastIndexOf(".") + 1);
                }

                TextView nameText = (TextView) holder.getView(R.id.tv_name);
                TextView typeTxt = (TextView) holder.getView(R.id.tv_format);
                ProgressBar progressIndicator = (ProgressBar) holder.getView(R.id.pb_task);

                holder.getView(R.id.rl_item);

                View icon = holder.getView(R.id.itv_icon);

                View ll_volume = holder.getView(R.id.ll_volume);
                View ll_delay = holder.getView(R.id.ll_delay);

                View ll_up = holder.getView(R.id.ll_up);
                View ll_down = holder.getView(R.id.ll_down);
                View ll_delete = holder.getView(R.id.ll_delete);

                View itv_rename = holder.getView(R.id.itv_rename);

                // Every listener is rebuilt on each bind with the current position, so a recycled
                // row does not keep acting on the item it showed before.
                ll_volume.setOnClickListener(new AudioMixVolumeClickListener(this, position));
                ll_delay.setOnClickListener(new AudioMixDelayClickListener(this, position));
                ll_up.setOnClickListener(new AudioMixMoveUpClickListener(this, position));
                ll_down.setOnClickListener(new AudioMixMoveDownClickListener(this, position));
                ll_delete.setOnClickListener(new AudioMixDeleteClickListener(this, position));
                itv_rename.setOnClickListener(new AudioMixRenameClickListener(this, position));

                // The rename icon and the accent name colour appear only when
                // FileNameHelper.isNormalName rejects the file name.
                if (FileNameHelper.isNormalName(srcFile.getName())) {
                    itv_rename.setVisibility(View.GONE);
                    nameText.setTextColor(getResources().getColor(R.color.lib_common_text_main));
                } else {
                    itv_rename.setVisibility(View.VISIBLE);
                    nameText.setTextColor(getResources().getColor(R.color.colorAccent));
                }

                // Volume is stored as a fraction and shown as a rounded percent, e.g. 0.756
                // becomes 76%.
                String volumeStr = StringUtils.format("%d%%", (int) Math.round(item.volume * 100.0));
                holder.setText(R.id.tv_volume, volumeStr);
                holder.setText(R.id.tv_delay, getString(R.string.dsm, item.delay));

                nameText.setText(srcFile.getName());

                // The badge colour is looked up by the upper-cased extension; formats missing from
                // formatColors get 0, which is fully transparent.
                Integer color = ScriptStore.formatColors.get(ext.toUpperCase().trim());
                if (color == null) {
                    color = 0;
                }
                typeTxt.setText(ext);
                typeTxt.setBackgroundColor(color);

                // Percent of processed time over total duration, e.g. 30 of 120 seconds gives 25.
                int progress = (int) (item.progress * 100.0 / item.duration);
                progressIndicator.setProgress(progress);

                icon.setVisibility(View.GONE);

            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AudioMixItemClickListener(this));

        nextButton.setOnClickListener(new AudioMixNextClickListener(this));
        previewButton.setOnClickListener(new AudioMixPreviewClickListener(this));

        processor = new ChannelMergePresenter(getApp(), this);

        // A VIP user can mix up to eight files; everyone else can mix two.
        maxCount = isVip() ? 8 : 2;

        // The callback is set before the first pick so the picked files reach onFilesPicked.
        fileSearcher.callback = this;
        fileSearcher.pick(this, maxCount, BaseToolbarActivity.AUDIO, null, getDeepSearchExcludePaths(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Asks only for the free slots, e.g. with maxCount 8 and 3 rows the picker allows 5
            // more; when the list is full, a limit toast is shown instead.
            if (adapter.getCount() < maxCount) {
                fileSearcher.pick(this, maxCount - adapter.getCount(), BaseToolbarActivity.AUDIO, null, getDeepSearchExcludePaths(this));
            } else {
                String message;
                // VIP users, and builds with VIP turned off, see only the current limit; everyone
                // else is also told the VIP limit of 8.
                if (isVip() || !getApp().vipEnabled) {
                    message = getString(R.string.zdzcbgyphy, maxCount);
                } else {
                    message = getString(R.string.fvipzdzcbgyphy, maxCount, "8");
                }
                toastError(message);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFilesPicked(boolean success, String[] files) {
        // Cancelled or empty picks are ignored; otherwise a progress dialog is shown and the files
        // are loaded off the UI thread.
        if (success && files != null && files.length > 0) {
            showProgressDialog();
            TaskExecutor.pool.submit(new AudioMixFilesTask(this, files));
        }
    }

    @Override
    public void onFormatsLoaded(List<Format> supportFormats) {

    }

    @Override
    public void onFileLoaded(AudioInfo audioInfo) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to fileSearcher so picker results are delivered back through
        // onFilesPicked.
        fileSearcher.handleResult(requestCode, resultCode, data);

        // Google channel builds show the interstitial at once; other builds schedule it 30 seconds
        // later on the ad container.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new AudioMixInterstitialTask(this), 1000 * 30);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_concat, menu);

        // Taps on a custom action view don't reach onOptionsItemSelected, so each such view gets
        // its own listener that carries its menu item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new AudioMixMenuClickListener(this, item));
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs AudioMixResumeTask two seconds after each resume.
        adContainer.postDelayed(new AudioMixResumeTask(this), 2 * 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Plays opposite exchange animations on the two rows when they are on screen. It then posts
     * the swap 200 ms later, so the data change comes after the animation starts.
     */
    public final void animateSwap(int pos1, int pos2) {
        View view1 = getChildViewAt(pos1);
        View view2 = getChildViewAt(pos2);

        if (view1 != null) {
            view1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.list_item_exchange_down));
        }
        if (view2 != null) {
            view2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.list_item_exchange_up));
        }

        listView.postDelayed(new AudioMixSwapTask(this, pos1, pos2), 200);
    }

    /**
     * ListView children cover only the visible rows, so a position maps to child position minus
     * first visible, e.g. position 7 with first visible 5 is child 2. Negative or off-screen
     * positions give null.
     */
    public final View getChildViewAt(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position < 0 || position < first || position > last) {
            return null;
        }
        return listView.getChildAt(position - first);
    }

    public final void onRefreshNoop() {
    }
}
