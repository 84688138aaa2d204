/*
 * Runs an audio concatenation screen: a ListView backed by a TaskAdapter holds the picked files,
 * which the user can add through the file picker, reorder with the sort buttons or the animated
 * swap, preview one after another through an XgmPlayer, and submit for joining. Playback work goes
 * to a one-thread executor, so submitted jobs run one at a time in submission order, while list
 * refreshes are posted through runOnSafeUiThread. The player reports back through onPlayStart,
 * onPlayClock and onPlayEnd, which update the shared pending and currentIndex fields; with
 * autoConcat set, onPlayEnd moves on to the next index. Login, feature and score checks gate the
 * join before a progress dialog and a background task start.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionTask;
import unnamed.ActivityRunnable;
import unnamed.AlertCallback;
import unnamed.AudioEditorListener;
import unnamed.AudioItemClickListener;
import unnamed.ConcatItemClickListener;
import unnamed.ConcatRunnable;
import unnamed.ExportDialogs;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.MediaProbeResult;
import unnamed.PlayerCallbackHelper;
import unnamed.ProgressRunnable;
import unnamed.RankedItem;
import unnamed.RenameCallback;
import unnamed.SortComparator;
import unnamed.StringUtils;
import unnamed.SwapRunnable;
import unnamed.TaskAdapter;
import unnamed.TaskExecutor;
import unnamed.LoginManager;

public class AEConcatActivity extends FileActivityBase
        implements AlertCallback, AudioEditorListener {

    public static final int DEFAULT_INDEX = 0;

    // 广告
    public ViewGroup adContainer = null;
    // 列表底部
    public LinearLayout footerView = null;
    // 音频列表
    public ListView templateList = null;
    // 下一步按钮
    public View nextButton = null;
    // 试听按钮
    public View previewButton = null;
    public View sortNameButton = null;
    public View sortDateButton = null;
    public View sortDurationButton = null;

    public TaskAdapter adapter = null;

    public PlayerCallbackHelper adManager = null;

    /**
     * Sort modes as wired to the buttons: 1 name, 2 date, 3 duration. Starting at 2 means a first
     * tap on the date button flips the direction instead of resetting it to ascending.
     */
    public int sortMode = 2;
    public boolean sortAscending = true;

    // 播放结束后是否自动播放下一个
    public boolean autoConcat = false;
    // 是否正在播放
    public boolean pending = false;
    // 当前播放的索引
    public int currentIndex = -1;
    // 播放器
    public XgmPlayer player = null;
    // 执行器
    public final ExecutorService executor = Executors.newFixedThreadPool( 1 );
    /**
     * -1 means no limit (VIP); otherwise the cap on how many files the list may hold. addFiles
     * recomputes it on every call.
     */
    public int maxFileCount = 3;

    /**
     * Ignores out-of-range indexes and items with an empty title, because the title is used as the
     * file path. The extension is cut at the last dot before the name goes into the rename dialog,
     * so "/x/a.b.mp3" shows "a.b", and a name with no dot is shown whole.
     */
    public static void renameItem(AEConcatActivity activity, int i) {
        if (i >= 0 && i < activity.adapter.items.size ()) {
            RankedItem concatItem = (RankedItem) activity.adapter.items.get (i);
            if (concatItem != null && !StringUtils.isEmpty (concatItem.title) ) {
                String s = concatItem.title;
                File file = new File (s);
                String name = file.getName ();
                int dotIndex = name.lastIndexOf (".");
                String filename = dotIndex >= 0 ? name.substring (0, dotIndex) : name;
                RenameCallback listener = new RenameCallback (activity, file, i, concatItem, 2);

                ExportDialogs.showRenameDialog (
                        activity,
                        activity.getString (R.string.gm),
                        filename,
                        listener);
            }
        }
    }

    /**
     * Posts the list refresh instead of touching views inline; startConcat, processItem and
     * onPlayEnd call it right after they reset the playback state.
     */
    public final void refreshList() {
        runOnSafeUiThread ( new ConcatRunnable (this, 2) );
    }

    /**
     * Plays opposite animations on the two rows, then posts SwapRunnable 200 ms later so the swap
     * itself comes after the animations have started. A row that is off screen gets no animation,
     * but the swap is still scheduled.
     */
    public final void swapItems(int i, int i2) {
        View visibleItemView = getVisibleItemView (i);
        View visibleItemView2 = getVisibleItemView (i2);
        if (visibleItemView != null) {
            visibleItemView.startAnimation ( AnimationUtils.loadAnimation (this, R.anim.ae_list_item_exchange_down) );
        }
        if (visibleItemView2 != null) {
            visibleItemView2.startAnimation ( AnimationUtils.loadAnimation (this, R.anim.ae_list_item_exchange_up) );
        }
        this.templateList.postDelayed ( new SwapRunnable (this, i, i2, 2), 200L );
    }

    /**
     * Converts an adapter position into a child index of the ListView, because only visible rows
     * exist as children. Example: with first visible position 5, position 7 is child 2. Positions
     * outside the visible range return null.
     */
    public final View getVisibleItemView(int i) {
        int firstVisiblePosition = this.templateList.getFirstVisiblePosition ();
        int lastVisiblePosition = this.templateList.getLastVisiblePosition ();
        if (i < 0 || i < firstVisiblePosition || i > lastVisiblePosition) {
            return null;
        }
        return this.templateList.getChildAt (i - firstVisiblePosition);
    }

    /**
     * Login comes first. Then pending is cleared and a ConcatRunnable is queued on the executor
     * before the empty-list check, so that step runs even when there is nothing to join. Without
     * the "concat_vip" feature the VIP alert is shown. A short score leads to the login alert when
     * login is needed, and to the score alert otherwise. If every check passes, the progress
     * dialog opens and the join runs on TaskExecutor.
     */
    public final void startConcat() { // 开始串联
        if (app.needLogin()) {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity (this);
            return;
        }
        pending = false;
        refreshList();
        executor.submit ( new ConcatRunnable (this, 10) );
        if (adapter.items.size () <= 0) {
            toastError (R.string.zsxylgyp);
            return;
        }
        if (hasFeatureAuth ("concat_vip")) {
            if (scoreNotEnough ("concat_score")) {
                if (app.needLogin()) {
                    alertNeedLogin();
                } else {
                    alertNeedScore("concat_score");
                }
            } else {
                showProgressDialog();
                TaskExecutor.execute ( new ConcatRunnable (this, 11) );
            }
        } else {
            alertNeedVip();
        }
    }

    /**
     * VIP users pass -1 to the picker. Others may pick only the remaining slots: with a cap of 3
     * and 1 item listed, the picker is asked for 2. A full list gives a toast instead, and non-VIP
     * users with the account switch on get the message variant that carries an extra string
     * argument.
     */
    public final void addFiles() { // 添加文件
        if (isVip()) {
            maxFileCount = -1;
        } else {
            maxFileCount = 3;
        }
        if (maxFileCount == -1) {
            pickFiles (FileUtils.PICK_TYPE, maxFileCount);
        } else if (adapter.items.size () < maxFileCount) {
            pickFiles (FileUtils.PICK_TYPE, maxFileCount - adapter.items.size ());
        } else if (!isVip() && getApp().accountEnabled) {
            toastError (getString (R.string.fvipzdzcbgyphy, maxFileCount, getString (R.string.wxz)));
        } else {
            toastError (getString (R.string.zdzcbgyphy, maxFileCount));
        }
    }

    /**
     * Tapping the active mode again toggles the direction, and tapping a new mode resets it to
     * ascending. Note the mapping: mode 1 uses SortComparator kind 0, mode 2 kind 2, and mode 3
     * kind 1.
     */
    public final void sortBy(int i) { // 排序按钮点击
        if (i == sortMode) {
            sortAscending = !sortAscending;
        } else {
            sortMode = i;
            sortAscending = true;
        }
        SortComparator comparator = null;
        ViewGroup viewGroup = null;
        ViewGroup viewGroup2 = (ViewGroup) sortDurationButton;
        ViewGroup viewGroup3 = (ViewGroup) sortDateButton;
        ViewGroup viewGroup4 = (ViewGroup) sortNameButton;
        int i2 = sortMode;
        if (i2 == 1) {
            SortComparator sortComparator = new SortComparator (this, 0);
            FileActivityBase.checkPoint (getApp (), "point_135");
            comparator = sortComparator;
            viewGroup = viewGroup4;
        } else if (i2 == 2) {
            SortComparator sortComparator2 = new SortComparator (this, 2);
            FileActivityBase.checkPoint (getApp (), "point_136");
            comparator = sortComparator2;
            viewGroup = viewGroup3;
        } else if (i2 == 3) {
            SortComparator sortComparator3 = new SortComparator (this, 1);
            FileActivityBase.checkPoint (getApp (), "point_137");
            comparator = sortComparator3;
            viewGroup = viewGroup2;
        }
        // Repaints all three buttons: children of the active button take the accent color, the
        // others white. The IconTextView in the active button also gets the arrow glyph for the
        // current direction.
        ViewGroup[] viewGroup5 = new ViewGroup[]{viewGroup2, viewGroup3, viewGroup4};
        int color = getResources().getColor(R.color.colorAccent);
        int color2 = getResources().getColor(android.R.color.white);
        for (ViewGroup viewGroup6 : viewGroup5) {
            for (int i3 = 0; i3 < viewGroup6.getChildCount(); i3++) {
                View childAt = viewGroup6.getChildAt(i3);
                if (childAt instanceof IconTextView) {
                    IconTextView iconTextView = (IconTextView) childAt;
                    iconTextView.setTextColor(viewGroup6 == viewGroup ? color : color2);
                    if (viewGroup6 == viewGroup) {
                        iconTextView.setText(sortAscending ? R.string.ion_ios_arrow_round_down : R.string.ion_ios_arrow_round_up);
                    }
                } else if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(viewGroup6 == viewGroup ? color : color2);
                }
            }
        }
        // Sorts adapter.items in place, so the adapter must be notified for the list to redraw.
        Collections.sort(adapter.items, comparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * An index past the end returns quietly after the state reset. This is what ends the
     * autoConcat chain: with 3 items, playback ending at index 2 calls processItem(3), which stops
     * there. Otherwise the job is queued behind any earlier executor work.
     */
    public final void processItem(int i) {
        pending = false;
        refreshList();
        if (i >= adapter.items.size()) {
            return;
        }
        FileActivityBase.checkPoint( getApp(), "point_138" );
        executor.submit (new ActivityRunnable (this, i, 0) );
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // Keeps the screen on while the user works on this screen.
        getWindow().setFlags ( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView (R.layout.ae_activity_concat);
        initToolbar ();
        setTitle (R.string.yppj);
        adContainer = (ViewGroup) getView (R.id.ll_ad);
        templateList = (ListView) getView (R.id.lv_templates);
        nextButton = getView (R.id.btn_next);
        previewButton = getView (R.id.btn_preview);
        sortNameButton = getView (R.id.btn_sort_name);
        sortDateButton = getView (R.id.btn_sort_date);
        sortDurationButton = getView (R.id.btn_sort_duration);
        toolbar.setElevation (0.0f);
        getApp ();
        // The player calls back into this activity (onPlayStart, onPlayClock, onPlayEnd) through
        // listener.
        player = new XgmPlayer ();
        player.listener = this;
        player.setLoopCount (1);
        // An empty vertical footer, full width and wrap-content height (-1, -2). It is added
        // before setAdapter, which older Android versions require for list footers.
        footerView = new LinearLayout (this);
        footerView.setLayoutParams ( new AbsListView.LayoutParams (-1, -2) );
        footerView.setOrientation (1);
        templateList.addFooterView (footerView);
        adapter = new TaskAdapter (this, this, new ArrayList <> () );
        templateList.setAdapter (adapter);
        templateList.setOnItemClickListener (new ConcatItemClickListener (1, this));
        nextButton.setOnClickListener (v -> startConcat ());
        // Preview starts from the first item.
        previewButton.setOnClickListener (v -> processItem (0));
        sortNameButton.setOnClickListener (v -> sortBy (1));
        sortDateButton.setOnClickListener (v -> sortBy (2));
        sortDurationButton.setOnClickListener (v -> sortBy (3));
        adManager = new PlayerCallbackHelper (getApp(), this);
        // Opens the picker as soon as the screen is built, since the list starts empty.
        addFiles();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate (R.menu.ae_menu_concat, menu);

        // A menu item with a custom action view does not reach onOptionsItemSelected when tapped,
        // so each action view gets its own listener.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new AudioItemClickListener (11, this, item));
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One job goes onto the playback executor at once, and another runnable is posted on
        // adContainer 2 s later.
        executor.submit (new ConcatRunnable (this, 0) );
        adContainer.postDelayed ( new ConcatRunnable (this, 1), 2000L );
    }

    @Override
    public final void onDestroy() {
        // Clears autoConcat first, so a playback end arriving during teardown does not start the
        // next item.
        autoConcat = false;
        executor.submit (new ConcatRunnable (this, 3) );
        super.onDestroy();
    }

    @Override
    public final void onDialogRequested (MediaProbeResult mediaProbeResult) {
    }

    @Override
    public final void onPause() {
        executor.submit (new ConcatRunnable (this, 6) );
        super.onPause();
    }

    @Override
    public final void onPlayStart() {
        // Only sets the flag; the list is not refreshed here.
        pending = true;
    }

    @Override
    public final void onItemsReceived (ArrayList arrayList) {
    }

    @Override
    public final void onPlayClock (double progress, double total) { // 播放进度
        // Only progress is forwarded to the UI; total is not used.
        runOnSafeUiThread ( new ProgressRunnable (this, progress, 4) );
    }

    @Override
    public final void onPlayEnd() {
        // Saves the index before resetting it to -1, because the next item is computed from it:
        // after index 1 ends with autoConcat on, processItem(2) runs.
        pending = false;
        int currentIndex = this.currentIndex;
        this.currentIndex = -1;
        refreshList();
        if (!autoConcat) {
            return;
        }
        processItem (currentIndex + 1);
    }
    @Override
    public final void onFilePickResult(boolean result, String[] strArr) {
        // Cancelled or empty picks do nothing. Otherwise the paths are handed to ActionTask on
        // TaskExecutor behind a progress dialog.
        if (result) {
            if (strArr != null && strArr.length > 0) {
                showProgressDialog ();
                TaskExecutor.execute (new ActionTask (this, strArr, 20) );
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The add action reuses addFiles, so the same file cap applies, and the item still goes on
        // to super.
        if (item.getItemId() == R.id.action_add) {
            addFiles();
        }
        return super.onOptionsItemSelected(item);
    }
}
