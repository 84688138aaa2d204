/*
 * A screen listing saved records in a ListView through a RecordItemBinder that has three row
 * layouts. An ItemTask loads the items on a background executor. It also handles document-picker
 * results, where a picked URI becomes an AudioSource handed to the app and the adapter. It can
 * delete every listed record, with or without its files. The menu opens a list of delete choices
 * or starts a web file server rooted at the documents save directory.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.activity.g_2;
import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdWebFileServerActivity;

import unnamed.Analytics;
import unnamed.FileUtils;
import unnamed.TaskExecutor2;
import unnamed.ContentEntry;
import unnamed.ActivityActionTask;
import unnamed.DialogClickListener3;
import unnamed.ListItemClickListener;
import unnamed.PluginBaseActivity;
import unnamed.RecordActionRunnable;
import unnamed.RecordClearRunnable;
import unnamed.RecordItemBinder;
import unnamed.MediaInfo;
import unnamed.DocumentTreePicker;
import unnamed.AppLogger;
import unnamed.UriCopier;
import unnamed.RecordEntry;
import unnamed.ActionClickListener;
import unnamed.AudioSource;
import unnamed.FileAudioSource;
import unnamed.CacheDirs;
import unnamed.ItemTask;
import unnamed.ItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 记录列表页面。
 */
public class AERecordActivity extends PluginBaseActivity implements ItemView, DocumentTreePicker.TreeResultCallback {

    public static final AppLogger logger = AppLogger.forClass(AERecordActivity.class, AppLogger.DEFAULT_MODE);
    public ViewGroup layoutPlaceholder = null;
    public ListView taskListView = null;
    public RecordItemBinder adapter;
    public ItemTask recordManager;
    public DocumentTreePicker activityResultHandler;
    /**
     * onPicked acts only when this is 1; the constructor sets it to 0.
     */
    public int pickMode;

    public AERecordActivity() {
        new ArrayList<>();
        adapter = null;
        recordManager = null;
        activityResultHandler = null;
        pickMode = 0;
    }

    @Override
    public final void onItemsChanged(ArrayList list) {

    }

    @Override
    public final void onPicked(boolean success, boolean granted, ArrayList<Uri> uris) {
        RecordItemBinder adapter1 = this.adapter;
        if (adapter1 != null) {
            int pickMode = this.pickMode;
            if (success && granted && !uris.isEmpty()) {
                Uri uri0 = uris.get(0);
                if (pickMode == 1) {
                    AudioSource callback;
                    if (UriCopier.isFileUri(uri0)) {
                        File file = new File(uri0.getPath());
                        callback = new FileAudioSource(file);
                    } else {
                        callback = AudioSource.fromUri(adapter1.context, uri0);
                    }
                    AERecordActivity that = adapter1.activity;
                    that.getApp().callback = callback;
                    that.runOnSafeUiThread(new ActivityActionTask(adapter1, 27, callback));
                }
            }
        }
    }

    /**
     * Runs over a copy of adapter.items, so the loop is not affected if the adapter's list changes
     * meanwhile. Null entries are skipped; the database row is removed only when the id is
     * non-null.
     */
    public final void deleteRecords(boolean withFile) {
        showProgressDialog(R.string.zzscsj);
        getApp();
        SQLiteDatabase recorderDb = getApp().database;
        List<RecordEntry> list = new ArrayList<>(adapter.items);
        for (int i = 0; i < list.size(); i++) {
            RecordEntry deleted = list.get(i);
            if (deleted != null && deleted.id != null) {
                // The id is bound to the "?" placeholder rather than being spliced into the SQL
                // text.
                recorderDb.execSQL("delete from t_record where id =?", new Object[]{deleted.id});
            }
            // With withFile true, the file is deleted only if FileUtils.canDelete allows it, and
            // the linked content entry only if isAvailable reports it present.
            if (withFile && deleted != null && deleted.file != null) {
                File file = deleted.file;
                if (FileUtils.canDelete(file)) {
                    file.delete();
                }
                ContentEntry contentEntry = deleted.content;
                if (contentEntry != null && contentEntry.isAvailable(this.app)) {
                    contentEntry.delete(this.app);
                }
            }
        }
        // After the loop, the clear runnable goes to the UI thread and the progress dialog from
        // the start is hidden.
        runOnSafeUiThread(new RecordClearRunnable(this, 1));
        hideProgressDialog();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // 指定布局
        setContentView(R.layout.ae_activity_record);
        initToolbar();
        setTitle(R.string.zhjl);
        layoutPlaceholder = getView(R.id.ll_ad);
        taskListView = getView(R.id.lv_task);
        taskListView.setEmptyView(getView(R.id.v_empty_tips));

        adapter = new RecordItemBinder(this);
        // View types 0, 1 and 2 map to the record, pin and list-ad-item layouts; the third
        // argument is true only for type 1.
        adapter.registerLayout(1, R.layout.ae_activity_record_pin, true);
        adapter.registerLayout(2, R.layout.ae_activity_list_ad_item, false);
        adapter.registerLayout(0, R.layout.ae_activity_record_item, false);
        taskListView.setAdapter(adapter);
        taskListView.setOnItemClickListener(new ListItemClickListener(this, 3));
        Analytics.getInstance().track(getApp(), "point_103");
        ItemTask itemTask = new ItemTask(getApp(), this);
        this.recordManager = itemTask;
        // The progress dialog is shown through the ItemTask's view10 before loading starts, and
        // the ItemTask is then run on the background executor.
        itemTask.view10.showProgressDialog();
        TaskExecutor2.execute(new g_2(20, itemTask));
        activityResultHandler = new DocumentTreePicker();
        // The picker reports back through onPicked; onActivityResult below forwards every result
        // to it.
        activityResultHandler.callback = this;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Each result is forwarded no matter what its request code is, leaving the picker to
        // decide what to handle.
        this.activityResultHandler.handleActivityResult(i, i2, intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae_menu_record, menu);
        // Android does not route taps on a custom action view to onOptionsItemSelected on its own,
        // so each item that has one gets an ActionClickListener.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new ActionClickListener(this, 11, menuItem));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Clear opens a list dialog built from R.array.delete_items; the file-server item passes
        // the save directory as ROOT_PATH and 8888 as PORT. Both fall through to the superclass
        // result.
        if (menuItem.getItemId() == R.id.action_clear) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(R.array.delete_items, new DialogClickListener3(11, this));
            builder.show();
        } else if (menuItem.getItemId() == R.id.action_ftp) {
            String documentsSaveDir = CacheDirs.getDocumentsSaveDir(getApp());
            Intent intent = new Intent(this, AdWebFileServerActivity.class);
            intent.putExtra("ROOT_PATH", documentsSaveDir);
            intent.putExtra("PORT", 8888);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The runnable is posted 1000 ms after each resume.
        layoutPlaceholder.postDelayed(new RecordActionRunnable(this, 0), 1000L);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onMediaInfo(MediaInfo mediaInfo) {
    }
}
