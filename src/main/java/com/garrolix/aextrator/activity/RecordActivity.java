/*
 * Lists saved records in a ListView and lets the user clear them or open the FTP server screen.
 * onActivityCreated builds a multi-layout RecordAdapter and creates a RecordProcessor, then shows
 * a progress dialog while a RecordLoadTask runs on the shared TaskExecutor. The clear menu action
 * opens a dialog with the delete_items choices and a RecordDeleteListener. deleteRecords removes
 * every listed record from the t_record table, deletes the record files when asked, and then posts
 * a list refresh back to the UI thread.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import d.b.c.j;

import lib.core.app.activity.BaseActivity;
import lib.core.app.activity.RecordActionClickListener;
import lib.core.app.activity.RecordAdDelayRunnable;
import lib.core.app.activity.RecordDeleteListener;
import lib.core.app.activity.RecordItemClickListener;
import lib.core.app.activity.RecordRefreshRunnable;
import lib.core.app.activity.RecordResumeRunnable;
import lib.core.app.adapter.RecordAdapter;
import lib.core.app.entity.RecordItem;
import lib.core.app.presenter.RecordTaskHolder;
import lib.core.app.presenter.impl.RecordLoadTask;
import lib.core.app.presenter.impl.RecordProcessor;
import lib.core.app.view.RecordCallback;
import lib.core.common.android.base.util.FileShareHelper;
import lib.core.common.android.extra.stats.Analytics;
import lib.core.common.lang.util.StringUtils;
import lib.core.common.lang.util.TaskExecutor;
import lib.core.media.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class RecordActivity extends BaseActivity implements RecordCallback {

    public ViewGroup adContainer = null;

    public ListView taskList = null;

    public RecordAdapter adapter = null;

    /**
     * Set to a RecordProcessor in onActivityCreated and held through the RecordTaskHolder type.
     */
    public RecordTaskHolder processor = null;


    @Override
    public void onAudioLoaded(AudioInfo ai) {

    }
    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        initToolbar();
        setTitle(R.string.zhjl);

        this.adContainer = getView(R.id.ll_ad);
        this.taskList = getView(R.id.lv_task);

        // The ListView shows the empty-tips view whenever the adapter has no rows.
        this.taskList.setEmptyView(getView(R.id.v_empty_tips));
        this.adapter = new RecordAdapter(this);
        // Three row layouts are registered under view types 1, 2 and 0, and the pin layout is the
        // only one registered with true.
        adapter.addLayout(1, R.layout.activity_record_pin, true);
        adapter.addLayout(2, R.layout.activity_list_ad_item, false);
        adapter.addLayout(0, R.layout.activity_record_item,false);

        this.taskList.setAdapter(adapter);
        this.taskList.setOnItemClickListener(new RecordItemClickListener(this));

        Analytics.getInstance().logEvent(getApp(), "point_103");

        RecordProcessor recordProcessor = new RecordProcessor(getApp(), this);
        processor = recordProcessor;
        // The progress dialog is shown before the load task is submitted to the background
        // executor, so it is up while the records load.
        recordProcessor.view.showProgressDialog();
        TaskExecutor.executor.submit(new RecordLoadTask(recordProcessor));

        // Google-channel builds show an interstitial at once, and other builds run
        // RecordAdDelayRunnable after 30 000 ms.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new RecordAdDelayRunnable(this), 30 * 1000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RecordResumeRunnable runs 1000 ms after each resume.
        adContainer.postDelayed(new RecordResumeRunnable(this), 1000L);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_record, menu);

        // Clicks on a custom action view do not reach onOptionsItemSelected, so each item that has
        // one gets a listener holding that item, and the other items use the normal path.
        for (int i = 0; i < menu.size(); ++i) {
            final MenuItem item = menu.getItem(i);
            final View view = item.getActionView();
            if (view != null) {
                view.setOnClickListener(new RecordActionClickListener(this, item));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clear action passes the delete_items choices and a RecordDeleteListener to the
        // dialog builder, and the FTP action starts FtpServerActivity. Every item still returns
        // the base class result.
        if (item.getItemId() == R.id.action_clear) {
            j.a builder = new j.a(this);
            builder.b(R.array.delete_items, new RecordDeleteListener(this));
            builder.g();
        } else if (item.getItemId() == R.id.action_ftp) {
            Intent intent = new Intent(this, FtpServerActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除记录
     *
     * @param deleteFiles
     */
    public final void deleteRecords(boolean deleteFiles) {
        // The dialog stays up for the whole loop and is hidden right after the refresh has been
        // handed to the UI thread.
        showProgressDialog(R.string.zzscsj);
        SQLiteDatabase db = getApp().database;
        // The loop runs over a copy of the adapter's items, so the adapter's own list is not
        // walked while it may change.
        List<RecordItem> dataList = new ArrayList<>(adapter.items);
        for (int i = 0; i < dataList.size(); i++) {
            RecordItem recordItem = dataList.get(i);
            // Null entries are skipped, and a record without an id leaves the table untouched,
            // although its file can still be removed below.
            if (recordItem != null) {
                Integer id = recordItem.id;
                if (id != null) {
                    // The id is bound as a statement parameter rather than joined into the SQL
                    // text.
                    db.execSQL("delete from t_record where id =?", new Object[]{id});
                }
            }

            // Files are touched only when deleteFiles is true and the path is non-empty, and the
            // parent directory is refreshed even if the file was already gone.
            if (deleteFiles && recordItem != null) {
                if (StringUtils.isNotEmpty(recordItem.filePath)) {
                    File file = new File(recordItem.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileShareHelper.refreshDirectory(getApp(), file.getParentFile());
                }
            }
        }
        runOnSafeUiThread(new RecordRefreshRunnable(this));
        hideProgressDialog();
    }

}
