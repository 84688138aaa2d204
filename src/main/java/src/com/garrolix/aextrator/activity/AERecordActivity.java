/*
 * Lists past records in a multi-type list and offers menu actions to clear them or open a web file
 * server over the storage folder. Loading runs on TaskExecutor through MediaLoader, starting from
 * lastId, behind a progress dialog. deleteRecords reads every row and deletes each by id. When
 * asked, it also removes each record's file and extra data, then refreshes the UI. Folder picks
 * come back through FilePickerHelper, which this activity feeds from onActivityResult and which
 * calls onFilesPicked.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.documentfile.provider.DocumentFile;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdWebFileServerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.AlertCallback;
import unnamed.DensityUtils;
import unnamed.RecordUiRunnable;
import unnamed.AlertDialogBuilder;
import unnamed.DialogCallback;
import unnamed.ImageOptions;
import unnamed.TaskRunner;
import unnamed.AudioClip;
import unnamed.FilePickCallback;
import unnamed.FilePickerHelper;
import unnamed.ExceptionHandlerHolder;
import unnamed.MediaProbeResult;
import unnamed.ListItemClickListener;
import unnamed.RecordListAdapter;
import unnamed.DismissClickListener;
import unnamed.RecordDao;
import unnamed.ItemExtra;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.UriPathUtils;
import unnamed.MediaLoader;
import unnamed.FileUtils;
import unnamed.AudioKitStorage;
import unnamed.AppContext;

public class AERecordActivity extends FileActivityBase implements FilePickCallback, AlertCallback {
    public ViewGroup adContainer = null;
    public ListView taskListView = null;
    public final ArrayList items = new ArrayList();
    public RecordListAdapter adapter = null;

    public MediaLoader loader = null;
    public FilePickerHelper activityResultHandler = null;
    /**
     * Compared in onFilesPicked, where only the value 1 leads to any action.
     */
    public int pendingAction = 0;

    /**
     * Starts at Integer.MAX_VALUE and is passed to the first load task.
     */
    public Integer lastId = Integer.MAX_VALUE;

    public boolean enabled = true;
    public static final ExceptionHandlerHolder sharedLock = new ExceptionHandlerHolder();

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_record, menu);
        // Items with a custom action view do not route taps to onOptionsItemSelected, so each such
        // view gets its own click listener carrying its menu item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new DismissClickListener(19, this, item));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_clear) {

            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            DialogCallback clickListener = new DialogCallback(6, this);

            // Clear opens a list dialog of the delete_items choices, and DialogCallback handles
            // the choice.
            builder.setItems(R.array.delete_items, clickListener);
            builder.show();
        } else if (item.getItemId() == R.id.action_ftp) {

            // The web server is rooted at the kit storage directory and given port 8888 through
            // the intent extras.
            String ftpRootPath = AudioKitStorage.getKitStorageDir(getApp());
            Intent ftpIntent = new Intent(this, AdWebFileServerActivity.class);
            ftpIntent.putExtra("ROOT_PATH", ftpRootPath);
            ftpIntent.putExtra("PORT", 8888);
            startActivity(ftpIntent);
        }

        // Both handled items still fall through to super, so its return value is used for every
        // item.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        setContentView(R.layout.ae_activity_record);
        initToolbar();
        setTitle(R.string.zhjl);

        adContainer = getView(R.id.ll_ad);
        taskListView = getView(R.id.lv_task);
        // The empty-tips view is shown in place of the list whenever the adapter has no rows.
        taskListView.setEmptyView(getView(R.id.v_empty_tips));

        adapter = new RecordListAdapter(this);
        adapter.imageOptions = null;
        adapter.currentItem = null;
        adapter.activity = this;

        // Image options are square at 46 dp in pixels, e.g. 138 px on a 3x density screen.
        int dpSizeZT = DensityUtils.dp2px(this, 46.0F);
        adapter.imageOptions = new ImageOptions(dpSizeZT, dpSizeZT);
        // Four row types are registered by integer, and only the pin layout is registered with
        // true.
        adapter.addItemType(1, R.layout.ae_activity_record_pin, true);
        adapter.addItemType(2, R.layout.ae_activity_list_ad_item, false);
        adapter.addItemType(0, R.layout.ae_activity_record_item, false);
        adapter.addItemType(3, R.layout.ae_activity_list_more_item, false);
        taskListView.setAdapter(adapter);
        taskListView.setOnItemClickListener(new ListItemClickListener(4, this));

        FileActivityBase.checkPoint(getApp(), "point_103");

        loader = new MediaLoader((AppContext) getApp(), (AlertCallback) this);
        loader.callback = this;
        Integer id = this.lastId;
        // The progress dialog is shown before the load task starts and is not hidden in this
        // method.
        this.showProgressDialog();
        TaskExecutor.execute(new TaskRunner(24, loader, id));

        activityResultHandler = new FilePickerHelper();
        activityResultHandler.callback = this;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the helper lets it deliver picked documents to onFilesPicked.
        super.onActivityResult(requestCode, resultCode, data);
        activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();

        adContainer.postDelayed(new RecordUiRunnable(this, 0), 1000);
    }

    @Override
    public final void onItemsReceived(ArrayList data) {
    }

    public final void deleteRecords(boolean deleteFiles) {

        this.showProgressDialog(R.string.zzscsj);

        SQLiteDatabase db = getApp().database;
        RecordDao recordDao = new RecordDao(getApp(), db);

        ArrayList datas = new ArrayList<>();

        // All rows are read and the cursor closed before any delete, so deleting never runs
        // against an open cursor on the same table.
        Cursor c = db.rawQuery("select * from t_record order by created desc", null);
        while (c.moveToNext()) {
            datas.add(recordDao.toRecord(c));
        }
        c.close();

        for (int i = 0; i < datas.size(); i++) {

            AudioClip info = (AudioClip) datas.get(i);

            // Rows without an id are not deleted from the table.
            if (info != null) {
                Integer id = info.id;

                if (id != null) {
                    ((SQLiteDatabase) recordDao.database).execSQL("delete from t_record where id =?", new Object[]{id});
                }
            }

            if (deleteFiles) {
                File file = info.file;
                if (file != null) {

                    // The file is deleted only if it exists; extra data is checked and removed
                    // separately through ItemExtra.
                    if (FileUtils.exists(file)) {
                        file.delete();
                    }

                    ItemExtra itemExtra = info.extra;

                    if (itemExtra != null && itemExtra.exists(app)) {
                        itemExtra.delete(app);
                    }
                }
            }
        }

        // The UI refresh is queued on the UI thread before the progress dialog is hidden.
        this.runOnSafeUiThread(new RecordUiRunnable(this, 3));

        this.hideProgressDialog();

    }

    @Override
    public final void onDialogRequested(MediaProbeResult info) {

    }

    @Override
    public final void onFilesPicked(boolean success, List documentFiles, boolean takePersistablePermission) {
        RecordListAdapter adapter = this.adapter;
        if (adapter != null) {
            int action = pendingAction;
            AERecordActivity activity = adapter.activity;
            // Only a successful pick that carries a persistable permission is used, and only its
            // first URI.
            if (success && takePersistablePermission) {
                ArrayList uris = (ArrayList) documentFiles;
                if (uris.size() > 0) {
                    Uri uri = (Uri) uris.get(0);
                    if (action == 1) {
                        DocumentFile document;
                        // local file uris are wrapped directly, others are resolved through the content resolver
                        if (UriPathUtils.isFileUri(uri)) {
                            File file = new File(uri.getPath());
                            document = DocumentFile.fromFile(file);
                        } else {
                            document = DocumentFile.fromTreeUri(adapter.context, uri);
                        }
                        // The chosen folder is stored on the app as exportFolder before the
                        // follow-up task runs on the UI thread with the same document.
                        activity.getApp().exportFolder = document;
                        activity.runOnSafeUiThread(new TaskRunner(23, adapter, document));
                    }
                }
            }
        }
    }
}
