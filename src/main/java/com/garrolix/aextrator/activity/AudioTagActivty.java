/*
 * Lets the user pick MP3 files, lists them with their tag fields, and opens an editor dialog for a
 * file that has not been processed yet. Paths come either from the file picker or from the "KSFP"
 * intent extra, and both routes go through onPathsSelected, which hands them to a ScanFilesTask.
 * Results come back through the TagListener callbacks and showResultSnackbar, which refreshes the
 * list. The adapter binds two view types: 0 for file rows and 1 for inline ad slots. startScan
 * limits how many files may be picked, and onActivityResult passes picker and dialog results to
 * both handlers.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.widgets.IconTextView;

import core.lib.app.ScriptStore;
import core.lib.app.ui.BaseActivity;
import core.lib.app.ui.ScanFilesTask;
import core.lib.app.ui.ShowAdRunnable;
import core.lib.app.ui.MenuItemClickListener;
import core.lib.app.ui.RefreshListRunnable;
import core.lib.app.ui.LoadAdRunnable;
import core.lib.app.ui.ResumeAdRunnable;
import core.lib.app.ui.DeleteItemClickListener;
import core.lib.app.ui.ItemClickListener;
import core.lib.app.ui.ResultActionListener2;
import core.lib.app.ui.DeleteAllClickListener;
import core.lib.app.ui.AddClickListener;
import core.lib.app.ui.TagEditCallback;
import core.lib.app.model.FileItem;
import core.lib.app.dialog.RenameDialog;
import core.lib.app.presenter.TagPresenter;
import core.lib.app.presenter.impl.FileScanPresenter;
import core.lib.app.view.TagListener;
import core.lib.common.android.base.adapter.CommonAdapter;
import core.lib.common.android.base.adapter.ViewHolder;
import core.lib.common.android.base.adapter.ListItem;
import core.lib.common.android.base.image.ImageLoader;
import core.lib.common.android.base.picker.callback.FilePickCallback;
import core.lib.common.java.util.StringUtils;
import core.lib.common.java.util.TaskExecutor;
import core.lib.common.android.data.files.ResultHandler;
import core.lib.media.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * 媒体标签编辑界面
 * */
public class AudioTagActivty extends BaseActivity implements TagListener, FilePickCallback {

    /**
     * The only extension passed to the picker as a filter in startScan.
     */
    public static final Set<String> supportedExtensions = new HashSet<String>() {
        {
            add(".mp3");
        }
    };

    /**
     * Serves both as the ad slot and as the view whose postDelayed schedules the ad runnables in
     * onActivityCreated, onActivityResult and onResume. It stays null until onActivityCreated
     * assigns it.
     */
    public ViewGroup adContainer = null;

    public RecyclerView recyclerView = null;
    public View emptyTipsView = null;
    public View deleteButton = null;
    public View addButton = null;
    /**
     * Its dataList is what getUnprocessedItems filters, and its item count is what startScan
     * compares against maxSelectCount.
     */
    public CommonAdapter<FileItem> adapter = null;

    public List<FileItem> fileItems = new ArrayList<>();

    public FileItem currentItem = new FileItem();

    /**
     * Its callback is set to this activity in onActivityCreated, so picked paths come back through
     * onPathsSelected.
     */
    public ResultHandler fileFinder = new ResultHandler();
    public TagPresenter scanPresenter = null;
    /**
     * Recomputed on every startScan call: Integer.MAX_VALUE for VIP users, 2 otherwise.
     */
    public int maxSelectCount = 2;
    /**
     * Created once in onActivityCreated and reused by every showEditDialog call.
     */
    public RenameDialog renameDialog = null;

    @Override
    public void onPathsSelected(boolean result, String[] filePaths) {
        if (result) {
            if (filePaths != null && filePaths.length > 0) {
                ScanFilesTask task = new ScanFilesTask(AudioTagActivty.this, filePaths);
                TaskExecutor.executor.submit(task);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_tags);

        initToolbar();
        setTitle(R.string.zjhfm);

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        emptyTipsView = getView(R.id.v_empty_tips);
        recyclerView = (RecyclerView) getView(R.id.rv_audios);
        deleteButton = getView(R.id.btn_delete);
        addButton = getView(R.id.btn_add);

        // 非谷歌渠道延迟加载广告
        if (isGoogleChannel() == false) {
            // The delay is 30 * 1000 ms, that is 30 seconds. On the Google channel nothing is
            // scheduled here.
            adContainer.postDelayed(new LoadAdRunnable(this), 30 * 1000);
        }

        // 初始化音频列表 recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        layoutManager.G1(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // nViewType selects the layout registered in layoutIds below, so the switch cases must
        // match those keys.
        adapter = new CommonAdapter() {
            @Override
            public void onBindItem(ViewHolder vh, ListItem item, int nPosition, int nViewType) {
                final FileItem fileItem = (FileItem) item;
                switch (nViewType) {
                    case 0: {
                        final ImageView musicIcon = (ImageView) vh.findView(R.id.iv_icon);
                        final TextView musicFormatTextView = (TextView) vh.findView(R.id.tv_format);
                        final TextView musicNameTextView = (TextView) vh.findView(R.id.tv_name);

                        final IconTextView deleteView = (IconTextView) vh.findView(R.id.itv_delete);

                        File file = new File(fileItem.path);

                        // The placeholder is set first so that a recycled row never keeps the
                        // previous file's cover; it is replaced only when coverPath is non-empty.
                        musicIcon.setImageResource(R.mipmap.icon_audio_unselected);

                        if (StringUtils.isNotEmpty(fileItem.coverPath)) {
                            // The cover is loaded as a square at the item icon size.
                            int dimen = getResources().getDimensionPixelSize(R.dimen.record_item_icon);
                            ImageLoader.load(fileItem.coverPath, musicIcon, new ImageLoader.ImageSize(dimen, dimen));
                        }

                        // The format is the text after the last dot of the absolute path, e.g.
                        // "/sdcard/song.mp3" gives "mp3". A path with no dot gives an empty
                        // string.
                        String format = file.getAbsolutePath();
                        if (format.contains(".")) {
                            format = format.substring(format.lastIndexOf(".") + 1);
                        } else {
                            format = "";
                        }

                        // The lookup key is upper-cased and trimmed, e.g. "mp3" becomes "MP3". A
                        // format with no entry falls back to color 0, which is fully transparent
                        // as an ARGB int.
                        Integer color = ScriptStore.fileTypeColors.get(format.toUpperCase().trim());
                        if (color == null) {
                            color = 0;
                        }

                        musicFormatTextView.setText(format);
                        musicFormatTextView.setBackgroundColor(color);
                        musicNameTextView.setText(file.getName());

                        // Placeholder text shown for any tag field whose value is null or empty.
                        String str = getString(R.string.jkhw);

                        String title = fileItem.title;
                        title = StringUtils.isEmpty(title) ? str : title;

                        vh.setText(R.id.tv_title, getString(R.string.btgs, title));

                        String artist = fileItem.artist;
                        artist = StringUtils.isEmpty(artist) ? str : artist;

                        vh.setText(R.id.tv_artist, getString(R.string.ysjgs, artist));

                        String album = fileItem.album;
                        album = StringUtils.isEmpty(album) ? str : album;

                        vh.setText(R.id.tv_album, getString(R.string.zjgs, album));

                        album = fileItem.album;
                        album = StringUtils.isEmpty(album) ? str : album;

                        vh.setText(R.id.tv_album, getString(R.string.zjgs, album));

                        String date = fileItem.date;
                        date = StringUtils.isEmpty(date) ? str : date;

                        vh.setText(R.id.tv_date, getString(R.string.ndgs, date));

                        String track = fileItem.track;
                        track = StringUtils.isEmpty(track) ? str : track;

                        vh.setText(R.id.tv_track, getString(R.string.yggs, track));

                        String genre = fileItem.genre;
                        genre = StringUtils.isEmpty(genre) ? str : genre;

                        vh.setText(R.id.tv_genre, getString(R.string.lpgs, genre));

                        String comment = fileItem.comment;
                        comment = StringUtils.isEmpty(comment) ? str : comment;

                        vh.setText(R.id.tv_comment, getString(R.string.bzgs, comment));

                        // Inside the anonymous class, this refers to the adapter, not the
                        // activity. Each listener gets the row position and its item.
                        deleteView.setOnClickListener(new DeleteItemClickListener(this, nPosition, fileItem));
                        vh.itemView.setOnClickListener(new ItemClickListener(this, nPosition, fileItem));
                        break;
                    }
                    // Ad row: clearing the views first removes whatever the recycled holder showed
                    // before showFlowAd fills it.
                    case 1: {
                        ViewGroup vg = (ViewGroup) vh.itemView;
                        vg.removeAllViews();
                        showFlowAd(vg);
                        break;
                    }
                }
            }
        };

        // Key 0 is the file row and key 1 is the ad row, matching the cases in onBindItem.
        adapter.layoutIds.put(0, R.layout.activity_tags_item);
        adapter.layoutIds.put(1, R.layout.activity_list_ad_item);

        recyclerView.setAdapter(adapter);

        fileFinder.callback = this;
        // The activity is passed as the TagListener that receives this presenter's callbacks.
        scanPresenter = new FileScanPresenter(getApp(), this);

        renameDialog = new RenameDialog(this);
        // TagEditCallback receives the dialog's edit results.
        renameDialog.callback = new TagEditCallback(this);
        deleteButton.setOnClickListener(new DeleteAllClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));

        // When the extra holds a path, that single file is scanned directly as if it had been
        // picked. Otherwise the picker opens through startScan.
        String ksfp = getIntent().getStringExtra("KSFP");
        if (StringUtils.isNotEmpty(ksfp)) {
            onPathsSelected(true, new String[]{ksfp});
        } else {
            startScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to both handlers, the rename dialog's first and then the file
        // picker's.
        renameDialog.activityResultHandler.onActivityResult(requestCode, resultCode, data);
        fileFinder.onActivityResult(requestCode, resultCode, data);

        // After any result, the Google channel shows an interstitial at once. Other channels post
        // ShowAdRunnable after 30 seconds.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new ShowAdRunnable(this), 30 * 1000);
        }
    }

    /**
     * Returns a new list holding only the adapter items whose status is 0, the same condition
     * showEditDialog requires. An empty adapter gives an empty list.
     */
    public final List<FileItem> getUnprocessedItems() {
        List<FileItem> items = adapter.dataList;
        List<FileItem> unprocessedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            final FileItem item = (FileItem) items.get(i);
            if (item.status == 0) {
                unprocessedItems.add(item);
            }
        }
        return unprocessedItems;
    }

    public final void startScan() {
        if (isVip()) {
            maxSelectCount = Integer.MAX_VALUE;
        } else {
            maxSelectCount = 2;
        }

        // Example: a non-VIP user with 1 item listed may pick 2 - 1 = 1 more file. With 2 items
        // listed, the picker is not opened and an error toast is shown instead.
        int itemCount = adapter.getItemCount();
        if (maxSelectCount == Integer.MAX_VALUE) {
            fileFinder.pickFiles(this, Integer.MAX_VALUE, supportedExtensions, null, BaseActivity.getDeepSearchExcludePaths(this));
        } else if (itemCount < maxSelectCount) {
            fileFinder.pickFiles(this, maxSelectCount - itemCount, supportedExtensions, null, BaseActivity.getDeepSearchExcludePaths(this));
        } else {
            // When the VIP feature is enabled and the user is not VIP, the message also names the
            // VIP option; otherwise it states only the limit.
            if (!isVip() && getApp().vipEnabled) {
                toastError(getString(R.string.fvipzdzcbgyphy, maxSelectCount, getString(R.string.wxz)));
            } else {
                toastError(getString(R.string.zdzcbgyphy, maxSelectCount));
            }
        }
    }

    /**
     * Ignores null items and items whose status is not 0. It fills the dialog with the file name,
     * the item and its cover path, refreshes the dialog views on the UI thread, then shows it.
     */
    public final void showEditDialog(FileItem item) {
        if (item != null && item.status == 0) {
            RenameDialog dialog = renameDialog;
            dialog.nameView.setText(new File(item.path).getName());
            dialog.editingItem = item;
            dialog.coverPath = item.coverPath;
            dialog.hostActivity.runOnSafeUiThread(() -> dialog.refreshViews());
            renameDialog.show();
        }
    }

    /**
     * No-op; this screen does not use media info or format callbacks.
     */
    @Override
    public void onMediaInfoLoaded(AudioInfo mediaInfo) {

    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    /*
     * 显示结果
     */
    public void showResultSnackbar(int successCount, int totalCount) {
        // The failure count is total minus successes, e.g. 3 of 5 reports 3 succeeded and 2
        // failed. The list refresh is posted to the UI thread after the snackbar.
        String msg = getString(R.string.clwccgdsgsbdsg, successCount, totalCount - successCount);
        toastSnackAction(getContentRootView(), msg, getString(R.string.ckjl), new ResultActionListener2(this));
        runOnSafeUiThread(new RefreshListRunnable(this));
    }

    /*
     * 初始化Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tags, menu);
        // Items with a custom action view do not deliver clicks to onOptionsItemSelected, so each
        // such view gets its own listener.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new MenuItemClickListener(this, item));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens the picker, and the super call still runs for every item.
        if (item.getItemId() == R.id.action_add) {
            startScan();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs ResumeAdRunnable 2000 ms after each resume.
        adContainer.postDelayed(new ResumeAdRunnable(this), 2000);
    }
}
