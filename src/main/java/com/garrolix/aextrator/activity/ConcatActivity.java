/*
 * Builds a list of picked files that the user can reorder, rename, delete, sort and preview one
 * after another before going on with the next button. Picks come back through ResultHandler to
 * onFilesPicked, which imports them on TaskExecutor behind a progress dialog, and an anonymous
 * BaseListAdapter binds each FileItem row. Player work for playing, pausing, resuming and
 * releasing is queued on a single-thread executor, so it runs in the order it was submitted. While
 * concatRunning is true, each onPlayFinished calls playAt for the next index, and playAt stops the
 * chain once that index reaches the end of the list.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import core.tools.text.names.FileNameUtils;
import core.suite.extractor.ScriptStore;
import core.suite.extractor.activity.BaseActivity;
import core.suite.extractor.activity.ConcatReleaseTask;
import core.suite.extractor.activity.ConcatResumeAdRunnable;
import core.suite.extractor.activity.DateComparator;
import core.suite.extractor.activity.DeleteListener;
import core.suite.extractor.activity.DurationComparator;
import core.suite.extractor.activity.ImportTask;
import core.suite.extractor.activity.ItemClickListener;
import core.suite.extractor.activity.MenuItemClickListener;
import core.suite.extractor.activity.MoveDownListener;
import core.suite.extractor.activity.MoveUpListener;
import core.suite.extractor.activity.NameComparator;
import core.suite.extractor.activity.NextClickListener;
import core.suite.extractor.activity.PauseTask;
import core.suite.extractor.activity.PlayTask;
import core.suite.extractor.activity.PreviewClickListener;
import core.suite.extractor.activity.ProgressRunnable;
import core.suite.extractor.activity.RefreshRunnable;
import core.suite.extractor.activity.RenameCallback;
import core.suite.extractor.activity.RenameListener;
import core.suite.extractor.activity.ResultAdRunnable;
import core.suite.extractor.activity.ResumeTask;
import core.suite.extractor.activity.SortDateClickListener;
import core.suite.extractor.activity.SortDurationClickListener;
import core.suite.extractor.activity.SortNameClickListener;
import core.suite.extractor.activity.SwapRunnable;
import core.suite.extractor.entity.FileItem;
import core.suite.extractor.entity.FileItemBase;
import core.suite.extractor.presenter.AudioTaskPresenter;
import core.suite.extractor.presenter.impl.ChannelMergePresenter;
import core.suite.extractor.view.ReverbCallback;
import core.suite.libs.android.common.activity.base.BaseToolbarActivity;
import core.suite.libs.android.common.activity.callback.FilePickCallback;
import core.suite.libs.android.common.adapter.BaseListAdapter;
import core.suite.libs.android.common.dialog.DialogHelper;
import core.suite.libs.android.common.holder.ViewHolder;
import core.suite.libs.android.plugins.analytics.Analytics;
import core.suite.libs.android.plugins.picker.ResultHandler;
import core.suite.libs.java.utils.NumberFormatter;
import core.suite.libs.java.utils.StringUtils;
import core.suite.libs.java.utils.TaskExecutor;
import core.suite.media.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频合并
 */
public class ConcatActivity extends BaseActivity implements ReverbCallback, FilePickCallback, XgmPlayer.Listener {
    public static final int defaultIndex = 0;

    public ViewGroup adLayout = null;
    public LinearLayout footerLayout = null;
    public ListView listView = null;
    public View nextButton = null;
    public View previewButton = null;
    public View sortNameButton = null;
    public View sortDateButton = null;
    public View sortDurationButton = null;

    /**
     * Holds the FileItem rows; sortBy sorts its items list in place, and the row listeners, the
     * rename dialog and playAt all address rows by position in it.
     */
    public BaseListAdapter<FileItem> fileAdapter = null;

    public AudioTaskPresenter taskManager = null;
    /**
     * Runs the file search and, through handleResult in onActivityResult, reports picks to its
     * callback, which onActivityCreated sets to this activity.
     */
    public ResultHandler concatenator = new ResultHandler();

    /**
     * 1 is name, 2 is date and 3 is duration in sortBy; starting at 2 means a first sortBy(2)
     * flips sortAscending to false instead of selecting date afresh.
     */
    public int sortType = 2;
    public boolean sortAscending = true;

    /**
     * While true, onPlayFinished goes on to the next row; onDestroy clears it so the chain stops.
     */
    public boolean concatRunning = false;
    public boolean playing = false;
    /**
     * Row that shows the playing icon, -1 when none; onPlayFinished resets it and plays from its
     * previous value plus one.
     */
    public int playingIndex = -1;
    public XgmPlayer player = null;

    /**
     * A single thread, so play, pause, resume and release tasks never overlap and run in
     * submission order.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * File limit for non-VIP users; pickFiles sets it to -1 for VIP users and then skips the count
     * check.
     */
    public int maxCount = 3;



    @Override
    public void onFilesPicked(boolean success, String[] pathArr) {
        // Failed or empty picks are ignored; otherwise the progress dialog is shown before the
        // import is queued.
        if (success && pathArr != null && pathArr.length > 0) {
            showProgressDialog();
            ImportTask importTask = new ImportTask(this, pathArr);
            TaskExecutor.executor.submit(importTask);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(128, 128);
        setContentView(R.layout.activity_concat);
        initToolbar();
        setTitle(R.string.yppj);
        adLayout = (ViewGroup) getView(R.id.ll_ad);
        listView = (ListView) getView(R.id.lv_templates);
        nextButton = getView(R.id.btn_next);
        previewButton = getView(R.id.btn_preview);
        sortNameButton = getView(R.id.btn_sort_name);
        sortDateButton = getView(R.id.btn_sort_date);
        sortDurationButton = getView(R.id.btn_sort_duration);
        toolbar.setElevation(0);
        player = new XgmPlayer(getApp());
        player.callback = this;
        fpl.lc(player.handle, 1);
        // A full-width, wrap-content footer is added after the rows; nothing in this code puts
        // children in it.
        footerLayout = new LinearLayout(this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footerLayout);
        // convert runs on every bind and makes fresh listeners with the current position, so each
        // button acts on the row index at bind time.
        this.fileAdapter = new BaseListAdapter<FileItem>(this, R.layout.activity_concat_item, new ArrayList<FileItem>()) {
            @Override
            public void convert(ViewHolder holder, final FileItem templateContent, final int pos) {
                String templatePath = templateContent.path;
                File templateFile = new File(templatePath);

                // Suffix is the text after the last dot in the path, e.g. "/music/a.mp3" gives
                // "mp3"; a path without a dot gives "".
                String suffix = templatePath.contains(".") ? templatePath.substring(templatePath.lastIndexOf(".") + 1) : "";
                TextView title = (TextView) holder.findView(R.id.tv_name);
                TextView format = (TextView) holder.findView(R.id.tv_format);
                ProgressBar progressBar = (ProgressBar) holder.findView(R.id.pb_task);
                holder.findView(R.id.rl_item);
                View itv_player = holder.findView(R.id.itv_icon);
                View moveUpButton = holder.findView(R.id.ll_up);
                View moveDownButton = holder.findView(R.id.ll_down);
                View deleteButton = holder.findView(R.id.ll_delete);
                View renameButton = holder.findView(R.id.itv_rename);

                moveUpButton.setOnClickListener(new MoveUpListener(this, pos));
                moveDownButton.setOnClickListener(new MoveDownListener(this, pos));
                deleteButton.setOnClickListener(new DeleteListener(this, pos));
                renameButton.setOnClickListener(new RenameListener(this, pos));

                // processed and size are formatted and shown together as "processed / total" in
                // the info line.
                String proc = NumberFormatter.format(templateContent.processed);
                String total = NumberFormatter.format(templateContent.size);

                // A name FileNameUtils accepts as simple hides the rename button and uses the main
                // text colour; any other name shows the button in the accent colour.
                if (FileNameUtils.isSimpleName(templateFile.getName())) {
                    renameButton.setVisibility(View.GONE);
                    title.setTextColor(ConcatActivity.this.getResources().getColor(R.color.lib_common_text_main));
                } else {
                    renameButton.setVisibility(View.VISIBLE);
                    title.setTextColor(ConcatActivity.this.getResources().getColor(R.color.colorAccent));
                }
                title.setText(templateFile.getName());


                String info = proc + " / " + total;
                holder.setText(R.id.tv_ainfo, ConcatActivity.this.getString(R.string.bfxx, info));

                Date date = new Date(templateContent.getFile().lastModified());
                holder.setText(R.id.tv_date, ConcatActivity.this.getString(R.string.cjsj, StringUtils.formatDate(date)));
                // Colours are looked up by the upper-cased, trimmed suffix, so "mp3" finds the
                // "MP3" entry; an unknown suffix gets 0, a fully transparent ARGB colour.
                Integer color = ScriptStore.formatColors.get(suffix.toUpperCase().trim());
                if (color == null) color = 0;
                format.setText(suffix);
                format.setBackgroundColor(color);
                // Percent done from processed over size, e.g. 512 of 2048 gives 25; with size 0
                // the double result casts to Integer.MAX_VALUE, or to 0 when processed is also 0.
                progressBar.setProgress((int) (templateContent.processed * 100.0 / templateContent.size));
                // Only the row at playingIndex shows the icon; refreshList rebinds the rows so the
                // icon follows changes.
                itv_player.setVisibility(pos == playingIndex ? View.VISIBLE : View.GONE);
            }
        };
        listView.setAdapter(this.fileAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        previewButton.setOnClickListener(new PreviewClickListener(this));
        sortNameButton.setOnClickListener(new SortNameClickListener(this));
        sortDateButton.setOnClickListener(new SortDateClickListener(this));
        sortDurationButton.setOnClickListener(new SortDurationClickListener(this));
        // Presenter and picker callback are set before pickFiles, which opens the picker as soon
        // as the screen is created.
        taskManager = new ChannelMergePresenter(getApp(), this);
        concatenator.callback = this;
        pickFiles();
    }

    /**
     * VIP users search with -1 and no count check; others may pick only the room that is left,
     * e.g. maxCount 3 with one file listed asks for up to 2, and a full list shows an error toast
     * instead.
     */
    public final void pickFiles() {
        maxCount = isVip() ? -1 : 3;
        if (maxCount == -1) {
            concatenator.searchFiles(this, maxCount, BaseToolbarActivity.fileFilter, null, getDeepSearchExcludePaths());
            return;
        }
        if (fileAdapter.getCount() >= maxCount) {
            // The longer message is used only when the user is not VIP and the app's showVipHint
            // flag is set.
            toastError(!isVip() && getApp().showVipHint ?
                    getString(R.string.fvipzdzcbgyphy, maxCount, getString(R.string.wxz)) :
                    getString(R.string.zdzcbgyphy, maxCount));
            return;
        }
        concatenator.searchFiles(this, maxCount - fileAdapter.getCount(), BaseToolbarActivity.fileFilter, null, getDeepSearchExcludePaths());
    }

    /**
     * 文件排序
     */
    public final void sortBy(int sortType) {
        // Choosing the current sort type again reverses the direction; choosing a new type starts
        // ascending.
        if (sortType == this.sortType) {
            this.sortAscending = !this.sortAscending;
        } else {
            this.sortType = sortType;
            this.sortAscending = true;
        }
        ViewGroup v1 = (ViewGroup) sortDurationButton;
        ViewGroup v2 = (ViewGroup) sortDateButton;
        ViewGroup v3 = (ViewGroup) sortNameButton;

        ViewGroup group = null;
        Comparator comparator = null;
        // A sortType other than 1 to 3 leaves group and comparator null, and Collections.sort with
        // a null comparator falls back to the items' natural ordering.
        switch (this.sortType) {
            case 1:
                group = v3;
                comparator = new NameComparator(this);
                Analytics.getInstance().logEvent(getApp(), "point_135");
                break;
            case 2:
                group = v2;
                comparator = new DateComparator(this);
                Analytics.getInstance().logEvent(getApp(), "point_136");
                break;
            case 3:
                group = v1;
                comparator = new DurationComparator(this);
                Analytics.getInstance().logEvent(getApp(), "point_137");
                break;
        }
        int selectedColor = getResources().getColor(R.color.colorAccent);
        int normalColor = getResources().getColor(android.R.color.white);
        // Visits all three buttons (duration, date, name): only the selected group's text gets the
        // accent colour, and only its IconTextView arrow is changed to the current direction.
        for (int i = 0; i < 3; i++) {
            ViewGroup buttonGroup = i == 0 ? v1 : (i == 1 ? v2 : v3);
            for (int j = 0; j < buttonGroup.getChildCount(); j++) {
                View v = buttonGroup.getChildAt(j);
                if (v instanceof android.widget.TextView) {
                    TextView tv = (TextView) v;
                    tv.setTextColor(buttonGroup == group ? selectedColor : normalColor);
                    if (v instanceof IconTextView) {
                        if (buttonGroup == group) {
                            tv.setText(this.sortAscending ? R.string.ion_ios_arrow_round_down : R.string.ion_ios_arrow_round_up);
                        }
                    }
                }
            }
        }
        // Sorts the adapter's list in place, then notifies the adapter so every row is bound
        // again.
        Collections.sort(this.fileAdapter.items, comparator);
        this.fileAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新进度条
     */
    @Override
    public void onProgress(double audioIndex, double playPosition) {
        // The row update runs through runOnSafeUiThread with the audio index.
        runOnSafeUiThread(new ProgressRunnable(this, audioIndex));
    }

    @Override
    public void onFormats(List<Format> formats) {

    }

    @Override
    public void onMediaInfo(AudioInfo audioInfo) {

    }

    @Override
    public void onPlayStart() {
        playing = true;
    }

    @Override
    public void onPlayFinished() {
        // The finished index is kept before clearing it, so finishing row 0 goes on to row 1; when
        // concatRunning is false it only refreshes the list.
        playing = false;
        int preplayingIndex = playingIndex;
        this.playingIndex = -1;
        refreshList();
        if (!concatRunning) {
            return;
        }
        // playAt returns without playing once the index reaches the list size, ending the chain.
        playAt(preplayingIndex + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result goes to ResultHandler first, then an interstitial is shown or
        // ResultAdRunnable is scheduled 30000 ms later.
        concatenator.handleResult(requestCode, resultCode, data);
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adLayout.postDelayed(new ResultAdRunnable(this), 30000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_concat, menu);
        // Clicks on an item's action view do not reach onOptionsItemSelected by themselves, so
        // each such view gets a MenuItemClickListener.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            View itemView = menuItem.getActionView();
            if (itemView != null) {
                itemView.setOnClickListener(new MenuItemClickListener(this, menuItem));
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Cleared first so an onPlayFinished during teardown plays nothing further; the release
        // task is queued behind any pending player tasks.
        concatRunning = false;
        executor.submit(new ConcatReleaseTask(this));
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_add:
                pickFiles();
                break;
        }
        // Every item still goes on to the superclass, action_add included.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Pause and resume go through the same executor as play and release, so they keep their
        // order with them.
        executor.submit(new PauseTask(this));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        executor.submit(new ResumeTask(this));
        adLayout.postDelayed(new ConcatResumeAdRunnable(this), 2000);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onPlayFinished and playAt both refresh the rows through this, which runs RefreshRunnable via
     * runOnSafeUiThread.
     */
    public final void refreshList() {
        runOnSafeUiThread(new RefreshRunnable(this));
    }

    /**
     * The two rows, if visible, animate in opposite directions, and the data swap waits 200 ms so
     * it follows the animation; off-screen rows are swapped without animation.
     */
    public final void swapItems(int pos1, int pos2) {
        View v1 = getItemViewAt(pos1);
        View v2 = getItemViewAt(pos2);
        if (v1 != null) {
            v1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.list_item_exchange_down));
        }
        if (v2 != null) {
            v2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.list_item_exchange_up));
        }
        listView.postDelayed(new SwapRunnable(this, pos1, pos2), 200);
    }

    /**
     * ListView children are counted from the first visible position, e.g. first visible 5 and
     * index 7 gives child 2; negative or off-screen indexes give null.
     */
    public final View getItemViewAt(int index) {
        int firstPosition = listView.getFirstVisiblePosition();
        int last_position = listView.getLastVisiblePosition();
        if (index < 0 || index < firstPosition || index > last_position) {
            return null;
        }
        return listView.getChildAt(index - firstPosition);
    }

    /**
     * playing is cleared and the list refreshed before the bounds check, so an index past the end
     * still resets that state; only a valid index logs the event and queues PlayTask.
     */
    public final void playAt(final int playIndex) {
        playing = false;
        refreshList();
        if (playIndex >= fileAdapter.getCount()) {
            return;
        }
        Analytics.getInstance().logEvent(getApp(), "point_138");
        executor.submit(new PlayTask(this, playIndex));
    }

    /**
     * Static helper given the activity; an out-of-range position, a null item or an empty path
     * returns without a dialog.
     */
    public static void showRenameDialog(ConcatActivity concatActivity, int pos) {
        if (pos < 0 || pos >= concatActivity.fileAdapter.getCount()) {
            return;
        }
        FileItemBase item = concatActivity.fileAdapter.items.get(pos);
        if (item == null || StringUtils.isEmpty(item.path)) {
            return;
        }
        File file = new File(item.path);
        String oldName = file.getName();
        // The input starts with the name minus its last extension, e.g. "song.v2.mp3" shows
        // "song.v2", and a name with no dot is shown whole; RenameCallback gets the original File
        // and item.
        int dotIndex = oldName.lastIndexOf(".");
        if (dotIndex >= 0) {
            oldName = oldName.substring(0, dotIndex);
        }
        DialogHelper.showInput(concatActivity, concatActivity.getString(R.string.gm), oldName, new RenameCallback(concatActivity, pos, file, item));
    }
}
